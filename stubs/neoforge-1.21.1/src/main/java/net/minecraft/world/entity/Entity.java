// Stand-in for Minecraft 1.21.1's Entity.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class Entity {
	private static int lastId;
	/**
	 * Seeded by a counter here; Minecraft's entity random is unseeded.
	 */
	private final RandomSource random = RandomSource.create(++lastId);
	private final Level level;
	private final double x, y, z;

	public Entity(Level level, double x, double y, double z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Level level() { return level; }
	public RandomSource getRandom() { return random; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
}
