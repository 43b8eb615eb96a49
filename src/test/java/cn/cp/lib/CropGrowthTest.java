/*
 * Checks the growth procedures from outside: the speed figures GetGrowthSpeedProcedure gives, how
 * far each growing procedure takes a crop's age, the random count CountBasedOnRateProcedure gives,
 * and how the embryo shard finds and ripens crops in a line. Growth is random, so each growth
 * check repeats the call fifty times. It then asserts only ages that such a run all but surely
 * reaches or can never pass.
 */
package cn.cp.lib;

import static cn.cp.lib.Host.bed;
import static cn.cp.lib.Host.crop;
import static cn.cp.lib.Host.set;
import static cn.cp.lib.Host.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.cp.lib.procedures.AdvancedCropGrowingProcedure;
import cn.cp.lib.procedures.CountBasedOnRateProcedure;
import cn.cp.lib.procedures.CropGrowingProcedure;
import cn.cp.lib.procedures.GetGrowthSpeedProcedure;
import cn.cp.lib.procedures.IfCanRipenProcedure;
import cn.cp.lib.procedures.ShardShootRipeningProcedure;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CropGrowthTest {
	/**
	 * JUnit makes a new instance for each test method, so every test starts on a fresh overworld
	 * with nothing left from another test.
	 */
	private final ServerLevel level = Host.world();

	/** Calls the procedure for the crop at x, 64, 0 fifty times: a crop that may grow reaches its next age in practice. */
	private void tick(int x, boolean advanced) {
		for (int i = 0; i < 50; i++) {
			if (advanced)
				AdvancedCropGrowingProcedure.execute(level, x, 64, 0, level.getBlockState(new BlockPos(x, 64, 0)));
			else
				CropGrowingProcedure.execute(level, x, 64, 0, level.getBlockState(new BlockPos(x, 64, 0)));
		}
	}

	@Test
	void growthSpeedCountsMoistFarmlandBelowAndAround() {
		bed(level, 0, 64, 0, 1);
		set(level, 10, 63, 0, Blocks.FARMLAND);
		set(level, 20, 63, 0, Blocks.STONE);
		// A full bed of moisture 1 gives 73, one dry farmland below gives 20, and stone below
		// gives 19.
		assertEquals(73, GetGrowthSpeedProcedure.execute(level, 0, 64, 0));
		assertEquals(20, GetGrowthSpeedProcedure.execute(level, 10, 64, 0));
		assertEquals(19, GetGrowthSpeedProcedure.execute(level, 20, 64, 0));
	}

	@Test
	void cropGrowsUpToAgeSevenOnMoistFarmland() {
		bed(level, 0, 64, 0, 1);
		crop(level, 0, 64, 0, Blocks.WHEAT, 6);
		bed(level, 10, 64, 0, 1);
		// TALL_CROP's age property runs to 15, so it is the procedure that stops it at 7 here.
		crop(level, 10, 64, 0, Host.TALL_CROP, 7);
		set(level, 20, 63, 0, Blocks.FARMLAND);
		crop(level, 20, 64, 0, Blocks.WHEAT, 0);
		tick(0, false);
		tick(10, false);
		tick(20, false);
		assertEquals(7, value(level, 0, 64, 0, "age"));
		assertEquals(7, value(level, 10, 64, 0, "age"), "past age 6 a crop no longer grows");
		assertEquals(0, value(level, 20, 64, 0, "age"), "dry farmland alone gives speed 20: no chance");
	}

	@Test
	void advancedCropGrowsUpToAgeFifteen() {
		bed(level, 0, 64, 0, 1);
		crop(level, 0, 64, 0, Host.TALL_CROP, 14);
		set(level, 10, 63, 0, Blocks.FARMLAND);
		crop(level, 10, 64, 0, Host.TALL_CROP, 0);
		tick(0, true);
		tick(10, true);
		assertEquals(15, value(level, 0, 64, 0, "age"));
		// On dry farmland the advanced procedure leaves the crop at age 0 as well.
		assertEquals(0, value(level, 10, 64, 0, "age"));
	}

	@Test
	void countKeepsAboutThreeTenthsOfWholeTrials() {
		assertEquals(0, CountBasedOnRateProcedure.execute(0));
		assertEquals(0, CountBasedOnRateProcedure.execute(0.5));
		double count = CountBasedOnRateProcedure.execute(1000);
		// 300 is three tenths of 1000 trials; the band of 100 either side keeps a random run from
		// failing in practice.
		assertTrue(count >= 200 && count <= 400, "count " + count);
	}

	@Test
	void shardFindsAnUnripeCropOfItsDimensionOnItsSide() {
		ItemStack shard = new ItemStack(Host.SHARD);
		crop(level, 5, 64, 0, Blocks.WHEAT, 3);
		// The shard at 0, 64, 0 looks east and finds the unripe wheat at 5. Looking west, with no
		// direction, with a potato instead of a shard, or at a ripe crop all give false.
		assertTrue(IfCanRipenProcedure.execute(level, 0, 64, 0, Direction.EAST, shard));
		assertFalse(IfCanRipenProcedure.execute(level, 0, 64, 0, Direction.WEST, shard));
		assertFalse(IfCanRipenProcedure.execute(level, 0, 64, 0, null, shard));
		assertFalse(IfCanRipenProcedure.execute(level, 0, 64, 0, Direction.EAST, new ItemStack(Items.POTATO)));
		crop(level, 5, 64, 0, Blocks.WHEAT, 7);
		assertFalse(IfCanRipenProcedure.execute(level, 0, 64, 0, Direction.EAST, shard));
	}

	@Test
	void shardShotRollsOneCropAShardFromTheFarEnd() {
		bed(level, 5, 64, 0, 1);
		bed(level, 10, 64, 0, 1);
		crop(level, 5, 64, 0, Blocks.WHEAT, 3);
		crop(level, 10, 64, 0, Blocks.WHEAT, 3);
		ItemStack left = ShardShootRipeningProcedure.execute(level, 0, 64, 0, Direction.EAST, new ItemStack(Host.SHARD, 3));
		// Three shards for two unripe crops leave one, so each crop ripened takes one shard and
		// sends four composter puffs.
		assertEquals(1, left.getCount());
		assertEquals(8, Collections.frequency(level.sentParticles, ParticleTypes.COMPOSTER), "four puffs a crop");

		// A second world is used because the first already holds eight puffs and two changed
		// crops.
		ServerLevel one = Host.world();
		bed(one, 5, 64, 0, 1);
		bed(one, 10, 64, 0, 1);
		crop(one, 5, 64, 0, Blocks.WHEAT, 3);
		crop(one, 10, 64, 0, Blocks.WHEAT, 3);
		assertTrue(ShardShootRipeningProcedure.execute(one, 0, 64, 0, Direction.EAST, new ItemStack(Host.SHARD, 1)).isEmpty());
		assertEquals(4, Collections.frequency(one.sentParticles, ParticleTypes.COMPOSTER));
		assertEquals(3, value(one, 5, 64, 0, "age"), "the one shard went to the crop at 10, met first");
	}
}
