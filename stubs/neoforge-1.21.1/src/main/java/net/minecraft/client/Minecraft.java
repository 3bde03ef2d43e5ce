// Stand-in for Minecraft 1.21.1's Minecraft (the client).
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private final SoundManager soundManager = new SoundManager();
	public Player player;

	public static Minecraft getInstance() { return INSTANCE; }
	public SoundManager getSoundManager() { return soundManager; }

	/**
	 * Only the event is posted here; Minecraft also opens the screen.
	 */
	public void setScreen(Screen screen) {
		NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(screen));
	}
}
