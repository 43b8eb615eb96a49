// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** A defaulted registry: an unknown id or value answers the default entry, as BLOCK and ITEM do. */
public class Registry<T> {
	private final Map<Identifier, T> byKey = new HashMap<>();
	private final Map<T, Identifier> keys = new IdentityHashMap<>();
	private final Identifier defaultKey;

	public Registry(Identifier defaultKey) {
		this.defaultKey = defaultKey;
	}

	public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
		// Nothing is ever frozen here, while Minecraft throws on registering into a frozen
		// built-in registry.
		if (registry.byKey.putIfAbsent(id, value) != null)
			throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
		registry.keys.put(value, id);
		return value;
	}

	public Identifier getKey(T value) {
		return keys.getOrDefault(value, defaultKey);
	}

	public T getValue(Identifier id) {
		return byKey.getOrDefault(id, byKey.get(defaultKey));
	}
}
