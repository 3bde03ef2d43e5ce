// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements java.util.function.Supplier<T> {
	final ResourceKey<R> key;
	private T value;

	DeferredHolder(ResourceKey<R> key) { this.key = key; }

	R bind(R value) {
		this.value = (T) value;
		return value;
	}

	/**
	 * Unlike NeoForge, never binds lazily from the registry here.
	 */
	public T get() {
		if (value == null)
			throw new NullPointerException("Trying to access unbound value: " + key.location());
		return value;
	}
}
