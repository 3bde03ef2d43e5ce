// Stand-in for Minecraft 1.21.1's Vec3i.
package net.minecraft.core;

public class Vec3i {
	public static final Vec3i ZERO = new Vec3i(0, 0, 0);
	private final int x, y, z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }

	public double distSqr(Vec3i other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean equals(Object other) { return other instanceof Vec3i vec && x == vec.x && y == vec.y && z == vec.z; }
	public int hashCode() { return (y + z * 31) * 31 + x; }
}
