/*
 * Registers five cp_lib blocks and keeps each in a static field, so other code can compare against
 * the registered instances. Each block is a plain Block with default properties and no behaviour
 * of its own. The fields stay null until load() runs, which CpLibMod does at start, so nothing may
 * read them before the main entrypoint.
 */
package cn.cp.lib.init;

import cn.cp.lib.CpLibMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CpLibModBlocks {
	public static Block DRAGON_BREATH;
	public static Block EXCESSIVELY_SWEET_WATER;
	public static Block HONEYCOMB_BLOCK_FARMLAND;
	public static Block HONEYCOMB_BLOCK_FARMLAND_MOIST;
	public static Block HONEYCOMB_BLOCK_FARMLAND_MOIST_S;

	public static void load() {
		DRAGON_BREATH = register("dragon_breath");
		EXCESSIVELY_SWEET_WATER = register("excessively_sweet_water");
		HONEYCOMB_BLOCK_FARMLAND = register("honeycomb_block_farmland");
		HONEYCOMB_BLOCK_FARMLAND_MOIST = register("honeycomb_block_farmland_moist");
		HONEYCOMB_BLOCK_FARMLAND_MOIST_S = register("honeycomb_block_farmland_moist_s");
	}

	// Since 1.21.2 a block's properties must carry its id before the block is made.
	private static Block register(String name) {
		Identifier id = Identifier.fromNamespaceAndPath(CpLibMod.MODID, name);
		// Registry.register returns the block it was given, so each field is the registry's own
		// entry, as StartTest checks with assertSame.
		return Registry.register(BuiltInRegistries.BLOCK, id, new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
	}
}
