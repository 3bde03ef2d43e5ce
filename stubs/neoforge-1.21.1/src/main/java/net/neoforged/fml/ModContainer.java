// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
	public final List<ModConfig> configs = new ArrayList<>();

	public void registerConfig(ModConfig.Type type, host.ConfigSpec spec, String fileName) {
		// Only records the config here; NeoForge also loads it and creates its file.
		configs.add(new ModConfig(type, spec, fileName));
	}
}
