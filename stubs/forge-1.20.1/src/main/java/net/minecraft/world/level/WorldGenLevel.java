// Stand-in for Minecraft 1.20.1's WorldGenLevel: a level that generation writes to, with its build heights.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
	int m_141937_();

	int m_151558_();
}
