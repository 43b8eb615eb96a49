/*
 * Rolls one age step for a crop of age 6 or less, using the same speed and chance formula as the
 * advanced growing procedure. It is called by the lava and end moisting procedures for a tagged
 * crop above their farmland. Moist soil below and nearby tagged farmland raise the chance, and the
 * write is applied to the current block at the crop's position.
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

public class CropGrowingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double Speed = 0;
		double sx = 0;
		double sy = 0;
		double dSpeed_farmlandAround = 0;
		double sz = 0;
		double farmland_moist_count = 0;
		double farmland_count = 0;
		double dSpeed_moist = 0;
		double chance = 0;
		// A missing age property reads -1, passes, and makes the write attempt age 0.
		if ((getPropertyByName(blockstate, "age") instanceof IntegerProperty _val1 ? blockstate.getValue(_val1) : -1) <= 6) {
			// Only moisture 1 or more on the block directly below earns the +24; anything else,
			// including no moisture property, costs 3.
			if ((getPropertyByName(world.getBlockState(BlockPos.containing(x, y - 1, z)), "moisture") instanceof IntegerProperty _val2 ? world.getBlockState(BlockPos.containing(x, y - 1, z)).getValue(_val2) : -1) >= 1) {
				dSpeed_moist = 24;
			} else {
				dSpeed_moist = -3;
			}
			sx = -1;
			farmland_count = 0;
			farmland_moist_count = 0;
			// Count dry and moist farmland in the surrounding 3x3x3 area
			for (int index0 = 0; index0 < 3; index0++) {
				sy = -1;
				for (int index1 = 0; index1 < 3; index1++) {
					sz = -1;
					for (int index2 = 0; index2 < 3; index2++) {
						if (world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:farmlands")))) {
							if ((getPropertyByName(world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)), "moisture") instanceof IntegerProperty _val2 ? world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)).getValue(_val2) : -1) >= 1) {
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
			// For example, 20 moist and 5 dry give 54. A case with 12 moist and 6 dry gives 12*3 +
			// 18 - 12 = 42.
			if (farmland_count + farmland_moist_count >= 18) {
				if (farmland_moist_count >= 18) {
					dSpeed_farmlandAround = 54;
				} else {
					dSpeed_farmlandAround = farmland_moist_count * 3 + 18 - farmland_moist_count;
				}
			} else {
				dSpeed_farmlandAround = farmland_count + farmland_moist_count * 3;
			}
			Speed = dSpeed_moist + dSpeed_farmlandAround + 22;
			// Speed ranges from 19 to 100. At 100 the chance is 1 - 0.04 = 0.96, and at 20 or
			// below it is 0 or negative, so the roll cannot succeed.
			chance = 1 - Math.pow(20 / Speed, 2);
			if (Math.random() < chance) {
				int _value = (getPropertyByName(blockstate, "age") instanceof IntegerProperty _val2 ? blockstate.getValue(_val2) : -1) + 1;
				BlockPos _pos = BlockPos.containing(x, y, z);
				BlockState _bs = world.getBlockState(_pos);
				// The update is skipped unless the block now at the position has an age property
				// that allows the new value.
				if (_bs.getBlock().getStateDefinition().getProperty("age") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value))
					world.setBlock(_pos, _bs.setValue(_integerProp, _value), 3);
			}
		}
	}

	private static Property<?> getPropertyByName(BlockState state, String propertyName) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(propertyName))
				return property;
		}
		return null;
	}
}
