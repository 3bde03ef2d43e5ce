// Stand-in for Minecraft 1.21.1's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import java.util.*;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
	public final List<Packet> sent = new ArrayList<>();

	/**
	 * Records packets instead of sending them.
	 */
	public void send(Packet packet) { sent.add(packet); }
}
