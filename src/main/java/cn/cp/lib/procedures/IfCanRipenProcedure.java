/*
 * Checks whether a row of 16 blocks next to the position holds a crop matching the held item, on
 * the same y level, in the clicked direction. The crop must carry the dimension tag built from the
 * item's registry name and have age 6 or less. The result is true on the first match.
 */
package cn.cp.lib.procedures;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class IfCanRipenProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, Direction direction, ItemStack itemstack) {
		// A null direction returns false before the item is read.
		if (direction == null)
			return false;
		boolean HasCompatibleCrop = false;
		String objectTag = "";
		double sx = 0;
		double setX = 0;
		double setZ = 0;
		double sz = 0;
		double xRepeat = 0;
		double zRepeat = 0;
		double nameLocation = 0;
		HasCompatibleCrop = false;
		// The index is -1 when the name lacks the suffix, so the tag stays empty.
		nameLocation = (BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString().indexOf("_embryo_shard", 0));
		if (nameLocation > 0) {
			// Dropping the first 7 characters removes "cp_lib:". For example,
			// "cp_lib:nether_embryo_shard" has the suffix at 13, giving
			// "cp_lib:crop_dimension_nether".
			objectTag = "cp_lib:crop_dimension_" + ((BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString()).substring(7, (int) nameLocation));
		}
		setX = 0;
		setZ = 0;
		xRepeat = 1;
		zRepeat = 1;
		// EAST scans x offsets 16 down to 1, and WEST scans -1 down to -16. SOUTH and NORTH do the
		// same on z. Up or down leaves a single check at the position itself.
		if (direction == Direction.EAST) {
			setX = 16;
			xRepeat = 16;
		} else if (direction == Direction.WEST) {
			setX = -1;
			xRepeat = 16;
		} else if (direction == Direction.SOUTH) {
			setZ = 16;
			zRepeat = 16;
		} else if (direction == Direction.NORTH) {
			setZ = -1;
			zRepeat = 16;
		}
		sx = setX;
		for (int index0 = 0; index0 < (int) (xRepeat); index0++) {
			sz = setZ;
			for (int index1 = 0; index1 < (int) (zRepeat); index1++) {
				// A block without an age property reads -1 and so counts as unripe.
				if (world.getBlockState(BlockPos.containing(x + sx, y, z + sz)).is(TagKey.create(Registries.BLOCK, Identifier.parse(objectTag.toLowerCase(Locale.ENGLISH)))) && (getPropertyByName(world.getBlockState(BlockPos.containing(x + sx, y, z + sz)), "age") instanceof IntegerProperty _val2
						? world.getBlockState(BlockPos.containing(x + sx, y, z + sz)).getValue(_val2)
						: -1) <= 6) {
					HasCompatibleCrop = true;
					// Break ends only the z loop; later x steps still run, but the result cannot
					// return to false.
					break;
				}
				sz = sz - 1;
			}
			sx = sx - 1;
		}
		return HasCompatibleCrop;
	}

	private static Property<?> getPropertyByName(BlockState state, String propertyName) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(propertyName))
				return property;
		}
		return null;
	}
}
