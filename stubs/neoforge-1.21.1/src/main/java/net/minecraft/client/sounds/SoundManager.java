// Stand-in for Minecraft 1.21.1's SoundManager.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
	public record Playing(ResourceLocation sound, SoundSource source) {}

	public final List<Playing> playing = new ArrayList<>();

	/**
	 * Records the sound instead of playing it, unlike Minecraft.
	 */
	public void play(ResourceLocation sound, SoundSource source) { playing.add(new Playing(sound, source)); }

	public void stop(ResourceLocation sound, SoundSource source) {
		playing.removeIf(playing -> playing.sound().equals(sound) && (source == null || playing.source() == source));
	}
}
