/*
 * Checks what starting the mods leaves behind: the five cp_lib blocks in the registry, and the
 * exact mapping string the one installed sub-mod contributes.
 */
package cn.cp.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.network.CpLibModVariables;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
	/**
	 * Static, so it runs once before the tests of the class; Host.start does nothing when the host
	 * has already started.
	 */
	@BeforeAll
	static void start() {
		Host.start();
	}

	@Test
	void startRegistersCpLibBlocks() {
		for (String name : new String[] { "dragon_breath", "excessively_sweet_water", "honeycomb_block_farmland", "honeycomb_block_farmland_moist", "honeycomb_block_farmland_moist_s" })
			assertNotSame(Blocks.AIR, BuiltInRegistries.BLOCK.getValue(Identifier.parse("cp_lib:" + name)), name);
		assertSame(CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND_MOIST_S, BuiltInRegistries.BLOCK.getValue(Identifier.parse("cp_lib:honeycomb_block_farmland_moist_s")));
	}

	@Test
	void installedSubModAddsExactlyItsPairs() {
		// Five cp_create pairs in this order, each ending in a comma. cp_mek is not installed, so
		// nothing of it is added or logged.
		assertEquals("cp_create:andesite_alloy_crop=create:andesite_alloy,cp_create:zinc_ingot_crop=create:zinc_ingot,cp_create:brass_ingot_crop=create:brass_ingot,"
				+ "cp_create:rose_quartz_crop=create:rose_quartz,cp_create:chromatic_compound_crop=create:chromatic_compound,", CpLibModVariables.common_crop_mappings);
		assertTrue(Host.LOG.contains("cp_create loaded successfully"));
		assertFalse(Host.LOG.contains("cp_mek loaded successfully"));
	}
}
