/*
 * Handles one tick of a lava farmland block. It runs the growth roll for a tagged crop above. It
 * then looks for a tagged block or fluid in a 9x2x9 box from the farmland's layer upward. Finding
 * one raises moisture by one step. Otherwise moisture falls by one, and farmland already at 0 goes
 * to FarmlandChangesToRawProcedure. Each moisture write re-reads the current block and needs the
 * new value to be allowed.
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

public class LavaRequiredMoistingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;
		if (world.getBlockState(BlockPos.containing(x, y + 1, z)).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:crops")))) {
			// The crop is passed its own current state read from the world.
			CropGrowingProcedure.execute(world, x, y + 1, z, world.getBlockState(BlockPos.containing(x, y + 1, z)));
		}
		found = false;
		sx = -4;
		for (int index0 = 0; index0 < 9; index0++) {
			sy = 0;
			for (int index1 = 0; index1 < 2; index1++) {
				sz = -4;
				for (int index2 = 0; index2 < 9; index2++) {
					// A fluid counts through its block form, so a tagged fluid block or a tagged
					// solid block both satisfy the search.
					if (world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)).is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:required_by_lavafarmlands")))
							|| world.getFluidState(BlockPos.containing(x + sx, y + sy, z + sz)).createLegacyBlock().is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:required_by_lavafarmlands")))) {
						found = true;
						// Exits only the z loop; the remaining x and y steps still run with found
						// already true.
						break;
					}
					sz = sz + 1;
				}
				sy = sy + 1;
			}
			sx = sx + 1;
		}
		if (found) {
			// Moisture 6 or less gains one, for example 0 to 1. A block without the property reads
			// -1 and would try 0.
			if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val0 ? blockstate.getValue(_val0) : -1) <= 6) {
				int _value = (getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val2 ? blockstate.getValue(_val2) : -1) + 1;
				BlockPos _pos = BlockPos.containing(x, y, z);
				BlockState _bs = world.getBlockState(_pos);
				if (_bs.getBlock().getStateDefinition().getProperty("moisture") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value))
					world.setBlock(_pos, _bs.setValue(_integerProp, _value), 3);
			}
		} else {
			// Losing the source lowers moisture one step per call, so moisture 7 needs seven calls
			// to reach 0.
			if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val0 ? blockstate.getValue(_val0) : -1) >= 1) {
				int _value = (getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val2 ? blockstate.getValue(_val2) : -1) - 1;
				BlockPos _pos = BlockPos.containing(x, y, z);
				BlockState _bs = world.getBlockState(_pos);
				if (_bs.getBlock().getStateDefinition().getProperty("moisture") instanceof IntegerProperty _integerProp && _integerProp.getPossibleValues().contains(_value))
					world.setBlock(_pos, _bs.setValue(_integerProp, _value), 3);
			} else {
				// Only a real value of 0 reaches the conversion; -1 from a missing property does
				// not.
				if ((getPropertyByName(blockstate, "moisture") instanceof IntegerProperty _val0 ? blockstate.getValue(_val0) : -1) == 0) {
					FarmlandChangesToRawProcedure.execute(world, x, y, z, blockstate);
				}
			}
		}
	}

	/**
	 * Returns the first property with this name, or null.
	 */
	private static Property<?> getPropertyByName(BlockState state, String propertyName) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(propertyName))
				return property;
		}
		return null;
	}
}
