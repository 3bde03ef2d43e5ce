/*
 * Plays the radiation ambience to players in the level keyed wasteland_reborn:wasteland. At each
 * server tick end it checks the interval, then for each listed player it rolls against the chance
 * and plays the sound at that player's position. Config values are read on each firing, so the
 * latest loaded values are used.
 */
package com.quadavel.wastelandreborn.world;

import com.quadavel.wastelandreborn.WastelandRebornMod;
import com.quadavel.wastelandreborn.config.WastelandRebornServerConfig;
import com.quadavel.wastelandreborn.init.WastelandRebornModSounds;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WastelandRebornMod.MODID)
public class WastelandRadiationAmbience {

	private static final ResourceKey<Level> WASTELAND_LEVEL = ResourceKey.m_135785_(
		Registries.f_256858_,
		new ResourceLocation(WastelandRebornMod.MODID, "wasteland")
	);

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		int interval = WastelandRebornServerConfig.RADIATION_SOUND_INTERVAL_TICKS.get();
		// The <= 0 check prevents a modulo by zero, which would throw. With an interval of 1200,
		// the sound is tried only when m_129921_ is 0, 1200, 2400 and so on.
		if (interval <= 0 || event.getServer().m_129921_() % interval != 0)
			return;

		double chance = WastelandRebornServerConfig.RADIATION_SOUND_CHANCE.get();
		float volume = WastelandRebornServerConfig.RADIATION_SOUND_VOLUME.get().floatValue();

		for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
			if (!player.m_9236_().m_46472_().equals(WASTELAND_LEVEL))
				continue;
			// A player is skipped when the m_188500_ draw exceeds chance, so a higher chance lets
			// more draws through.
			if (player.m_217043_().m_188500_() > chance)
				continue;

			ServerLevel level = player.m_284548_();
			// Pitch is 0.92 plus 0.16 times the m_188501_ draw, e.g. a draw of 0.5 gives 1.0.
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WastelandRebornModSounds.SOUND_RADIATION.get(), SoundSource.AMBIENT, volume, 0.92F + player.m_217043_().m_188501_() * 0.16F);
		}
	}

}
