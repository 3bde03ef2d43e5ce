// Stand-in for Minecraft 1.20.1's BuiltInRegistries: the registries that mods fill on their register events.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public final class BuiltInRegistries {
	/**
	 * This registry starts empty here, whereas Minecraft's SOUND_EVENT registry also holds the
	 * vanilla sounds.
	 */
	public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.f_256840_);
	public static final Registry<StructureType<?>> STRUCTURE_TYPE = new Registry<>(Registries.f_256938_);
	public static final Registry<StructurePieceType> STRUCTURE_PIECE = new Registry<>(Registries.f_256786_);
	public static final List<Registry<?>> ALL = List.of(SOUND_EVENT, STRUCTURE_TYPE, STRUCTURE_PIECE);

	private BuiltInRegistries() {
	}
}
