/*
 * Rates a reactor by how many complete square layers of tagged base blocks lie under the given
 * position, returning a value from 0 to 4. Layer n is n blocks below y and is a (2n+1)-wide square
 * centred on x,z. Each layer is checked only when every layer above it is complete. On the client
 * nothing is checked and 0 is returned. The result is also written to the mod logger.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.CpLibMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;

public class ReactorLevelCheckProcedure {
	public static double execute(LevelAccessor world, double x, double y, double z) {
		// This flag stays true once any layer has a missing block, and a deeper layer is checked
		// only while it is still false.
		boolean LackOfMetalBlock = false;
		double level = 0;
		double sx = 0;
		double sz = 0;
		if (!world.isClientSide()) {
			// 检查一层用于反应堆是否可以正常工作
			LackOfMetalBlock = false;
			{
				sx = -1;
				for (int index0 = 0; index0 < 3; index0++) {
					sz = -1;
					for (int index1 = 0; index1 < 3; index1++) {
						if (!world.getBlockState(BlockPos.containing(x + sx, y - 1, z + sz)).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:reactor_core_base_blocks")))) {
							LackOfMetalBlock = true;
							// This leaves only the inner loop, so the outer loop keeps scanning,
							// but the flag that is already set decides the result.
							break;
						}
						sz += 1;
					}
					sx += 1;
				}
			}
			if (LackOfMetalBlock) {
				level = 0;
			} else {
				// 检查二层
				sx = -2;
				for (int index0 = 0; index0 < 5; index0++) {
					sz = -2;
					for (int index1 = 0; index1 < 5; index1++) {
						if (!world.getBlockState(BlockPos.containing(x + sx, y - 2, z + sz)).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:reactor_core_base_blocks")))) {
							LackOfMetalBlock = true;
							break;
						}
						sz += 1;
					}
					sx += 1;
				}
				// Example: a full 3x3 at y-1 with one gap in the 5x5 at y-2 gives level 1.
				if (LackOfMetalBlock) {
					level = 1;
				} else {
					// 检查三层
					sx = -3;
					for (int index0 = 0; index0 < 7; index0++) {
						sz = -3;
						for (int index1 = 0; index1 < 7; index1++) {
							if (!world.getBlockState(BlockPos.containing(x + sx, y - 3, z + sz)).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:reactor_core_base_blocks")))) {
								LackOfMetalBlock = true;
								break;
							}
							sz += 1;
						}
						sx += 1;
					}
					if (LackOfMetalBlock) {
						level = 2;
					} else {
						sx = -4;
						for (int index0 = 0; index0 < 9; index0++) {
							sz = -4;
							for (int index1 = 0; index1 < 9; index1++) {
								if (!world.getBlockState(BlockPos.containing(x + sx, y - 4, z + sz)).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:reactor_core_base_blocks")))) {
									LackOfMetalBlock = true;
									break;
								}
								sz += 1;
							}
							sx += 1;
						}
						if (LackOfMetalBlock) {
							level = 3;
						} else {
							level = 4;
						}
					}
				}
			}
		}
		// The value is logged on both sides, and on the client it is always 0.
		CpLibMod.LOGGER.info(level);
		return level;
	}
}
