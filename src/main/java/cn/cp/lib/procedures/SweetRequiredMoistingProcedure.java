/*
 * Runs on a sweet farmland block at x, y, z. It first grows any cp_lib:crops block above, then
 * looks for a sweet liquid nearby and swaps the block between its dry and moist forms by rewriting
 * its registry id. Moist ids contain _farmland_moist and dry ones _farmland; a block matching
 * neither is not changed, and on a server level an error is broadcast to all players.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.init.CpLibModBlocks;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class SweetRequiredMoistingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double nameLocation = 0;
		boolean found = false;
		boolean nameOK = false;
		boolean if_moist = false;
		boolean ChangingRequired = false;
		BlockState ChangedBlock = Blocks.AIR.defaultBlockState();
		BlockState honey = Blocks.AIR.defaultBlockState();
		// Growth runs before the moisture check and regardless of its outcome, so the crop still
		// grows on a call that dries the farmland.
		if ((world.getBlockState(BlockPos.containing(x, (y + 1), z))).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:crops")))) {
			CropGrowingProcedure.execute(world, x, y + 1, z, world.getBlockState(BlockPos.containing(x, (y + 1), z)));
		}
		nameOK = true;
		if_moist = false;
		ChangingRequired = false;
		// The moist suffix is tested first because a moist id also contains _farmland.
		// nameLocation keeps the index of whichever suffix matched, for example 8 for
		// ns:sugar_farmland_moist.
		nameLocation = BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland_moist", 0);
		if (nameLocation > 0) {
			if_moist = true;
		} else {
			nameLocation = BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().indexOf("_farmland", 0);
			if (nameLocation > 0) {
				if_moist = false;
			} else {
				nameOK = false;
				if (world instanceof ServerLevel _level)
					_level.getServer().getPlayerList().broadcastSystemMessage(Component.literal("Croparium Error 101"), false);
			}
		}
		if (nameOK) {
			found = false;
			// Scans a 9 by 2 by 9 box on the block's layer and the one above; from (10, 64, 10) it
			// covers x and z 6 to 14 at y 64 and 65.
			sx = -4;
			for (int index0 = 0; index0 < 9; index0++) {
				sy = 0;
				for (int index1 = 0; index1 < 2; index1++) {
					sz = -4;
					for (int index2 = 0; index2 < 9; index2++) {
						// An unregistered id comes back as air, and the AIR guard below then stops
						// fluid-free positions, whose legacy block is air, from matching.
						honey = BuiltInRegistries.BLOCK.getValue(Identifier.parse("the_bumblezone:honey_fluid_block")).defaultBlockState();
						if (CpLibModBlocks.EXCESSIVELY_SWEET_WATER == world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)).getBlock()
								|| ((world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz)).createLegacyBlock()).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:required_by_sweet_farmlands")))
										|| (world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz))).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:required_by_sweet_farmlands")))
										|| Blocks.AIR != honey.getBlock() && honey.getBlock() == (world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz)).createLegacyBlock()).getBlock())) {
							found = true;
							break;
						}
						sz = sz + 1;
					}
					sy = sy + 1;
				}
				sx = sx + 1;
			}
			// A moist block with liquid in range needs no change, so only the dry case converts,
			// by appending _moist to its full id.
			if (found == true && if_moist == false) {
				ChangingRequired = true;
				ChangedBlock = BuiltInRegistries.BLOCK.getValue(Identifier.parse((BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString() + "_moist").toLowerCase(Locale.ENGLISH))).defaultBlockState();
				if (Blocks.AIR == ChangedBlock.getBlock()) {
					if (world instanceof ServerLevel _level)
						_level.getServer().getPlayerList().broadcastSystemMessage(Component.literal("Croparium Error 102"), false);
				}
			} else if (found == false) {
				ChangingRequired = true;
				if (if_moist == true) {
					// Cuts the id at the stored index and adds _farmland, so
					// ns:sugar_farmland_moist becomes ns:sugar_farmland.
					ChangedBlock = BuiltInRegistries.BLOCK.getValue(Identifier.parse((BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString().substring(0, (int) (nameLocation)) + "_farmland").toLowerCase(Locale.ENGLISH))).defaultBlockState();
					if (Blocks.AIR == ChangedBlock.getBlock()) {
						if (world instanceof ServerLevel _level)
							_level.getServer().getPlayerList().broadcastSystemMessage(Component.literal("Croparium Error 103"), false);
					}
				} else if (CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND == blockstate.getBlock()) {
					ChangedBlock = Blocks.HONEYCOMB_BLOCK.defaultBlockState();
				}
			}
			if (ChangingRequired && Blocks.AIR != ChangedBlock.getBlock()) {
				{
					BlockPos pos = BlockPos.containing(x, y, z);
					BlockState _bs = ChangedBlock;
					BlockState _bso = world.getBlockState(pos);
					// Copies each property whose name also exists on the new block, and drops any
					// value the new block rejects, so shared state survives the swap.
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
		}
	}
}
