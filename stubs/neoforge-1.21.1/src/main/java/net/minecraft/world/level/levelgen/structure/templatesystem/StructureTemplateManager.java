// Stand-in for Minecraft 1.21.1's StructureTemplateManager.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.*;
import java.util.*;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
	private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

	public StructureTemplate getOrCreate(ResourceLocation id) {
		return templates.computeIfAbsent(id, key -> {
			try {
				int[] size = host.Resources.templateSize("data/" + id.namespace() + "/structure/" + id.path() + ".nbt");
				// Only the size is read, not the template's blocks or entities.
				return new StructureTemplate(id, new Vec3i(size[0], size[1], size[2]));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
}
