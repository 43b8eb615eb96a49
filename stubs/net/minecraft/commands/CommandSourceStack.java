// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
	private final CommandSource source;
	private final ServerLevel level;
	private final boolean silent;

	public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, LevelBasedPermissionSet permissions, String textName, Component displayName, MinecraftServer server, Entity entity) {
		// Drops every argument but source and level, which Minecraft's stack keeps and exposes.
		this(source, level, false);
	}

	private CommandSourceStack(CommandSource source, ServerLevel level, boolean silent) {
		this.source = source;
		this.level = level;
		this.silent = silent;
	}

	public CommandSourceStack withSuppressedOutput() {
		return new CommandSourceStack(source, level, true);
	}

	public ServerLevel getLevel() {
		return level;
	}

	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		// allowLogging is ignored; in Minecraft it also informs admins.
		if (!silent && source.acceptsSuccess())
			source.sendSystemMessage(message.get());
	}

	public void sendFailure(Component message) {
		if (!silent && source.acceptsFailure())
			source.sendSystemMessage(message);
	}
}
