/*
 * Chooses between harvest and growth by finding the crop's "age" property by name and comparing
 * its value with the largest value that property allows. It therefore works for any crop, whatever
 * its age range. A block with no integer "age" always takes the growing branch.
 */
package cn.cp.lib.procedures;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Handles an ordinary crop for the reactor's agriculture module: at its highest age it goes back to
 * age 0 and gives one of its block's item, smelted when asked; below that it grows and gives an air
 * stack.
 */
public class NormalAgricuturalCropHandlingProcedure {
	public static ItemStack execute(LevelAccessor world, double x, double y, double z, boolean smelting) {
		BlockState crop = world.getBlockState(BlockPos.containing(x, y, z));
		ItemStack drop = ItemStack.EMPTY;
		// Collections.max over the allowed values gives the top age: 7 for wheat, 15 for
		// TALL_CROP.
		if (getPropertyByName(crop, "age") instanceof IntegerProperty _integerProp && crop.getValue(_integerProp) >= Collections.max(_integerProp.getPossibleValues())) {
			world.setBlock(BlockPos.containing(x, y, z), crop.setValue(_integerProp, 0), 3);
			// The drop is the block's own item, which for wheat is wheat_seeds, as ReactorTest
			// expects.
			drop = new ItemStack(crop.getBlock().asItem());
			if (smelting) {
				drop = HarvestCropsFromStringProcedure.smelt(world, drop);
			}
		} else {
			CropGrowingProcedure.execute(world, x, y, z, crop);
		}
		return drop;
	}

	private static Property<?> getPropertyByName(BlockState state, String propertyName) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(propertyName))
				return property;
		}
		return null;
	}
}
