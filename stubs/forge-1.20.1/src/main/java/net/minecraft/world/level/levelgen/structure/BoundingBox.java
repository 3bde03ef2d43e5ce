// Stand-in for Minecraft 1.20.1's BoundingBox.
package net.minecraft.world.level.levelgen.structure;

/**
 * Inverted bounds are kept as given here; Minecraft swaps each min and max that are out of order.
 */
public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
	public boolean m_71049_(BoundingBox other) {
		return maxX >= other.minX && minX <= other.maxX && maxZ >= other.minZ && minZ <= other.maxZ && maxY >= other.minY && minY <= other.maxY;
	}

	/** The part of this box inside the other; null when they don't meet. */
	public BoundingBox intersection(BoundingBox other) {
		if (!m_71049_(other))
			return null;
		return new BoundingBox(Math.max(minX, other.minX), Math.max(minY, other.minY), Math.max(minZ, other.minZ),
			Math.min(maxX, other.maxX), Math.min(maxY, other.maxY), Math.min(maxZ, other.maxZ));
	}
}
