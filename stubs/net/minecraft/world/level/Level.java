// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** Blocks by position, air elsewhere; a liquid block is also the fluid standing there. */
public abstract class Level implements LevelAccessor {
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final boolean isClientSide;

	protected Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public FluidState getFluidState(BlockPos pos) {
		BlockState state = getBlockState(pos);
		return new FluidState(state.getBlock() instanceof LiquidBlock ? state : Blocks.AIR.defaultBlockState());
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// Flags are ignored and no updates run; Minecraft also returns false where the state does
		// not change.
		blocks.put(pos, state);
		return true;
	}

	public boolean isClientSide() {
		return isClientSide;
	}
}
