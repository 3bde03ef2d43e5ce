// Stand-in for Minecraft 1.21.1's ServerChunkCache.
package net.minecraft.server.level;

import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache {
	private final RandomState randomState = new RandomState();

	public RandomState randomState() { return randomState; }
}
