// Stand-in for Fabric Loader, not its code (see README).
package net.fabricmc.loader.api;

/**
 * No methods here, unlike Fabric Loader's ModContainer, which gives the mod's metadata.
 */
public interface ModContainer {
}
