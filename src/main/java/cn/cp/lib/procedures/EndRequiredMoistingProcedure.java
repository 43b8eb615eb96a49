/*
 * Handles one tick of an end farmland block. It first runs the crop growth roll for a tagged crop
 * above. It then searches a 9x2x9 box for dragon breath or a tagged block or fluid. If one is
 * found, moisture rises by one step; if not, it falls by one. Dry farmland at 0 is handed to
 * FarmlandChangesToRawProcedure. Portal particles are shown above the block when it was moist.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.init.CpLibModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class EndRequiredMoistingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;
		if (world.getBlockState(BlockPos.containing(x, y + 1, z)).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:crops")))) {
			// The crop's state is read fresh here, not taken from this farmland's state.
			CropGrowingProcedure.execute(world, x, y + 1, z, world.getBlockState(BlockPos.containing(x, y + 1, z)));
		}
		found = false;
		// Offsets run x and z from -4 to 4 and y from 0 to 1, so only the farmland's layer and the
		// one above are searched.
		sx = -4;
		for (int index0 = 0; index0 < 9; index0++) {
			sy = 0;
			for (int index1 = 0; index1 < 2; index1++) {
				sz = -4;
				for (int index2 = 0; index2 < 9; index2++) {
					// Each position matches on the dragon breath block, on a tagged block, or on a
					// tagged fluid turned into its block form.
					if (CpLibModBlocks.DRAGON_BREATH == world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)).getBlock() || world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz)).createLegacyBlock().is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:required_by_end_farmlands")))
							|| world.getBlockState((BlockPos.containing(x + sx, y + sy, z + sz))).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:required_by_end_farmlands")))) {
						found = true;
						// This break only leaves the z loop; the outer loops keep scanning, but
						// found stays true.
						break;
					}
					sz = sz + 1;
				}
				sy = sy + 1;
			}
			sx = sx + 1;
		}
		if (found) {
			// Example: moisture 6 becomes 7 when the property allows 7; at 7 or more nothing
			// changes.
			if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val0 ? blockstate.getValue(_val0) : -1) <= 6) {
				int _value = (getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val2 ? blockstate.getValue(_val2) : -1) + 1;
				BlockPos _pos = BlockPos.containing(x, y, z);
				BlockState _bs = world.getBlockState(_pos);
				if (_bs.getBlock().getStateDefinition().getProperty("moisture") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value))
					world.setBlock(_pos, _bs.setValue(_integerProp, _value), 3);
			}
		} else {
			// With no source nearby, moisture drops by one, for example 3 to 2. A block lacking
			// the property reads -1 and matches neither this test nor the 0 check below.
			if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val0 ? blockstate.getValue(_val0) : -1) >= 1) {
				int _value = (getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val2 ? blockstate.getValue(_val2) : -1) - 1;
				BlockPos _pos = BlockPos.containing(x, y, z);
				BlockState _bs = world.getBlockState(_pos);
				if (_bs.getBlock().getStateDefinition().getProperty("moisture") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value))
					world.setBlock(_pos, _bs.setValue(_integerProp, _value), 3);
			} else {
				if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val0 ? blockstate.getValue(_val0) : -1) == 0) {
					FarmlandChangesToRawProcedure.execute(world, x, y, z, blockstate);
				}
			}
		}
		// This test uses the state passed in before this tick's moisture change, so a block drying
		// from 1 to 0 still shows particles this tick.
		if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val1 ? blockstate.getValue(_val1) : -1) >= 1) {
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.2, y + 1, z + 0.8, 4, 0.0, 0, 0.0, 0.1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.2, y + 1, z + 0.8, 4, 0.0, 0, 0.0, 0.1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.8, y + 1, z + 0.2, 4, 0.0, 0, 0.0, 0.1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.PORTAL, x + 0.8, y + 1, z + 0.2, 4, 0.0, 0, 0.0, 0.1);
		}
	}

	/**
	 * Linear search by property name, returning null when absent.
	 */
	private static Property<?> getPropertyByName(BlockState state, String propertyName) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(propertyName))
				return property;
		}
		return null;
	}
}
