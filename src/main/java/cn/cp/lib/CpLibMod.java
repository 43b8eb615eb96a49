/*
 * Runs once when the loader calls the main entrypoint. It fills the cp_lib block fields first,
 * then the shared crop-mapping string that harvesting searches, and logs "cp_lib started", which
 * Host's appender records in tests.
 */
package cn.cp.lib;

import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.procedures.SubmodsMappingsCreateProcedure;

import net.fabricmc.api.ModInitializer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The mod's start, named as the main entrypoint in fabric.mod.json: registers cp_lib's blocks,
 * then builds the crop mappings of the installed sub-mods once.
 */
public class CpLibMod implements ModInitializer {
	public static final Logger LOGGER = LogManager.getLogger(CpLibMod.class);
	public static final String MODID = "cp_lib";

	@Override
	public void onInitialize() {
		CpLibModBlocks.load();
		SubmodsMappingsCreateProcedure.execute();
		LOGGER.info("cp_lib started");
	}
}
