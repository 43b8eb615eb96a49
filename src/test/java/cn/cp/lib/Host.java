/*
 * Brings the test world up once per JVM. start hooks a capturing appender into Log4j, runs every
 * main entrypoint the Fabric loader lists, and registers the crops, farmland, liquids and items
 * the tests and the sub-mod mappings refer to. world() calls start itself, so any test can ask for
 * a fresh overworld without setup.
 */
package cn.cp.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/**
 * The host side of the tests: starts the mods once through their fabric.mod.json, as the game
 * does, keeps what is logged, and adds what the sub-mods would (cp_create is on the test classpath).
 */
public final class Host {
	/**
	 * A copy-on-write list, since Log4j may append from any thread while a test reads it. Entries
	 * are the formatted message text only, with no level or logger name, so tests match whole
	 * strings.
	 */
	public static final List<String> LOG = new CopyOnWriteArrayList<>();
	public static Block ZINC_CROP;
	public static Block UNMAPPED_CROP;
	public static Block TALL_CROP;
	public static Item SHARD;
	private static boolean started;

	/**
	 * started is set before any work and the method is synchronized, so a later call returns at
	 * once, whether it comes from another thread or from the same thread while start is still
	 * running.
	 */
	public static synchronized void start() {
		if (started)
			return;
		started = true;
		AbstractAppender appender = new AbstractAppender("host", null, null, true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				LOG.add(event.getMessage().getFormattedMessage());
			}
		};
		// Log4j hands events only to appenders that have been started.
		appender.start();
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		// The appender is added to the root logger before the entrypoints run, so lines the mods
		// log at start are caught. updateLoggers makes the existing loggers pick up the change.
		context.getConfiguration().getRootLogger().addAppender(appender, null, null);
		context.updateLoggers();
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);

		ZINC_CROP = Blocks.register("cp_create:zinc_ingot_crop", CropBlock::new);
		// Its id stands inside the pair "cp_create:zinc_ingot_crop=create:zinc_ingot", which does not map it.
		UNMAPPED_CROP = Blocks.register("create:zinc_ingot_crop", CropBlock::new);
		// Its age property runs 0 to 15, unlike CropBlock's 0 to 7, so tests can tell each growing
		// procedure's cap.
		TALL_CROP = Blocks.register("cp_test:tall_crop", properties -> new Block(properties) {
			@Override
			protected void createBlockStateDefinition(StateDefinition.Builder builder) {
				builder.add(IntegerProperty.create("age", 0, 15));
			}
		});
		Blocks.register("cp_test:clay_farmland", Block::new);
		Blocks.register("the_bumblezone:honey_fluid_block", LiquidBlock::new);
		Blocks.register("the_bumblezone:royal_jelly_fluid_block", LiquidBlock::new);
		// The item the cp_create pair names for the zinc crop, so the harvested id resolves to it.
		Items.register("create:zinc_ingot", null);
		SHARD = Items.register("cp_lib:agriculture_embryo_shard", null);
		// ReactorTest puts these module items into the reactor's container by id.
		for (String module : List.of("fortune", "gather", "xp", "agri", "smelting"))
			Items.register("cp_test:" + module + "_module", null);
	}

	public static ServerLevel world() {
		start();
		return new MinecraftServer().overworld();
	}

	public static BlockState at(Level level, int x, int y, int z) {
		return level.getBlockState(new BlockPos(x, y, z));
	}

	public static void set(Level level, int x, int y, int z, BlockState state) {
		level.setBlock(new BlockPos(x, y, z), state, 3);
	}

	public static void set(Level level, int x, int y, int z, Block block) {
		set(level, x, y, z, block.defaultBlockState());
	}

	/** A crop's age, or its moisture for farmland. */
	public static int value(Level level, int x, int y, int z, String property) {
		BlockState state = at(level, x, y, z);
		// The property is looked up by name on the block's own state definition, so this works for
		// CropBlock and TALL_CROP alike. The name must belong to an integer property.
		return state.getValue((IntegerProperty) state.getBlock().getStateDefinition().getProperty(property));
	}

	/** Farmland of the given moisture under x, z and the eight blocks round it. */
	public static void bed(Level level, int x, int y, int z, int moisture) {
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				set(level, x + dx, y - 1, z + dz, Blocks.FARMLAND.defaultBlockState().setValue(FarmBlock.MOISTURE, moisture));
	}

	/** The crop at x, y, z with that age. */
	public static void crop(Level level, int x, int y, int z, Block crop, int age) {
		BlockState state = crop.defaultBlockState();
		set(level, x, y, z, state.setValue((IntegerProperty) crop.getStateDefinition().getProperty("age"), age));
	}
}
