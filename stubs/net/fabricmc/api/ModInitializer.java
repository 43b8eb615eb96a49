// Stand-in for Fabric Loader, not its code (see README).
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
