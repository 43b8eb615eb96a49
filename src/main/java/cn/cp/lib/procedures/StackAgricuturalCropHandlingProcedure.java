/*
 * Reads only which block stands at each height, never an age, and returns the stack to the caller
 * rather than dropping it. The lowest block is kept, so the crop can grow again.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Handles a stacked crop (sugar cane, cactus) for the reactor's agriculture module. Only its lowest
 * block harvests: every block of it above is removed, and it gives that many of its item, smelted
 * when asked. Anything else gives an air stack.
 */
public class StackAgricuturalCropHandlingProcedure {
	public static ItemStack execute(LevelAccessor world, double x, double y, double z, boolean smelting) {
		Block crop = world.getBlockState(BlockPos.containing(x, y, z)).getBlock();
		double sy = 0;
		ItemStack drop = ItemStack.EMPTY;
		// Acts only at the bottom of a stack at least two high: the block below differs and the
		// one above matches.
		if (world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock() != crop && world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock() == crop) {
			sy = 1;
			while (world.getBlockState(BlockPos.containing(x, y + sy, z)).getBlock() == crop) {
				world.setBlock(BlockPos.containing(x, y + sy, z), Blocks.AIR.defaultBlockState(), 3);
				sy = sy + 1;
			}
			// sy ends one past the top. For cane at 64, 65 and 66, the blocks at 65 and 66 are
			// cleared, sy stops at 3, and 2 items are given.
			drop = new ItemStack(crop.asItem(), (int) sy - 1);
			if (smelting) {
				drop = HarvestCropsFromStringProcedure.smelt(world, drop);
			}
		}
		return drop;
	}
}
