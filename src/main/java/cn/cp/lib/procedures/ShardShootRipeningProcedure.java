/*
 * Spends a stack of embryo shards to ripen matching crops in a 16-block line next to the given
 * position, using one shard for each crop grown. The crop tag is built from the shard's item id.
 * The facing picks which line is scanned at the same height, and the unspent part of the stack is
 * returned.
 */
package cn.cp.lib.procedures;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class ShardShootRipeningProcedure {
	public static ItemStack execute(LevelAccessor world, double x, double y, double z, Direction direction, ItemStack itemstack) {
		if (direction == null)
			return ItemStack.EMPTY;
		String objectTag = "";
		ItemStack returnStack = ItemStack.EMPTY;
		double setX = 0;
		double sx = 0;
		double sz = 0;
		double nameLocation = 0;
		double zRepeat = 0;
		double setZ = 0;
		double xRepeat = 0;
		double stackNum = 0;
		// 根据命名约定，直接拿出它的种子标签
		nameLocation = BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString().indexOf("_embryo_shard", 0);
		if (nameLocation > 0) {
			// Cuts off the 7-character namespace prefix: an id such as cp_lib:wheat_embryo_shard
			// yields the tag cp_lib:crop_dimension_wheat.
			objectTag = "cp_lib:crop_dimension_" + BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString().substring(7, (int) nameLocation);
		}
		// 根据朝向确定基于实体的偏移值
		setX = 0;
		setZ = 0;
		xRepeat = 1;
		zRepeat = 1;
		// East scans x+16 down to x+1 and west scans x-1 down to x-16; south and north do the same
		// along z. Up or down leaves a single check at the position itself.
		if (direction == Direction.EAST) {
			setX = 16;
			xRepeat = 16;
		} else if (direction == Direction.WEST) {
			setX = -1;
			xRepeat = 16;
		} else if (direction == Direction.SOUTH) {
			setZ = 16;
			zRepeat = 16;
		} else if (direction == Direction.NORTH) {
			setZ = -1;
			zRepeat = 16;
		}
		returnStack = itemstack.copy();
		stackNum = itemstack.getCount();
		{
			sx = setX;
			for (int index0 = 0; index0 < (int) (xRepeat); index0++) {
				sz = setZ;
				for (int index1 = 0; index1 < (int) (zRepeat); index1++) {
					if (world.getBlockState(BlockPos.containing(x + sx, y, z + sz)).is(TagKey.create(Registries.BLOCK, Identifier.parse(objectTag.toLowerCase(Locale.ENGLISH))))) {
						// Only crops at age 6 or below, or with no integer age, are grown, and
						// each one costs a shard.
						if ((getPropertyByName(world.getBlockState(BlockPos.containing(x + sx, y, z + sz)), "age") instanceof IntegerProperty _getip14 ? world.getBlockState(BlockPos.containing(x + sx, y, z + sz)).getValue(_getip14) : -1) <= 6) {
							// Once no shards are left nothing more is grown. The break ends only
							// the inner loop, so this check repeats for each later immature crop.
							if (stackNum == 0) {
								returnStack = new ItemStack(Blocks.AIR);
								break;
							}
							CropGrowingProcedure.execute(world, x + sx, y, z + sz, world.getBlockState(BlockPos.containing(x + sx, y, z + sz)));
							if (world instanceof ServerLevel _level) {
								// Puffs of particles at the four corners of the block.
								_level.sendParticles(ParticleTypes.COMPOSTER, (x + sx) + 0.2, y + 0.3, (z + sz) + 0.8, 3, 0, 0.1, 0.1, 0.1);
							}
							if (world instanceof ServerLevel _level) {
								_level.sendParticles(ParticleTypes.COMPOSTER, (x + sx) + 0.2, y + 0.3, (z + sz) + 0.2, 3, 0.1, 0.1, 0, 0.1);
							}
							if (world instanceof ServerLevel _level) {
								_level.sendParticles(ParticleTypes.COMPOSTER, (x + sx) + 0.8, y + 0.3, (z + sz) + 0.2, 3, 0.1, 0.1, 0, 0.1);
							}
							if (world instanceof ServerLevel _level) {
								_level.sendParticles(ParticleTypes.COMPOSTER, (x + sx) + 0.8, y + 0.3, (z + sz) + 0.8, 3, 0, 0.1, 0.1, 0.1);
							}
							stackNum -= 1;
						}
					}
					sz -= 1;
				}
				sx -= 1;
			}
		}
		// Example: 5 shards and 3 immature crops return a stack of 2, while spending all shards
		// returns an empty stack.
		if (stackNum != 0) { // 未完全催熟时返回剩余的物品堆
			returnStack.setCount((int) (stackNum));
		} else {
			returnStack = ItemStack.EMPTY;
		}
		return returnStack;
	}

	/**
	 * Looks up the property by name in the same way as in the reactor procedure, returning null
	 * when the state has no such property.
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
