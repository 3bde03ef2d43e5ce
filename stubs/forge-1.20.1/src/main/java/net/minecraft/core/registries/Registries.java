// Stand-in for Minecraft 1.20.1's Registries: the keys of the registries the mod uses.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public final class Registries {
	public static final ResourceKey<Registry<Level>> f_256858_ = key("dimension");
	public static final ResourceKey<Registry<StructureType<?>>> f_256938_ = key("worldgen/structure_type");
	public static final ResourceKey<Registry<StructurePieceType>> f_256786_ = key("worldgen/structure_piece");
	public static final ResourceKey<Registry<SoundEvent>> f_256840_ = key("sound_event");

	private Registries() {
	}

	private static <T> ResourceKey<Registry<T>> key(String name) {
		return new ResourceKey<>(new ResourceLocation("minecraft", "root"), new ResourceLocation("minecraft", name));
	}
}
