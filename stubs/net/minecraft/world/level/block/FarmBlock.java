// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FarmBlock extends Block {
	public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, 7);

	/**
	 * Moisture never changes here, unlike Minecraft's farmland, which wets and dries.
	 */
	public FarmBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder builder) {
		builder.add(MOISTURE);
	}
}
