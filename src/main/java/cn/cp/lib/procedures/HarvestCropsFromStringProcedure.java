/*
 * Looks a crop's item up by text search in the shared mapping string rather than in a map. The
 * block's registry id becomes a key, the text after it up to the next comma is parsed as an item
 * id, and smelt runs on the stack when asked. The two agricultural handlers also call smelt for
 * their own drops.
 */
package cn.cp.lib.procedures;

import cn.cp.lib.network.CpLibModVariables;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Gives one of the item that common_crop_mappings pairs with the crop's block ("crop_id=item_id,"),
 * smelted when asked; an air stack where the crop is not mapped.
 */
public class HarvestCropsFromStringProcedure {
	public static ItemStack execute(LevelAccessor world, BlockState blockstate, boolean smelting) {
		String mappings = "";
		String cropKey = "";
		double keyLocation = 0;
		double itemEnd = 0;
		ItemStack drop = ItemStack.EMPTY;
		// A leading comma makes the key match whole pairs only, so "a:tin_crop" is not found
		// inside "b_a:tin_crop".
		mappings = "," + CpLibModVariables.common_crop_mappings;
		// The key ends with "=", so a crop id that is only the start of a longer mapped id does
		// not match either.
		cropKey = "," + BuiltInRegistries.BLOCK.getKey(blockstate.getBlock()).toString() + "=";
		keyLocation = mappings.indexOf(cropKey, 0);
		if (keyLocation >= 0) {
			// Searching from keyLocation + 1 steps past the key's own leading comma. For
			// ",a:x_crop=b:x," the key ",a:x_crop=" is found at 0, the next comma is at 13, and
			// the item is the text from 10 to 13, "b:x".
			itemEnd = mappings.indexOf(",", (int) keyLocation + 1);
			// A last pair with no trailing comma runs to the end of the string.
			if (itemEnd < 0) {
				itemEnd = mappings.length();
			}
			drop = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(mappings.substring((int) keyLocation + cropKey.length(), (int) itemEnd))));
			if (smelting) {
				drop = smelt(world, drop);
			}
		}
		return drop;
	}

	/**
	 * The stack's smelting result from the server's recipes, as many as the stack holds; the stack
	 * itself where no recipe smelts it, or off the server.
	 */
	public static ItemStack smelt(LevelAccessor world, ItemStack stack) {
		ItemStack result = stack;
		if (world instanceof ServerLevel _level) {
			SingleRecipeInput _input = new SingleRecipeInput(stack);
			Optional<RecipeHolder<SmeltingRecipe>> _recipe = _level.recipeAccess().getRecipeFor(RecipeType.SMELTING, _input, _level);
			if (_recipe.isPresent()) {
				// copy() gives a new stack, so setCount below leaves the recipe's own result
				// untouched. For example, three potatoes give three baked potatoes, whatever count
				// the recipe yields.
				result = _recipe.get().value().assemble(_input, _level.registryAccess()).copy();
				result.setCount(stack.getCount());
			}
		}
		return result;
	}
}
