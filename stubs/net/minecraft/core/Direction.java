// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.core;

public enum Direction {
	/**
	 * No UP or DOWN here, which Minecraft's Direction also has.
	 */
	NORTH, SOUTH, WEST, EAST
}
