/*
 * Runs one processing pass of a reactor. It reads the reactor block's Items data as text, turns
 * module keywords into flags, then visits each block in a box around the reactor. Tagged crops
 * below the mature age are grown, and mature ones are harvested and set back to age 1. With the
 * agriculture module, other dimension crops go to their own handlers. Each non-air drop is spawned
 * straight away, and when the xp module is present one experience orb for all harvests is added at
 * the end.
 */
package cn.cp.lib.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class ReactorProcessingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, double level) {
		BlockState iterateBlock = Blocks.AIR.defaultBlockState();
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double harvestedCropCount = 0;
		double dropNum = 0;
		double dHorizontal = 0;
		double dVertical = 0;
		double XPModuleCount = 0;
		ItemStack drop = ItemStack.EMPTY;
		boolean hasAgricultureModule = false;
		boolean hasSmeltingModule = false;
		boolean hasGatherModule = false;
		boolean isAgriculturalCrop = false;
		String contents = "";
		dropNum = 1;
		// The command's chat output is searched as plain text, so a module counts when its keyword
		// shows up at an index above 0 in that text.
		contents = executeCommandGetResult(world, new Vec3(x, y, z), ("data get block " + Math.round(x) + " " + Math.round(y) + " " + Math.round(z) + " Items"));
		if (contents.indexOf("fortune", 0) > 0) {
			// Fortune repeats the spawning of each drop twice; it does not change the stack size.
			dropNum = 2;
		}
		if (contents.indexOf("agri", 0) > 0) {
			hasAgricultureModule = true;
		}
		if (contents.indexOf("smelting", 0) > 0) {
			hasSmeltingModule = true;
		}
		if (contents.indexOf("xp", 0) > 0) {
			XPModuleCount = 1;
		}
		if (contents.indexOf("gather", 0) > 0) {
			hasGatherModule = true;
		}
		harvestedCropCount = 0;
		// The range grows with the level: level 2 gives dHorizontal 12 and dVertical 4, a 25x9x25
		// box, while level 0 visits only the reactor block itself. The offsets count down from
		// +radius to -radius.
		dHorizontal = 6 * level;
		dVertical = 2 * level;
		{
			// 遍历模块的作用范围：未成熟的作物催熟，成熟的作物收获并重置生长阶段
			sx = dHorizontal;
			for (int index0 = 0; index0 < (int) (dHorizontal * 2 + 1); index0++) {
				sy = dVertical;
				for (int index1 = 0; index1 < (int) (dVertical * 2 + 1); index1++) {
					sz = dHorizontal;
					for (int index2 = 0; index2 < (int) (dHorizontal * 2 + 1); index2++) {
						iterateBlock = world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz));
						if (iterateBlock.is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:crops")))) {
							// A crop with no integer age property reads as -1, so it takes the
							// growing branch.
							if ((getPropertyByName(iterateBlock, "age") instanceof IntegerProperty _getip3
									? iterateBlock.getValue(_getip3)
									: -1) <= 6) {
								CropGrowingProcedure.execute(world, x + sx, y + sy, z + sz, world.getBlockState(BlockPos.containing(x + sx, y + sy, z + sz)));
								if (world instanceof ServerLevel _level) {
									_level.sendParticles(ParticleTypes.COMPOSTER, (x + sx) + 0.5, y + sy, (z + sz) + 0.5, 10, 0, 0.3, 0, 0.1);
								}
							} else {
								if (XPModuleCount <= 1) {
									// drop holds the helper's result until the emit step further
									// down, for this same block.
									drop = HarvestCropsFromStringProcedure.execute(world, iterateBlock, hasSmeltingModule).copy();
								}
								{
									int _value = 1;
									BlockPos _pos = BlockPos.containing(x + sx, y + sy, z + sz);
									BlockState _bs = world.getBlockState(_pos);
									// The harvested crop is reset to age 1 only if its age
									// property allows that value; flag 3 updates both neighbours
									// and clients.
									if (_bs.getBlock().getStateDefinition().getProperty("age") instanceof IntegerProperty _integerProp
											&& _integerProp.getPossibleValues().contains(_value))
										world.setBlock(_pos, _bs.setValue(_integerProp, _value), 3);
								}
								harvestedCropCount += 1;
							}
						} else {
							// Blocks outside cp_lib:crops are touched only with the agriculture
							// module. Normal and stacked crop tags each go to their own handler,
							// and only a non-air result counts as a harvest.
							if (hasAgricultureModule) {
								isAgriculturalCrop = iterateBlock.is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:crop_dimension_agriculture")));
								if (isAgriculturalCrop) {
									drop = NormalAgricuturalCropHandlingProcedure.execute(world, x + sx, y + sy, z + sz, hasSmeltingModule).copy();
									if (Blocks.AIR.asItem() != drop.getItem()) {
										harvestedCropCount += 1;
									}
								} else if (iterateBlock.is(TagKey.create(Registries.BLOCK, Identifier.parse("cp_lib:crop_dimension_agriculture_stack")))) {
									drop = StackAgricuturalCropHandlingProcedure.execute(world, x + sx, y + sy, z + sz, hasSmeltingModule).copy();
									if (Blocks.AIR.asItem() != drop.getItem()) {
										harvestedCropCount += 1;
									}
								}
							}
						}
						// Emits what this block produced. drop is then reset to air so the same
						// result is not spawned again at the next block.
						if (Blocks.AIR.asItem() != drop.getItem() && XPModuleCount <= 1) {
							if (hasGatherModule) {
								// In gather mode, single items are summoned at the reactor top
								// with upward motion, dropNum times, whatever the drop's own
								// count.
								for (int index3 = 0; index3 < (int) (dropNum); index3++) {
									if (world instanceof ServerLevel _level) {
										_level.getServer().getCommands().performPrefixedCommand(
												new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, LevelBasedPermissionSet.OWNER, "", Component.literal(""),
														_level.getServer(), null).withSuppressedOutput(),
												("summon item " + (x + 0.5) + " " + (y + 1) + " " + (z + 0.5) + " {Item:{id:\"" + BuiltInRegistries.ITEM.getKey(drop.getItem()).toString() + "\",Count:1b},Motion:[0.0d,0.8d,0.0d]}"));
									}
								}
							} else {
								for (int index3 = 0; index3 < (int) (dropNum); index3++) {
									if (world instanceof ServerLevel _level) {
										// Otherwise the whole drop stack is spawned at the crop
										// itself, with a 10-tick pickup delay.
										ItemEntity entityToSpawn = new ItemEntity(_level, (x + sx), (y + sy), (z + sz), drop.copy());
										entityToSpawn.setPickUpDelay(10);
										_level.addFreshEntity(entityToSpawn);
									}
								}
							}
							drop = new ItemStack(Blocks.AIR);
						}
						sz -= 1;
					}
					sy -= 1;
				}
				sx -= 1;
			}
		}
		// Example: 5 harvests give one orb worth 15 experience above the reactor.
		if (XPModuleCount > 0) { // 若存在经验模块则统一合并
			if (world instanceof ServerLevel _level) {
				_level.addFreshEntity(new ExperienceOrb(_level, (x + 0.5), (y + 1), (z + 0.5), (int) (harvestedCropCount * 3)));
			}
		}
	}

	/**
	 * Runs the command with owner permission at pos and returns all chat it produced, success and
	 * failure alike, joined into one string. Off the server nothing is run and nothing is
	 * collected.
	 */
	private static String executeCommandGetResult(LevelAccessor world, Vec3 pos, String command) {
		StringBuilder result = new StringBuilder();
		if (world instanceof ServerLevel level) {
			CommandSource dataConsumer = new CommandSource() {
				public void sendSystemMessage(Component message) {
					result.append(message.getString());
				}

				public boolean acceptsSuccess() {
					return true;
				}

				public boolean acceptsFailure() {
					return true;
				}

				public boolean shouldInformAdmins() {
					return false;
				}
			};
			level.getServer().getCommands().performPrefixedCommand(
					new CommandSourceStack(dataConsumer, pos, Vec2.ZERO, level, LevelBasedPermissionSet.OWNER, "", Component.literal(""), level.getServer(), null), command);
		}
		return result.toString();
	}

	/**
	 * Linear search of the state's properties by name. It returns null when the property is
	 * absent, and the caller's instanceof test turns that into -1.
	 */
	private static Property<?> getPropertyByName(BlockState state, String name) {
		for (Property<?> property : state.getProperties()) {
			if (property.getName().equals(name)) {
				return property;
			}
		}
		return null;
	}
}
