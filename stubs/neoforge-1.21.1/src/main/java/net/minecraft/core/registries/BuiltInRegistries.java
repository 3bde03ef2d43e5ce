// Stand-in for Minecraft 1.21.1's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public final class BuiltInRegistries {
	/**
	 * These start empty, unlike Minecraft's, which hold the vanilla entries.
	 */
	public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();
	public static final Registry<StructureType<?>> STRUCTURE_TYPE = new Registry<>();
	public static final Registry<StructurePieceType> STRUCTURE_PIECE = new Registry<>();
}
