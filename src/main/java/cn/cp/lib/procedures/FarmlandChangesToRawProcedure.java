/*
 * Works out the raw block by cutting the farmland's registry path as a string, then writes that
 * block, or dirt, over the given position.
 */
package cn.cp.lib.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Turns a dried-out farmland back into its raw block: "<raw>_farmland..." becomes minecraft:<raw>,
 * for example honeycomb_block_farmland becomes honeycomb_block. Where that names no block, or the
 * id has no such prefix (minecraft:farmland), the farmland becomes dirt.
 */
public class FarmlandChangesToRawProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		String path = "";
		double nameLocation = 0;
		BlockState rawBlock = Blocks.DIRT.defaultBlockState();
		path = BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).getPath();
		nameLocation = path.indexOf("_farmland", 0);
		// Position 0, a path that starts with "_farmland", is skipped like -1, so an empty name is
		// never looked up. For example, "honeycomb_block_farmland_moist" gives 15 and the name
		// "honeycomb_block".
		if (nameLocation > 0) {
			rawBlock = BuiltInRegistries.BLOCK.getValue(Identifier.parse("minecraft:" + path.substring(0, (int) nameLocation))).defaultBlockState();
			// An unknown id looks up air.
			if (Blocks.AIR == rawBlock.getBlock()) {
				rawBlock = Blocks.DIRT.defaultBlockState();
			}
		}
		// The state comes from the caller, not from the world, and the block at x, y, z is always
		// replaced; flag 3 updates neighbours and sends the change to clients.
		world.setBlock(BlockPos.containing(x, y, z), rawBlock, 3);
	}
}
