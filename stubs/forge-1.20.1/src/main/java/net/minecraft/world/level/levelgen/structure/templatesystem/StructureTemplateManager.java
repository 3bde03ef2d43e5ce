// Stand-in for Minecraft 1.20.1's StructureTemplateManager: templates read from data/<namespace>/structures/<path>.nbt.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import host.Resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
	private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

	public StructureTemplate m_230359_(ResourceLocation id) {
		return templates.computeIfAbsent(id, key -> {
			try {
				return new StructureTemplate(key, Resources.templateSize("data/" + key.namespace() + "/structures/" + key.path() + ".nbt"));
			} catch (IOException e) {
				// A missing file throws here, where Minecraft's getOrCreate caches an empty
				// template.
				throw new UncheckedIOException(e);
			}
		});
	}
}
