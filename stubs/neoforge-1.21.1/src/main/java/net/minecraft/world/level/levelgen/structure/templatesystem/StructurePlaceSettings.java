// Stand-in for Minecraft 1.21.1's StructurePlaceSettings.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePlaceSettings {
	Rotation rotation = Rotation.NONE;
	BoundingBox boundingBox;

	public StructurePlaceSettings setRotation(Rotation rotation) {
		this.rotation = rotation;
		return this;
	}

	public StructurePlaceSettings setBoundingBox(BoundingBox boundingBox) {
		this.boundingBox = boundingBox;
		return this;
	}

	/**
	 * Mirror and processors are dropped here; Minecraft applies both when placing.
	 */
	public StructurePlaceSettings setMirror(Mirror mirror) { return this; }
	public StructurePlaceSettings addProcessor(BlockIgnoreProcessor processor) { return this; }
}
