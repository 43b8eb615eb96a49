// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	/** The items of the containers in this level, by position; the host side fills them. */
	public final Map<BlockPos, List<ItemStack>> containers = new HashMap<>();
	/** The particles sent, one entry a call: there is no renderer to draw them. */
	public final List<ParticleOptions> sentParticles = new ArrayList<>();
	private final List<Entity> entities = new ArrayList<>();
	private final RecipeManager recipes = new RecipeManager();
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		sentParticles.add(type);
		// Returns count, where Minecraft returns how many players received the particles.
		return count;
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	public List<Entity> getAllEntities() {
		return entities;
	}

	public RecipeManager recipeAccess() {
		return recipes;
	}

	public RegistryAccess registryAccess() {
		// Empty, unlike Minecraft's, which holds the level's registries.
		return RegistryAccess.EMPTY;
	}
}
