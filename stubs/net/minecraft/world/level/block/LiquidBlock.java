// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** A liquid's block: the level answers its state as the fluid standing there. */
public class LiquidBlock extends Block {
	/**
	 * Minecraft's LiquidBlock constructor also takes the fluid; this stub takes only the
	 * properties.
	 */
	public LiquidBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
}
