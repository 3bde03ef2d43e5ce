// Stand-in for Minecraft 1.20.1's CompoundTag: named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Object> tags = new LinkedHashMap<>();

	public void put(String key, Object value) {
		tags.put(key, value);
	}

	public Object get(String key) {
		return tags.get(key);
	}

	public void m_128405_(String key, int value) {
		tags.put(key, value);
	}

	public void m_128356_(String key, long value) {
		tags.put(key, value);
	}

	public int m_128451_(String key) {
		// Any value that is not an Integer gives 0; Minecraft converts any numeric tag.
		return tags.get(key) instanceof Integer value ? value : 0;
	}

	public long m_128454_(String key) {
		return tags.get(key) instanceof Long value ? value : 0L;
	}
}
