// Stand-in for NeoForge's ScreenEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;

public abstract class ScreenEvent extends net.neoforged.bus.api.Event {
	/**
	 * No setNewScreen or cancelling, unlike NeoForge's.
	 */
	public static class Opening extends ScreenEvent {
		private final Screen newScreen;

		public Opening(Screen newScreen) { this.newScreen = newScreen; }

		public Screen getNewScreen() { return newScreen; }
	}
}
