// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
	public static final Item AIR = register("air", Blocks.AIR);
	public static final Item WHEAT_SEEDS = register("wheat_seeds", Blocks.WHEAT);
	public static final Item POTATO = register("potato", Blocks.POTATOES);
	public static final Item BAKED_POTATO = register("baked_potato", null);
	public static final Item SUGAR_CANE = register("sugar_cane", Blocks.SUGAR_CANE);

	/** Registers the item under id ("minecraft:" where it names no namespace): the block's item where a block is given. */
	public static Item register(String id, Block block) {
		return Registry.register(BuiltInRegistries.ITEM, Identifier.parse(id), block == null ? new Item(new Item.Properties()) : new BlockItem(block, new Item.Properties()));
	}
}
