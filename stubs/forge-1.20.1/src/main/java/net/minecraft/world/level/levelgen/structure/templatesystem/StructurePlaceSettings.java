// Stand-in for Minecraft 1.20.1's StructurePlaceSettings: the rotation and the box a template is placed with (no mirror but NONE, no blocks to process).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePlaceSettings {
	Rotation rotation = Rotation.NONE;
	BoundingBox boundingBox;

	public StructurePlaceSettings m_74379_(Rotation rotation) {
		this.rotation = rotation;
		return this;
	}

	/**
	 * The mirror here and the processor below are ignored; Minecraft applies both when placing.
	 */
	public StructurePlaceSettings m_74377_(Mirror mirror) {
		return this;
	}

	public StructurePlaceSettings m_74383_(BlockIgnoreProcessor processor) {
		return this;
	}

	public StructurePlaceSettings m_74381_(BoundingBox boundingBox) {
		this.boundingBox = boundingBox;
		return this;
	}
}
