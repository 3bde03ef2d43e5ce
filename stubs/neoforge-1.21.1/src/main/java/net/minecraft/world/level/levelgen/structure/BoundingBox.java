// Stand-in for Minecraft 1.21.1's BoundingBox.
package net.minecraft.world.level.levelgen.structure;

public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
	public boolean intersects(BoundingBox box) {
		return intersects(box.minX, box.minZ, box.maxX, box.maxZ) && maxY >= box.minY && minY <= box.maxY;
	}

	public boolean intersects(int minX, int minZ, int maxX, int maxZ) {
		return this.maxX >= minX && this.minX <= maxX && this.maxZ >= minZ && this.minZ <= maxZ;
	}
}
