// Stand-in for Minecraft 1.21.1's Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	public final Map<ResourceLocation, T> values = new LinkedHashMap<>();

	public T get(ResourceLocation id) { return values.get(id); }

	public ResourceLocation getKey(T value) {
		return values.keySet().stream().filter(id -> values.get(id) == value).findFirst().orElse(null);
	}
}
