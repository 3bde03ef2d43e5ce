// Stand-in for Minecraft 1.20.1's WorldGenRegion: the view of a server level that chunk generation writes through.
package net.minecraft.server.level;

import net.minecraft.world.level.WorldGenLevel;

public class WorldGenRegion implements WorldGenLevel {
	private final ServerLevel level;

	public WorldGenRegion(ServerLevel level) {
		this.level = level;
	}

	@Override
	public ServerLevel m_6018_() {
		return level;
	}

	@Override
	public int m_141937_() {
		return level.m_141937_();
	}

	@Override
	public int m_151558_() {
		return level.m_151558_();
	}
}
