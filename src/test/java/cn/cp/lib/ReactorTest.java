/*
 * Builds a reactor at 0, 64, 0 on full squares of iron blocks and runs it once as its block does:
 * ReactorLevelCheckProcedure first, then ReactorProcessingProcedure with the level found. The test
 * reads the outcome from the item entities, orbs, particles and ages left in the world. Module
 * items go into the world's container map at the reactor's position; a reactor made with no
 * modules has no container at all.
 */
package cn.cp.lib;

import static cn.cp.lib.Host.at;
import static cn.cp.lib.Host.crop;
import static cn.cp.lib.Host.set;
import static cn.cp.lib.Host.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.cp.lib.procedures.ReactorLevelCheckProcedure;
import cn.cp.lib.procedures.ReactorProcessingProcedure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ReactorTest {
	/** A full square of iron blocks, 2 * layer + 1 across, layer blocks below 0, 64, 0. */
	private static void layer(Level level, int layer) {
		// Layer 1 is 3 by 3 at y 63, and layer 2 is 5 by 5 at y 62.
		for (int x = -layer; x <= layer; x++)
			for (int z = -layer; z <= layer; z++)
				set(level, x, 64 - layer, z, Blocks.IRON_BLOCK);
	}

	/** A level-1 reactor at 0, 64, 0 with those modules in its container (none: no container). */
	private static ServerLevel reactor(String... modules) {
		ServerLevel level = Host.world();
		layer(level, 1);
		if (modules.length > 0) {
			List<ItemStack> items = new ArrayList<>();
			for (String module : modules)
				items.add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("cp_test:" + module + "_module"))));
			level.containers.put(new BlockPos(0, 64, 0), items);
		}
		return level;
	}

	/** Runs the reactor as its block does, and gives the ids of the items dropped, a line an item entity. */
	private static List<String> run(ServerLevel level) {
		ReactorProcessingProcedure.execute(level, 0, 64, 0, ReactorLevelCheckProcedure.execute(level, 0, 64, 0));
		List<String> drops = new ArrayList<>();
		for (Entity entity : level.getAllEntities()) {
			if (entity instanceof ItemEntity item)
				drops.add(item.getItem().getCount() + " " + BuiltInRegistries.ITEM.getKey(item.getItem().getItem()) + " at " + entity.position());
		}
		return drops;
	}

	@Test
	void levelCountsTheFullLayersBelow() {
		ServerLevel level = Host.world();
		layer(level, 1);
		assertEquals(1, ReactorLevelCheckProcedure.execute(level, 0, 64, 0));
		layer(level, 2);
		assertEquals(2, ReactorLevelCheckProcedure.execute(level, 0, 64, 0));
		assertTrue(Host.LOG.contains("2.0"));
		set(level, 1, 63, -1, Blocks.AIR);
		// One gap in the first layer gives 0, even though the 5 by 5 layer below is whole.
		assertEquals(0, ReactorLevelCheckProcedure.execute(level, 0, 64, 0));

		ClientLevel client = new ClientLevel();
		layer(client, 1);
		layer(client, 2);
		// On a client level the check gives 0 whatever stands below.
		assertEquals(0, ReactorLevelCheckProcedure.execute(client, 0, 64, 0));
	}

	@Test
	void reactorHarvestsRipeMappedCropsAndGrowsUnripeOnes() {
		ServerLevel level = reactor();
		crop(level, 3, 65, -6, Host.ZINC_CROP, 7);
		crop(level, -2, 62, 1, Host.ZINC_CROP, 3);
		crop(level, 7, 64, 0, Host.ZINC_CROP, 7);
		crop(level, 0, 66, 6, Host.UNMAPPED_CROP, 7);
		// Only the ripe mapped crop drops, at its block's corner. It and the ripe unmapped crop
		// both go back to age 1. The crop at 7, 64, 0 lies outside a level-1 reactor's reach, and
		// the unripe one may grow at most one age.
		assertEquals(List.of("1 create:zinc_ingot at Vec3[x=3.0, y=65.0, z=-6.0]"), run(level));
		assertEquals(1, value(level, 3, 65, -6, "age"));
		assertEquals(1, value(level, 0, 66, 6, "age"), "a crop that no pair maps, though its id stands inside one, is replanted and drops nothing");
		assertEquals(7, value(level, 7, 64, 0, "age"), "out of reach");
		assertTrue(value(level, -2, 62, 1, "age") <= 4);
		assertTrue(level.sentParticles.contains(ParticleTypes.COMPOSTER));
	}

	@Test
	void modulesInTheReactorsContainerChangeTheHarvest() {
		ServerLevel fortune = reactor("fortune");
		crop(fortune, 1, 64, 1, Host.ZINC_CROP, 7);
		// Fortune gives two item entities. Emptying the first leaves the second at 1, so they do
		// not share one stack.
		assertEquals(2, run(fortune).size());
		List<ItemStack> stacks = fortune.getAllEntities().stream().map(item -> ((ItemEntity) item).getItem()).toList();
		stacks.get(0).setCount(0);
		assertEquals(1, stacks.get(1).getCount(), "picking one drop up leaves the other");

		ServerLevel gather = reactor("gather");
		crop(gather, 1, 64, 1, Host.ZINC_CROP, 7);
		// Gather drops at the centre of the block above the reactor instead of at the crop.
		assertEquals(List.of("1 create:zinc_ingot at Vec3[x=0.5, y=65.0, z=0.5]"), run(gather));

		ServerLevel xp = reactor("xp");
		crop(xp, 1, 64, 1, Host.ZINC_CROP, 7);
		crop(xp, 2, 64, 1, Host.ZINC_CROP, 7);
		run(xp);
		// Two ripe zinc crops give one orb worth 6 in all.
		assertEquals(6, xp.getAllEntities().stream().filter(ExperienceOrb.class::isInstance).mapToInt(orb -> ((ExperienceOrb) orb).getValue()).sum());
		assertEquals(1, xp.getAllEntities().stream().filter(ExperienceOrb.class::isInstance).count());

		ServerLevel agri = reactor("agri");
		crop(agri, 1, 64, 1, Blocks.WHEAT, 7);
		for (int y = 64; y <= 66; y++)
			set(agri, 3, y, 3, Blocks.SUGAR_CANE);
		// The agri module harvests ordinary crops. Ripe wheat gives one wheat_seeds and goes to
		// age 0, not 1, and cane three high gives 2 with its upper blocks cleared.
		assertEquals(List.of("2 minecraft:sugar_cane at Vec3[x=3.0, y=64.0, z=3.0]", "1 minecraft:wheat_seeds at Vec3[x=1.0, y=64.0, z=1.0]"), run(agri));
		assertEquals(0, value(agri, 1, 64, 1, "age"));
		assertSame(Blocks.AIR, at(agri, 3, 65, 3).getBlock());

		ServerLevel smelting = reactor("agri", "smelting");
		smelting.recipeAccess().add(new RecipeHolder<>(new SmeltingRecipe(Items.POTATO, new ItemStack(Items.BAKED_POTATO))));
		crop(smelting, 1, 64, 1, Blocks.POTATOES, 7);
		crop(smelting, 2, 64, 2, Host.ZINC_CROP, 7);
		// The potato from agri comes out baked, while the zinc from the mapping stays as it is.
		assertEquals(List.of("1 create:zinc_ingot at Vec3[x=2.0, y=64.0, z=2.0]", "1 minecraft:baked_potato at Vec3[x=1.0, y=64.0, z=1.0]"), run(smelting), "no recipe smelts zinc");

		ServerLevel none = reactor();
		crop(none, 1, 64, 1, Blocks.WHEAT, 7);
		// With no container, a ripe wheat is neither harvested nor replanted.
		assertEquals(List.of(), run(none));
		assertEquals(7, value(none, 1, 64, 1, "age"));
	}
}
