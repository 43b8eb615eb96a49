// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
}
