/*
 * Handles the royal jelly case for sweet farmland. If a royal jelly fluid lies in the same 9 by 2
 * by 9 box that SweetRequiredMoistingProcedure scans, it grows the crop above and turns the block
 * into HONEYCOMB_BLOCK_FARMLAND_MOIST_S; otherwise it hands the call to that procedure. The name
 * check only decides whether the scan runs, and no error message is sent.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.init.CpLibModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class SweetRequiredMoistingRoyalProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		boolean found = false;
		boolean nameOK = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double nameLocation = 0;
		nameOK = true;
		// Accepts any id containing _farmland_moist or _farmland after its first character; the
		// index itself is not used again here.
		nameLocation = BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland_moist", 0);
		if (nameLocation <= 0) {
			nameLocation = BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland", 0);
			if (nameLocation <= 0) {
				nameOK = false;
			}
		}
		if (nameOK) {
			found = false;
			sx = -4;
			for (int index0 = 0; index0 < 9; index0++) {
				sy = 0;
				for (int index1 = 0; index1 < 2; index1++) {
					sz = -4;
					for (int index2 = 0; index2 < 9; index2++) {
						// If the royal jelly id is unregistered, both sides can be air, so the
						// second condition stops empty positions from counting as a match.
						if (BuiltInRegistries.BLOCK.getValue(Identifier.parse("the_bumblezone:royal_jelly_fluid_block")) == (world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz)).createLegacyBlock()).getBlock()
								&& Blocks.AIR != (world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz)).createLegacyBlock()).getBlock()) {
							found = true;
							break;
						}
						sz = sz + 1;
					}
					sy = sy + 1;
				}
				sx = sx + 1;
			}
			if (found == true) {
				if ((world.getBlockState(BlockPos.containing(x, (y + 1), z))).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:crops")))) {
					CropGrowingProcedure.execute(world, x, y + 1, z, world.getBlockState(BlockPos.containing(x, (y + 1), z)));
				}
				// Skipping the write when the block is already the target avoids a redundant
				// setBlock; any other farmland in range, dry or moist, is replaced.
				if (blockstate.getBlock() != CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S) {
					{
						BlockPos pos = BlockPos.containing(x, y, z);
						BlockState _bs = CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S.defaultBlockState();
						BlockState _bso = world.getBlockState(pos);
						for (Property<?> _propertyOld : _bso.getProperties()) {
							Property _propertyNew = _bs.getBlock().getStateDefinition().getProperty(_propertyOld.getName());
							if (_propertyNew != null && _bs.getValue(_propertyNew) != null)
								try {
									_bs = (BlockState) _bs.setValue(_propertyNew, _bso.getValue(_propertyOld));
								} catch (Exception ignored) {
								}
						}
						world.setBlock(pos, _bs, 3);
					}
				}
			} else {
				// Passes the same arguments on, so ordinary sweet liquids and the moist or dry
				// rules still apply. That procedure grows the crop above itself.
				SweetRequiredMoistingProcedure.execute(world, x, y, z, blockstate);
			}
		} else if ((world.getBlockState(BlockPos.containing(x, (y + 1), z))).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:crops")))) {
			CropGrowingProcedure.execute(world, x, y + 1, z, world.getBlockState(BlockPos.containing(x, (y + 1), z)));
		}
	}
}
