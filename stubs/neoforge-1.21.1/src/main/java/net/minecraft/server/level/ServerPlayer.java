// Stand-in for Minecraft 1.21.1's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();

	public ServerPlayer(ServerLevel level, double x, double y, double z) { super(level, x, y, z); }

	public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
