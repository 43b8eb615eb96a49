// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** No players join: a broadcast goes to the server's console log. */
public class PlayerList {
	private static final Logger LOGGER = LogManager.getLogger();

	public void broadcastSystemMessage(Component message, boolean overlay) {
		LOGGER.info("[System] {}", message.getString());
	}
}
