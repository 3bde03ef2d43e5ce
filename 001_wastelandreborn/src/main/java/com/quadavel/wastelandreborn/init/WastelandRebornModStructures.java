/*
 * Holds deferred registers for the ruined city structure type and its piece type, both under the
 * mod id. register must be called with the mod bus, as the mod constructor does, before either
 * entry resolves.
 */
package com.quadavel.wastelandreborn.init;

import com.quadavel.wastelandreborn.WastelandRebornMod;
import com.quadavel.wastelandreborn.world.city.RuinedCityPiece;
import com.quadavel.wastelandreborn.world.city.RuinedCityStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class WastelandRebornModStructures {

	public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
		DeferredRegister.create(Registries.f_256938_, WastelandRebornMod.MODID);
	public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE_TYPES =
		DeferredRegister.create(Registries.f_256786_, WastelandRebornMod.MODID);

	public static final RegistryObject<StructureType<RuinedCityStructure>> RUINED_CITY =
		STRUCTURE_TYPES.register("ruined_city", () -> () -> RuinedCityStructure.CODEC);
	public static final RegistryObject<StructurePieceType> RUINED_CITY_PIECE =
		STRUCTURE_PIECE_TYPES.register("ruined_city", () -> RuinedCityPiece::new);

	private WastelandRebornModStructures() {
	}

	public static void register(IEventBus bus) {
		STRUCTURE_TYPES.register(bus);
		STRUCTURE_PIECE_TYPES.register(bus);
	}

}
