/*
 * Declares deferred registers for a structure type and a structure piece type, both named
 * ruined_city in the wasteland_reborn namespace. register attaches both registers to the given mod
 * bus, and neither supplier can resolve until that has happened.
 */
package com.quadavel.wastelandreborn.init;

import com.quadavel.wastelandreborn.world.city.RuinedCityPiece;
import com.quadavel.wastelandreborn.world.city.RuinedCityStructure;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class WastelandRebornModStructures {
	public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
			DeferredRegister.create(Registries.STRUCTURE_TYPE, "wasteland_reborn");
	public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE_TYPES =
			DeferredRegister.create(Registries.STRUCTURE_PIECE, "wasteland_reborn");

	/**
	 * The outer lambda is the registry supplier, and the inner lambda is the StructureType itself,
	 * which only returns the codec used to read the structure from data.
	 */
	public static final Supplier<StructureType<RuinedCityStructure>> RUINED_CITY = STRUCTURE_TYPES.register(
			"ruined_city", () -> () -> RuinedCityStructure.CODEC
	);
	/**
	 * The piece type rebuilds a saved piece from its NBT tag alone; the context argument is not
	 * used.
	 */
	public static final Supplier<StructurePieceType> RUINED_CITY_PIECE = STRUCTURE_PIECE_TYPES.register(
			"ruined_city", () -> (context, tag) -> new RuinedCityPiece(tag)
	);

	private WastelandRebornModStructures() {
	}

	public static void register(IEventBus modEventBus) {
		STRUCTURE_TYPES.register(modEventBus);
		STRUCTURE_PIECE_TYPES.register(modEventBus);
	}
}
