// The example: plays the host (Minecraft with Fabric Loader) and a sub-mod, not part of the mod (see README).
package host;

import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.procedures.LavaRequiredMoistingProcedure;
import cn.cp.lib.procedures.ReactorLevelCheckProcedure;
import cn.cp.lib.procedures.ReactorProcessingProcedure;
import cn.cp.lib.procedures.SweetRequiredMoistingProcedure;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;

public class Example {
	public static void main(String[] args) {
		// The host starts every mod from its fabric.mod.json; cp_create, a sub-mod, stands on the classpath too.
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		Block zincCrop = Blocks.register("cp_create:zinc_ingot_crop", CropBlock::new);
		Items.register("create:zinc_ingot", null);
		// Minecraft's MinecraftServer is abstract and has no constructor without arguments; here
		// the stub host makes a server and its overworld directly.
		ServerLevel level = new MinecraftServer().overworld();

		BlockPos lavaFarmland = new BlockPos(0, 64, 0);
		level.setBlock(lavaFarmland, Blocks.FARMLAND.defaultBlockState().setValue(FarmBlock.MOISTURE, 3), 3);
		level.setBlock(new BlockPos(3, 64, 0), Blocks.LAVA.defaultBlockState(), 3);
		System.out.println("Lava farmland, lava 3 blocks away: moisture 3");
		LavaRequiredMoistingProcedure.execute(level, 0, 64, 0, level.getBlockState(lavaFarmland));
		System.out.println("  after a tick: moisture " + level.getBlockState(lavaFarmland).getValue(FarmBlock.MOISTURE));

		BlockPos sweetFarmland = new BlockPos(20, 64, 0);
		level.setBlock(sweetFarmland, CpLibModBlocks.HONEYCOMB_BLOCK_FARMLAND.defaultBlockState(), 3);
		level.setBlock(new BlockPos(22, 64, 1), CpLibModBlocks.EXCESSIVELY_SWEET_WATER.defaultBlockState(), 3);
		System.out.println("Honeycomb farmland beside excessively sweet water");
		SweetRequiredMoistingProcedure.execute(level, 20, 64, 0, level.getBlockState(sweetFarmland));
		System.out.println("  after a tick: " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(sweetFarmland).getBlock()));

		for (int x = -1; x <= 1; x++)
			for (int z = -1; z <= 1; z++)
				level.setBlock(new BlockPos(40 + x, 63, z), Blocks.IRON_BLOCK.defaultBlockState(), 3);
		BlockPos crop = new BlockPos(43, 64, 2);
		level.setBlock(crop, zincCrop.defaultBlockState().setValue(CropBlock.AGE, 7), 3);
		double reactorLevel = ReactorLevelCheckProcedure.execute(level, 40, 64, 0);
		System.out.println("Reactor on a 3x3 of iron blocks: level " + reactorLevel + "; a ripe cp_create:zinc_ingot_crop 3 blocks away");
		ReactorProcessingProcedure.execute(level, 40, 64, 0, reactorLevel);
		System.out.println("  crop age now " + level.getBlockState(crop).getValue(CropBlock.AGE) + "; dropped:");
		level.getAllEntities().forEach(entity -> System.out.println("    " + ((ItemEntity) entity).getItem() + " at " + entity.position()));
	}
}
