// Stand-in for Minecraft 1.20.1's ServerLevelAccessor: gives the ServerLevel behind it.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
	ServerLevel m_6018_();
}
