// Stand-in for Minecraft 1.20.1's Holder.
package net.minecraft.core;

/**
 * Empty here; Minecraft's Holder declares value().
 */
public interface Holder<T> {
}
