// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** One ingredient item smelts to the result. */
public class SmeltingRecipe implements Recipe<SingleRecipeInput> {
	private final Item ingredient;
	private final ItemStack result;

	/**
	 * Minecraft's takes an Ingredient, not one Item, plus group, category, experience and cooking
	 * time.
	 */
	public SmeltingRecipe(Item ingredient, ItemStack result) {
		this.ingredient = ingredient;
		this.result = result;
	}

	public boolean matches(SingleRecipeInput input, Level level) {
		return input.item().getItem() == ingredient;
	}

	public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) {
		return result.copy();
	}

	public RecipeType<SmeltingRecipe> getType() {
		return RecipeType.SMELTING;
	}
}
