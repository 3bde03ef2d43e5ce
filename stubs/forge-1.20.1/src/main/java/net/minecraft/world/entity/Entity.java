// Stand-in for Minecraft 1.20.1's Entity: a level, a position and its own seeded random.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class Entity {
	private final Level level;
	private final double x;
	private final double y;
	private final double z;
	private final RandomSource random;

	public Entity(Level level, double x, double y, double z, long seed) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		// The caller seeds this random here; Minecraft seeds each entity's random itself.
		this.random = RandomSource.m_216335_(seed);
	}

	public Level m_9236_() {
		return level;
	}

	public RandomSource m_217043_() {
		return random;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}
}
