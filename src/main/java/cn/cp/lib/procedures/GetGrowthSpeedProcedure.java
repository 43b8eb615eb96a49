/*
 * Returns a crop's growth speed without rolling for growth, using the formula the growing
 * procedures turn into a chance. The block below adds 24 if moist or subtracts 3. Tagged farmland
 * in the 3x3x3 cube around the position adds a capped bonus, and 22 is added on top. The result
 * lies between 19 and 100.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class GetGrowthSpeedProcedure {
	public static double execute(LevelAccessor world, double x, double y, double z) {
		double Speed = 0;
		double dSpeed_moist = 0;
		double dSpeed_farmlandAround = 0;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double farmland_count = 0;
		double farmland_moist_count = 0;
		// Moisture -1 from a block without the property falls into the dry branch.
		if ((getPropertyByName(world.getBlockState(BlockPos.containing(x, y - 1, z)), "moisture") instanceof IntegerProperty _val0 ? world.getBlockState(BlockPos.containing(x, y - 1, z)).getValue(_val0) : -1) >= 1) {
			dSpeed_moist = 24;
		} else {
			dSpeed_moist = -3;
		}
		sx = -1;
		farmland_count = 0;
		farmland_moist_count = 0;
		// The cube counts every tagged farmland block within one block on each axis, including the
		// one under the crop.
		for (int index0 = 0; index0 < 3; index0++) {
			sy = -1;
			for (int index1 = 0; index1 < 3; index1++) {
				sz = -1;
				for (int index2 = 0; index2 < 3; index2++) {
					if (world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:farmlands")))) {
						if ((getPropertyByName(world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)), "moisture") instanceof IntegerProperty _val1 ? world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)).getValue(_val1) : -1) >= 1) {
							farmland_moist_count = farmland_moist_count + 1;
						} else {
							farmland_count = farmland_count + 1;
						}
					}
					sz = sz + 1;
				}
				sy = sy + 1;
			}
			sx = sx + 1;
		}
		// Below 18 blocks the bonus is dry + 3*moist, so 5 dry and 4 moist give 17. From 18 up it
		// is 2*moist + 18, and 18 or more moist blocks give 54.
		if (farmland_count + farmland_moist_count >= 18) {
			if (farmland_moist_count >= 18) {
				dSpeed_farmlandAround = 54;
			} else {
				dSpeed_farmlandAround = farmland_moist_count * 3 + 18 - farmland_moist_count;
			}
		} else {
			dSpeed_farmlandAround = farmland_count + farmland_moist_count * 3;
		}
		// Example: moist soil below and 9 moist blocks give 24 + 27 + 22 = 73.
		Speed = dSpeed_moist + dSpeed_farmlandAround + 22;
		return Speed;
	}

	/**
	 * Returns the named property of the state, or null when it has none.
	 */
	private static Property<?> getPropertyByName(BlockState state, String propertyName) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(propertyName))
				return property;
		}
		return null;
	}
}
