/*
 * Entry point that the loader builds with the mod's event bus and container. The constructor
 * attaches the sound registry and the structure registrations to that bus, then registers the
 * server config spec under a fixed file name.
 */
package com.quadavel.wastelandreborn;

import com.quadavel.wastelandreborn.config.WastelandRebornServerConfig;
import com.quadavel.wastelandreborn.init.WastelandRebornModSounds;
import com.quadavel.wastelandreborn.init.WastelandRebornModStructures;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(WastelandRebornMod.MODID)
public class WastelandRebornMod {

	public static final Logger LOGGER = LogManager.getLogger(WastelandRebornMod.class);
	public static final String MODID = "wasteland_reborn";

	public WastelandRebornMod(IEventBus modEventBus, ModContainer modContainer) {
		WastelandRebornModSounds.REGISTRY.register(modEventBus);
		WastelandRebornModStructures.register(modEventBus);
		// The tests write and read exactly this file name under the world's serverconfig folder.
		modContainer.registerConfig(ModConfig.Type.SERVER, WastelandRebornServerConfig.SPEC, "Wasteland Reborn 2.0.toml");
	}

}
