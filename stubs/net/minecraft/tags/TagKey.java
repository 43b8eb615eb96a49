// Stand-in for Minecraft 1.21.11, not its code (see README).
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
	private static final Map<TagKey<?>, Set<Identifier>> VALUES = new HashMap<>();

	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
		return new TagKey<>(registry, location);
	}

	/**
	 * The ids that the tag's files list, with "#tag" entries resolved: every
	 * data/<namespace>/tags/<registry>/<path>.json on the classpath counts, as the mods' files merge.
	 */
	public static <T> Set<Identifier> values(TagKey<T> tag) {
		Set<Identifier> values = VALUES.get(tag);
		if (values == null) {
			values = new HashSet<>();
			String file = "data/" + tag.location.getNamespace() + "/tags/" + tag.registry.location().getPath() + "/" + tag.location.getPath() + ".json";
			try {
				for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
					try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						// Entries are read as strings only, so an object entry with "id" and
						// "required" throws, and "replace": true is ignored; Minecraft supports
						// both.
						for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
							String id = entry.getAsString();
							if (id.startsWith("#"))
								values.addAll(values(create(tag.registry, Identifier.parse(id.substring(1)))));
							else
								values.add(Identifier.parse(id));
						}
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			VALUES.put(tag, values);
		}
		return values;
	}
}
