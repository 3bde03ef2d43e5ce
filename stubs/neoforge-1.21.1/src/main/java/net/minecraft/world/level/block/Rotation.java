// Stand-in for Minecraft 1.21.1's Rotation.
package net.minecraft.world.level.block;

public enum Rotation {
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

	public static Rotation getRandom(net.minecraft.util.RandomSource random) {
		return values()[random.nextInt(values().length)];
	}
}
