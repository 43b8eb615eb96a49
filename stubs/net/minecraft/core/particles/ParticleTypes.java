// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType PORTAL = new SimpleParticleType();
	public static final SimpleParticleType COMPOSTER = new SimpleParticleType();
}
