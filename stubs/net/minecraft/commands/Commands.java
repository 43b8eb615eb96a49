// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.commands;

import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/** Runs the two commands that cp_lib sends; any other command fails. */
public class Commands {
	private static final Pattern DATA_GET_ITEMS = Pattern.compile("data get block (-?\\d+) (-?\\d+) (-?\\d+) Items");
	private static final Pattern SUMMON_ITEM = Pattern.compile("summon item (\\S+) (\\S+) (\\S+) \\{Item:\\{id:\"([^\"]+)\".*");

	/**
	 * A leading slash is not stripped as Minecraft does, so "/data ..." fails here.
	 */
	public void performPrefixedCommand(CommandSourceStack source, String command) {
		ServerLevel level = source.getLevel();
		Matcher data = DATA_GET_ITEMS.matcher(command);
		Matcher summon = SUMMON_ITEM.matcher(command);
		if (data.matches()) {
			BlockPos pos = new BlockPos(Integer.parseInt(data.group(1)), Integer.parseInt(data.group(2)), Integer.parseInt(data.group(3)));
			List<ItemStack> items = level.containers.get(pos);
			if (items == null) {
				source.sendFailure(Component.literal("The target block is not a block entity"));
				return;
			}
			StringJoiner list = new StringJoiner(", ", "[", "]");
			for (ItemStack stack : items)
				list.add("{id: \"" + BuiltInRegistries.ITEM.getKey(stack.getItem()) + "\", count: " + stack.getCount() + "}");
			source.sendSuccess(() -> Component.literal(data.group(1) + ", " + data.group(2) + ", " + data.group(3) + " has the following block data: " + list), false);
		} else if (summon.matches()) {
			// Only the item id is read, count and other tags being ignored, and a ~ coordinate
			// throws NumberFormatException, unlike Minecraft's summon.
			level.addFreshEntity(new ItemEntity(level, Double.parseDouble(summon.group(1)), Double.parseDouble(summon.group(2)), Double.parseDouble(summon.group(3)),
					new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(summon.group(4))))));
			source.sendSuccess(() -> Component.literal("Summoned new Item"), true);
		} else {
			source.sendFailure(Component.literal("Unknown or incomplete command: " + command));
		}
	}
}
