// Stand-in for Minecraft 1.20.1's RandomSource: a seeded random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
	private RandomSource(long seed) {
		super(seed);
	}

	public static RandomSource m_216335_(long seed) {
		return new RandomSource(seed);
	}

	public int m_188503_(int bound) {
		return nextInt(bound);
	}

	public long m_188505_() {
		return nextLong();
	}

	public double m_188500_() {
		return nextDouble();
	}

	public float m_188501_() {
		return nextFloat();
	}
}
