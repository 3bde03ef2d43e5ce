// Stand-in for Minecraft 1.20.1's ChunkGenerator: a flat world whose ground is at one height.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
	private final int groundHeight;

	public ChunkGenerator(int groundHeight) {
		this.groundHeight = groundHeight;
	}

	/**
	 * Every column and heightmap type gives the one ground height here; Minecraft computes it from
	 * the terrain.
	 */
	public int m_214096_(int x, int z, Heightmap.Types heightmap, WorldGenLevel level, RandomState randomState) {
		return groundHeight;
	}
}
