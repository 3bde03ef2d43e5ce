/*
 * Defines the ruined city structure type. Its codec builds instances from the standard structure
 * settings. Generation asks the base-class helper, using the WORLD_SURFACE_WG heightmap, to fill a
 * pieces builder with a single RuinedCityPiece that covers the whole city.
 */
package com.quadavel.wastelandreborn.world.city;

import com.mojang.serialization.Codec;
import com.quadavel.wastelandreborn.init.WastelandRebornModStructures;

import java.util.Optional;

import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class RuinedCityStructure extends Structure {

    public static final Codec<RuinedCityStructure> CODEC = m_226607_(RuinedCityStructure::new);

    public RuinedCityStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext context) {
        return m_226585_(context, Heightmap.Types.WORLD_SURFACE_WG, builder -> generatePieces(builder, context));
    }

    private static void generatePieces(StructurePiecesBuilder builder, Structure.GenerationContext context) {
        // The piece is centred on the two coordinates read from the context's f_226628_ value, and
        // it takes its layout seed from the context's random.
        builder.m_142679_(new RuinedCityPiece(context.f_226626_(),
                context.f_226628_().m_151390_(),
                context.f_226628_().m_151393_()));
    }

    @Override
    public StructureType<?> m_213658_() {
        return WastelandRebornModStructures.RUINED_CITY.get();
    }
}
