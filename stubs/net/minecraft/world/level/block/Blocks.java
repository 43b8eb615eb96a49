// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
	public static final Block AIR = register("air", Block::new);
	public static final Block STONE = register("stone", Block::new);
	public static final Block DIRT = register("dirt", Block::new);
	public static final Block FARMLAND = register("farmland", FarmBlock::new);
	public static final Block WHEAT = register("wheat", CropBlock::new);
	/**
	 * A plain CropBlock here, unlike Minecraft's potato subclass of CropBlock.
	 */
	public static final Block POTATOES = register("potatoes", CropBlock::new);
	/**
	 * A plain Block with no age property, unlike Minecraft's sugar cane, which has one.
	 */
	public static final Block SUGAR_CANE = register("sugar_cane", Block::new);
	public static final Block LAVA = register("lava", LiquidBlock::new);
	public static final Block IRON_BLOCK = register("iron_block", Block::new);
	public static final Block HONEYCOMB_BLOCK = register("honeycomb_block", Block::new);

	/** Registers the block under id ("minecraft:" where it names no namespace), its properties carrying that id. */
	public static Block register(String id, Function<BlockBehaviour.Properties, Block> factory) {
		Identifier key = Identifier.parse(id);
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, key))));
	}
}
