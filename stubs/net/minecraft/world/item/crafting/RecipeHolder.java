// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.world.item.crafting;

/**
 * Carries only the recipe, without the id that Minecraft's RecipeHolder also has.
 */
public record RecipeHolder<T extends Recipe<?>>(T value) {
}
