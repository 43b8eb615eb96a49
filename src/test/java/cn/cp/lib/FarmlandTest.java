/*
 * Drives each moisting procedure as a farmland's random tick would, with the state read from the
 * world, and checks the block after one tick. End farmland rises beside dragon breath, lava
 * farmland beside lava, and honeycomb farmland turns moist beside sweet liquids or royal jelly;
 * without these, each dries or turns raw. The cases are spaced twenty blocks apart along x, so
 * each farmland has only its own liquid nearby.
 */
package cn.cp.lib;

import static cn.cp.lib.Host.at;
import static cn.cp.lib.Host.bed;
import static cn.cp.lib.Host.crop;
import static cn.cp.lib.Host.set;
import static cn.cp.lib.Host.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.procedures.EndRequiredMoistingProcedure;
import cn.cp.lib.procedures.FarmlandChangesToRawProcedure;
import cn.cp.lib.procedures.LavaRequiredMoistingProcedure;
import cn.cp.lib.procedures.SweetRequiredMoistingProcedure;
import cn.cp.lib.procedures.SweetRequiredMoistingRoyalProcedure;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class FarmlandTest {
	private final ServerLevel level = Host.world();

	/**
	 * An id the block registry lacks gives air, so a mistyped id here would quietly test air.
	 */
	private static Block block(String id) {
		return BuiltInRegistries.BLOCK.getValue(Identifier.parse(id));
	}

	/** Farmland with that moisture at x, 64, 0. */
	private void farmland(int x, int moisture) {
		set(level, x, 64, 0, Blocks.FARMLAND.defaultBlockState().setValue(FarmBlock.MOISTURE, moisture));
	}

	/** The farmland's random tick at x, 64, 0, as its block calls the procedure. */
	private void tick(int x, String kind) {
		BlockState state = level.getBlockState(new BlockPos(x, 64, 0));
		switch (kind) {
			case "end" -> EndRequiredMoistingProcedure.execute(level, x, 64, 0, state);
			case "lava" -> LavaRequiredMoistingProcedure.execute(level, x, 64, 0, state);
			case "sweet" -> SweetRequiredMoistingProcedure.execute(level, x, 64, 0, state);
			default -> SweetRequiredMoistingRoyalProcedure.execute(level, x, 64, 0, state);
		}
	}

	@Test
	void endFarmlandFollowsDragonBreath() {
		farmland(0, 3);
		set(level, 3, 64, 0, CpLibModBlocks.DRAGON_BREATH);
		farmland(20, 3);
		farmland(40, 0);
		tick(0, "end");
		// Dragon breath three blocks away raises moisture 3 to 4 and sends four portal particles.
		// Without it, moisture falls from 3 to 2, and farmland at 0 turns to dirt.
		assertEquals(4, value(level, 0, 64, 0, "moisture"));
		assertEquals(4, Collections.frequency(level.sentParticles, ParticleTypes.PORTAL));
		tick(20, "end");
		assertEquals(2, value(level, 20, 64, 0, "moisture"));
		tick(40, "end");
		assertSame(Blocks.DIRT, at(level, 40, 64, 0).getBlock());
	}

	@Test
	void lavaFarmlandFollowsLavaWithinFourBlocks() {
		farmland(0, 3);
		set(level, 4, 64, 0, Blocks.LAVA);
		farmland(20, 3);
		set(level, 25, 64, 0, Blocks.LAVA);
		farmland(40, 7);
		set(level, 40, 65, 4, Blocks.LAVA);
		farmland(60, 0);
		tick(0, "lava");
		tick(20, "lava");
		tick(40, "lava");
		tick(60, "lava");
		// Lava four blocks away along x counts and lava five away does not. Lava one up and four
		// along z keeps moisture 7 at 7. With no lava, moisture 0 gives dirt.
		assertEquals(4, value(level, 0, 64, 0, "moisture"));
		assertEquals(2, value(level, 20, 64, 0, "moisture"));
		assertEquals(7, value(level, 40, 64, 0, "moisture"));
		assertSame(Blocks.DIRT, at(level, 60, 64, 0).getBlock());
	}

	@Test
	void sweetFarmlandSwitchesWithSweetLiquids() {
		set(level, 0, 64, 0, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND);
		set(level, -4, 65, 2, CpLibModBlocks.EXCESSIVELY_SWEET_WATER);
		set(level, 20, 64, 0, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND);
		set(level, 21, 64, 0, block("the_bumblezone:honey_fluid_block"));
		set(level, 40, 64, 0, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST);
		set(level, 60, 64, 0, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND);
		set(level, 80, 64, 0, Blocks.STONE);
		set(level, 100, 64, 0, block("cp_test:clay_farmland"));
		for (int x = 0; x <= 100; x += 20)
			tick(x, "sweet");
		// Sweet water four back, one up and two across, or a honey block beside, makes dry
		// honeycomb farmland moist. The moist form with nothing near dries, the dry one turns back
		// into a honeycomb block, and stone is left alone.
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST, at(level, 0, 64, 0).getBlock());
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST, at(level, 20, 64, 0).getBlock());
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND, at(level, 40, 64, 0).getBlock());
		assertSame(Blocks.HONEYCOMB_BLOCK, at(level, 60, 64, 0).getBlock());
		assertSame(Blocks.STONE, at(level, 80, 64, 0).getBlock());
		assertSame(block("cp_test:clay_farmland"), at(level, 100, 64, 0).getBlock(), "dry, with no dry form of its own");
		// Host.LOG keeps messages from every test since start, so this check shows the line was
		// logged but not which tick logged it.
		assertTrue(Host.LOG.contains("[System] Croparium Error 101"));
	}

	@Test
	void royalJellyMakesRoyalFarmlandElseSweetRules() {
		set(level, 0, 64, 0, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND);
		set(level, 2, 64, -3, block("the_bumblezone:royal_jelly_fluid_block"));
		set(level, 20, 64, 0, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S);
		tick(0, "royal");
		tick(20, "royal");
		// Royal jelly two along x and three along z gives the moist_s form; moist_s with nothing
		// near falls back to plain dry honeycomb farmland.
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S, at(level, 0, 64, 0).getBlock());
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND, at(level, 20, 64, 0).getBlock());
		// The case is rebuilt and ticked a hundred times because growth is random. bed puts
		// moisture-7 farmland at y 64 around x 40, and the centre is then replaced with honeycomb
		// farmland under a zinc crop of age 5.
		for (int i = 0; i < 100; i++) {
			bed(level, 40, 65, 0, 7);
			set(level, 40, 64, 0, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND);
			crop(level, 40, 65, 0, Host.ZINC_CROP, 5);
			tick(40, "royal");
			assertTrue(value(level, 40, 65, 0, "age") <= 6, "a crop grows at most once a tick");
		}
	}

	@Test
	void rawFarmlandIsItsBlockBeforeFarmlandElseDirt() {
		Block[][] cases = { { CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST, Blocks.HONEYCOMB_BLOCK }, { block("cp_test:clay_farmland"), Blocks.DIRT } };
		for (Block[] c : cases) {
			set(level, 0, 64, 0, c[0]);
			// The default state matches the block just set, and the procedure reads only its
			// block.
			FarmlandChangesToRawProcedure.execute(level, 0, 64, 0, c[0].defaultBlockState());
			assertSame(c[1], at(level, 0, 64, 0).getBlock(), c[0].toString());
		}
	}
}
