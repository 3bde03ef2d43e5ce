// Stand-in for Minecraft 1.21.1's Level.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

public class Level {
	private final ResourceKey<Level> dimension;
	private final boolean clientSide;

	public Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.clientSide = clientSide;
	}

	public ResourceKey<Level> dimension() { return dimension; }
	public boolean isClientSide() { return clientSide; }
}
