// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
