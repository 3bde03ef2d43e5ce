// Stand-in for Minecraft 1.21.1's ChunkGenerator, a flat one.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.*;

public class ChunkGenerator {
	public int getFirstFreeHeight(int x, int z, Heightmap.Types type, WorldGenLevel level, RandomState randomState) {
		return 64;
	}
}
