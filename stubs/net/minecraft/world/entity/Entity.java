// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final Vec3 position;

	protected Entity(double x, double y, double z) {
		this.position = new Vec3(x, y, z);
	}

	public Vec3 position() {
		return position;
	}
}
