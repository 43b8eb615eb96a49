// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only blocks and items here, unlike Minecraft's many built-in registries.
 */
public class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new Registry<>(Identifier.parse("air"));
	public static final Registry<Item> ITEM = new Registry<>(Identifier.parse("air"));
}
