// Stand-in for Minecraft 1.20.1's ServerPlayer: a player standing in a server level.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
	public ServerPlayer(ServerLevel level, double x, double y, double z, long seed) {
		super(level, x, y, z, seed);
	}

	public ServerLevel m_284548_() {
		return (ServerLevel) m_9236_();
	}
}
