// Stand-in for Minecraft 1.21.1's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	public void putInt(String key, int value) { values.put(key, value); }
	public void putLong(String key, long value) { values.put(key, value); }
	public void putString(String key, String value) { values.put(key, value); }
	public void putIntArray(String key, int[] value) { values.put(key, value); }
	public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
	public long getLong(String key) { return values.get(key) instanceof Long value ? value : 0; }
	public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
	/**
	 * A missing key gives six zeros here, unlike Minecraft, which gives an empty array.
	 */
	public int[] getIntArray(String key) { return values.get(key) instanceof int[] value ? value : new int[6]; }
}
