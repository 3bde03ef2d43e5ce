/*
 * Generates a whole ruined city as one structure piece: a square 241 blocks across, centred on a
 * point and holding 10 to 20 buildings on a 20-block grid. Only the centre and a layout seed are
 * stored. Each time a chunk is generated, m_213694_ rebuilds the same layout from that seed, skips
 * buildings far from the chunk, and places the rest clipped to the chunk box. Buildings come from
 * CityBuildingRegistry, and placeBuilding stacks modular ones bottom, middles, top, using the
 * heights that placeTemplate returns.
 */
package com.quadavel.wastelandreborn.world.city;

import com.quadavel.wastelandreborn.init.WastelandRebornModStructures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class RuinedCityPiece extends StructurePiece {

    /**
     * Half-width of the bounding box: grid offsets run from -3 to 3 cells, so at most 60 blocks
     * out, and adding the 32-block margin used per building gives 92, which stays inside 120.
     */
    private static final int CITY_RADIUS = 120;
    private static final int BUILDING_SPACING = 20;
    private static final int MIN_BUILDING_DISTANCE = 14;
    private static final int MIN_BUILDINGS = 10;
    private static final int MAX_BUILDINGS = 20;
    private static final int MIN_FLOORS = 3;
    private static final int MAX_FLOORS = 6;

    private final int centerX;
    private final int centerZ;
    /**
     * Drawn once from the structure random and saved in the tag, so every chunk and every reload
     * derive the same buildings.
     */
    private final long layoutSeed;

    public RuinedCityPiece(RandomSource random, int centerX, int centerZ) {
        super(WastelandRebornModStructures.RUINED_CITY_PIECE.get(), 0, makeBoundingBox(centerX, centerZ));
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.layoutSeed = random.m_188505_();
    }

    /**
     * Reads back the keys written by m_183620_; the names CX, CZ and Seed must match in both
     * places.
     */
    public RuinedCityPiece(StructurePieceSerializationContext context, CompoundTag tag) {
        super(WastelandRebornModStructures.RUINED_CITY_PIECE.get(), tag);
        this.centerX = tag.m_128451_("CX");
        this.centerZ = tag.m_128451_("CZ");
        this.layoutSeed = tag.m_128454_("Seed");
    }

    private static BoundingBox makeBoundingBox(int centerX, int centerZ) {
        return new BoundingBox(
                centerX - CITY_RADIUS, 0, centerZ - CITY_RADIUS,
                centerX + CITY_RADIUS, 320, centerZ + CITY_RADIUS);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("CX", centerX);
        tag.m_128405_("CZ", centerZ);
        tag.m_128356_("Seed", layoutSeed);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator,
            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        // The layout is rebuilt from the stored seed for every chunk, so all chunks agree on it.
        RandomSource cityRandom = RandomSource.m_216335_(layoutSeed);
        StructureTemplateManager templateManager = resolveTemplateManager(level);
        if (templateManager == null) {
            return;
        }

        ServerLevel serverLevel = level.m_6018_();
        RandomState randomState = serverLevel.m_7726_().m_214994_();
        List<BlockPos> buildingOrigins = createBuildingLayout(cityRandom);

        for (BlockPos offset : buildingOrigins) {
            int worldX = centerX + offset.m_123341_();
            int worldZ = centerZ + offset.m_123343_();
            // A 65-block square around the origin at full world height marks the building's reach;
            // buildings whose square misses this chunk's box are skipped before any template is
            // loaded.
            BoundingBox buildingBox = new BoundingBox(
                    worldX - 32, level.m_141937_(), worldZ - 32,
                    worldX + 32, level.m_151558_(), worldZ + 32);
            if (!buildingBox.m_71049_(chunkBox)) {
                continue;
            }

            // Seeded from the layout seed plus the offset's packed long, so a given building gets
            // the same rotation, type, floor count and templates in every chunk that places part
            // of it.
            RandomSource buildingRandom = RandomSource.m_216335_(layoutSeed + offset.m_121878_());
            // Height comes from the generator's worldgen surface heightmap rather than from placed
            // blocks, so all chunks compute the same base height for a building.
            int surfaceY = chunkGenerator.m_214096_(worldX, worldZ, Heightmap.Types.WORLD_SURFACE_WG,
                    level, randomState);
            BlockPos buildingPos = new BlockPos(worldX, surfaceY, worldZ);
            Rotation rotation = Rotation.m_221990_(buildingRandom);

            placeBuilding(templateManager, level, buildingRandom, buildingPos, rotation, chunkBox,
                    CityBuildingRegistry.pickRandom(buildingRandom));
        }
    }

    private List<BlockPos> createBuildingLayout(RandomSource random) {
        // Worked example: a draw of 4 gives targetCount 14 and allows up to 112 placement
        // attempts.
        int targetCount = MIN_BUILDINGS + random.m_188503_(MAX_BUILDINGS - MIN_BUILDINGS + 1);
        int gridWidth = 5 + random.m_188503_(3);
        int gridDepth = 4 + random.m_188503_(3);
        ArrayList<BlockPos> positions = new ArrayList<>();

        // Each attempt picks a grid cell centred on zero: with gridWidth 6, gridX is the draw
        // minus 3, and the offset is that many multiples of 20. Candidates are checked against
        // every accepted position using 14 squared (196).
        for (int attempt = 0; attempt < targetCount * 8 && positions.size() < targetCount; attempt++) {
            int gridX = random.m_188503_(gridWidth) - gridWidth / 2;
            int gridZ = random.m_188503_(gridDepth) - gridDepth / 2;
            BlockPos candidate = new BlockPos(gridX * BUILDING_SPACING, 0, gridZ * BUILDING_SPACING);
            boolean tooClose = false;
            for (BlockPos existing : positions) {
                if (existing.m_123331_(candidate) < MIN_BUILDING_DISTANCE * MIN_BUILDING_DISTANCE) {
                    tooClose = true;
                    break;
                }
            }
            if (!tooClose) {
                positions.add(candidate);
            }
        }

        // Adds cells without the distance check, so at least MIN_BUILDINGS positions come back
        // even when the attempts ran out.
        while (positions.size() < MIN_BUILDINGS) {
            int gridX = random.m_188503_(gridWidth) - gridWidth / 2;
            int gridZ = random.m_188503_(gridDepth) - gridDepth / 2;
            positions.add(new BlockPos(gridX * BUILDING_SPACING, 0, gridZ * BUILDING_SPACING));
        }
        return positions;
    }

    private void placeBuilding(StructureTemplateManager templateManager, ServerLevelAccessor level,
            RandomSource random, BlockPos origin, Rotation rotation, BoundingBox chunkBox,
            CityBuildingRegistry.CityBuildingType building) {
        if (!building.modular()) {
            placeTemplate(templateManager, level, random, building.standaloneOrBottom(), origin, rotation, chunkBox);
            return;
        }

        // The floor count includes the bottom and the top: with floors 5 the loop places middles
        // for floors 1, 2 and 3, giving five stacked segments.
        int floors = MIN_FLOORS + random.m_188503_(MAX_FLOORS - MIN_FLOORS + 1);
        int currentY = origin.m_123342_();
        BlockPos segmentPos = new BlockPos(origin.m_123341_(), currentY, origin.m_123343_());
        // Each segment starts where the previous one ended, so currentY grows by the height of
        // every template placed.
        currentY += placeTemplate(templateManager, level, random, building.standaloneOrBottom(), segmentPos, rotation, chunkBox);

        for (int floor = 1; floor < floors - 1; floor++) {
            segmentPos = new BlockPos(origin.m_123341_(), currentY, origin.m_123343_());
            currentY += placeTemplate(templateManager, level, random, building.pickMiddle(random), segmentPos, rotation, chunkBox);
        }

        segmentPos = new BlockPos(origin.m_123341_(), currentY, origin.m_123343_());
        placeTemplate(templateManager, level, random, building.pickTop(random), segmentPos, rotation, chunkBox);
    }

    // Returns the template's height so the next segment can be stacked on top.
    private int placeTemplate(StructureTemplateManager templateManager, ServerLevelAccessor level,
            RandomSource random, ResourceLocation templateId, BlockPos pos, Rotation rotation,
            BoundingBox chunkBox) {
        StructureTemplate template = templateManager.m_230359_(templateId);
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74379_(rotation)
                .m_74377_(Mirror.NONE)
                .m_74383_(BlockIgnoreProcessor.f_74046_)
                .m_74381_(chunkBox);
        // A fresh random seeded from the building random keeps the draw order fixed across chunks;
        // the chunk box set in the settings limits writes to the current chunk.
        template.m_230328_(level, pos, pos, settings, RandomSource.m_216335_(random.m_188505_()), 2);
        return template.m_163801_().m_123342_();
    }

    /**
     * Returns null for any level that is neither a generation region nor a server level, and
     * m_213694_ then places nothing.
     */
    private static StructureTemplateManager resolveTemplateManager(WorldGenLevel level) {
        if (level instanceof WorldGenRegion region) {
            return region.m_6018_().m_215082_();
        }
        if (level instanceof ServerLevel serverLevel) {
            return serverLevel.m_215082_();
        }
        return null;
    }
}
