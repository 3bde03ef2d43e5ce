/*
 * On each server tick that falls on the configured interval, picks players in the wasteland
 * dimension at random and plays the radiation sound at their position. The interval, chance and
 * volume are read from the server config on every tick, so config changes take effect without a
 * restart. Each selected player gets an independently rolled pitch.
 */
package com.quadavel.wastelandreborn.world;

import com.quadavel.wastelandreborn.config.WastelandRebornServerConfig;
import com.quadavel.wastelandreborn.init.WastelandRebornModSounds;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "wasteland_reborn")
public class WastelandRadiationAmbience {
	private static final ResourceKey<Level> WASTELAND_LEVEL = ResourceKey.create(
			Registries.DIMENSION,
			ResourceLocation.fromNamespaceAndPath("wasteland_reborn", "wasteland")
	);

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		int interval = WastelandRebornServerConfig.RADIATION_SOUND_INTERVAL_TICKS.get();
		// Returns early on every tick except multiples of the interval. The interval <= 0 guard
		// prevents a modulo by zero if the config ever returns 0.
		if (interval <= 0 || event.getServer().getTickCount() % interval != 0) {
			return;
		}
		double chance = WastelandRebornServerConfig.RADIATION_SOUND_CHANCE.get();
		float volume = WastelandRebornServerConfig.RADIATION_SOUND_VOLUME.get().floatValue();
		for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
			if (!player.level().dimension().equals(WASTELAND_LEVEL)) {
				continue;
			}
			// nextDouble returns a value in [0, 1), so with a chance of 0.30 about 30% of players
			// pass this check, and with a chance of 1.0 every player does.
			if (player.getRandom().nextDouble() > chance) {
				continue;
			}
			ServerLevel level = player.serverLevel();
			// A null player argument means the sound is sent to all nearby listeners, including
			// this player. Pitch falls between 0.92 and 1.08.
			level.playSound(
					null,
					player.getX(),
					player.getY(),
					player.getZ(),
					WastelandRebornModSounds.SOUND_RADIATION.get(),
					SoundSource.AMBIENT,
					volume,
					0.92F + player.getRandom().nextFloat() * 0.16F
			);
		}
	}
}
