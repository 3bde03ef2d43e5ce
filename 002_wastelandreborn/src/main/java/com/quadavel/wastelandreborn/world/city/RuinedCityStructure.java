/*
 * Defines the ruined city structure type. At the chosen chunk, it anchors generation at the chunk
 * centre on the world-generation surface and adds a single RuinedCityPiece there, which does all
 * layout and placement. The piece's layout seed comes from the generation context's random.
 */
package com.quadavel.wastelandreborn.world.city;

import com.mojang.serialization.MapCodec;
import com.quadavel.wastelandreborn.init.WastelandRebornModStructures;

import java.util.Optional;

import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class RuinedCityStructure extends Structure {
    /**
     * Only the shared structure settings are encoded, as the type has no fields of its own.
     */
    public static final MapCodec<RuinedCityStructure> CODEC = simpleCodec(RuinedCityStructure::new);

    public RuinedCityStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        return onTopOfChunkCenter(
                context,
                Heightmap.Types.WORLD_SURFACE_WG,
                builder -> generatePieces(builder, context)
        );
    }

    /**
     * The centre is the chunk's middle block on X and Z; the piece finds the height later for each
     * building.
     */
    private static void generatePieces(StructurePiecesBuilder builder, GenerationContext context) {
        builder.addPiece(new RuinedCityPiece(
                context.random(),
                context.chunkPos().getMiddleBlockX(),
                context.chunkPos().getMiddleBlockZ()
        ));
    }

    @Override
    public StructureType<?> type() {
        return WastelandRebornModStructures.RUINED_CITY.get();
    }
}
