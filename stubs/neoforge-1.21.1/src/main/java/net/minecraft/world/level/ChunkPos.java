// Stand-in for Minecraft 1.21.1's ChunkPos.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
	public int getMiddleBlockX() { return x * 16 + 8; }
	public int getMiddleBlockZ() { return z * 16 + 8; }
}
