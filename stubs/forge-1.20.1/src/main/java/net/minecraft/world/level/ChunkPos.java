// Stand-in for Minecraft 1.20.1's ChunkPos.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
	public int m_151390_() {
		return (x << 4) + 8;
	}

	public int m_151393_() {
		return (z << 4) + 8;
	}
}
