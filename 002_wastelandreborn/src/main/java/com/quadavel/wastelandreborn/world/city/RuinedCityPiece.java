/*
 * Lays out and places an entire ruined city as one structure piece spanning 481 by 481 blocks
 * around a centre. The piece stores only the centre and a layout seed. postProcess is called for
 * each chunk the box touches, and every call rebuilds the same building plans from that seed. It
 * then skips buildings that cannot reach the chunk, finds the ground height for the rest and
 * stacks their segment templates, clipped to the chunk. Plans and each building's placement random
 * come only from the seed, offset and index, so the parts of one building placed from different
 * chunks line up.
 */
package com.quadavel.wastelandreborn.world.city;

import com.quadavel.wastelandreborn.init.WastelandRebornModStructures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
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
     * Half-width of the piece's box. 240 on each side of the centre gives 481 blocks across,
     * beyond the widest layout offset of 150 plus the 28-block footprint.
     */
    private static final int CITY_RADIUS = 240;
    private static final int BUILDING_SPACING = 25;
    /**
     * This is 28 squared. Layout points lie on a 25-block grid, so the same cell (0) and an
     * orthogonal neighbour (625) are rejected, while a diagonal neighbour (1250) is accepted.
     */
    private static final int MIN_BUILDING_DISTANCE_SQ = 784;
    private static final int MIN_BUILDINGS = 20;
    private static final int MAX_BUILDINGS = 40;
    private static final int MIN_FLOORS = 3;
    private static final int MAX_FLOORS = 6;
    /**
     * Reach in blocks on each side of a building origin, used by both chunk overlap tests.
     */
    private static final int BUILDING_FOOTPRINT = 28;
    /**
     * 96 blocks, the height given to the building box in the vertical overlap test.
     */
    private static final int MAX_BUILDING_HEIGHT = MAX_FLOORS * 16;

    private final int centerX;
    private final int centerZ;
    /**
     * Drawn once from the structure random and saved. It alone determines the layout, the building
     * types, the rotations and the placement randoms.
     */
    private final long layoutSeed;

    public RuinedCityPiece(RandomSource random, int centerX, int centerZ) {
        super(WastelandRebornModStructures.RUINED_CITY_PIECE.get(), 0, makeBoundingBox(centerX, centerZ));
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.layoutSeed = random.nextLong();
    }

    /**
     * Loads a saved piece. The keys must match addAdditionalSaveData so that a reloaded city
     * regenerates the same layout.
     */
    public RuinedCityPiece(CompoundTag tag) {
        super(WastelandRebornModStructures.RUINED_CITY_PIECE.get(), tag);
        this.centerX = tag.getInt("CX");
        this.centerZ = tag.getInt("CZ");
        this.layoutSeed = tag.getLong("Seed");
    }

    private static BoundingBox makeBoundingBox(int centerX, int centerZ) {
        // The vertical span is fixed from Y 0 to 320; the ground height is found later for each
        // building, not here.
        return new BoundingBox(
                centerX - CITY_RADIUS,
                0,
                centerZ - CITY_RADIUS,
                centerX + CITY_RADIUS,
                320,
                centerZ + CITY_RADIUS
        );
    }

    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putInt("CX", this.centerX);
        tag.putInt("CZ", this.centerZ);
        tag.putLong("Seed", this.layoutSeed);
    }

    @Override
    public void postProcess(
            WorldGenLevel level,
            StructureManager structureManager,
            ChunkGenerator chunkGenerator,
            RandomSource random,
            BoundingBox chunkBox,
            ChunkPos chunkPos,
            BlockPos pivot
    ) {
        // With no template manager nothing can be placed, so the chunk is left untouched.
        StructureTemplateManager templateManager = resolveTemplateManager(level);
        if (templateManager == null) {
            return;
        }

        RandomState randomState = resolveRandomState(level);
        // Rebuilt from the saved seed on every call; the same seed yields the same plans in every
        // chunk.
        List<BuildingPlan> plans = createBuildingPlans(this.layoutSeed);
        for (int index = 0; index < plans.size(); index++) {
            BuildingPlan plan = plans.get(index);
            int worldX = this.centerX + plan.offset().getX();
            int worldZ = this.centerZ + plan.offset().getZ();
            // The cheap horizontal test runs first, so ground height is only queried for buildings
            // that can reach this chunk.
            if (!buildingHorizontallyIntersectsChunk(worldX, worldZ, chunkBox)) {
                continue;
            }

            // Height comes from the generator's world-generation surface heightmap rather than
            // from placed blocks, so it is the same whichever chunk asks.
            int surfaceY = chunkGenerator.getFirstFreeHeight(worldX, worldZ, Heightmap.Types.WORLD_SURFACE_WG, level, randomState);
            BlockPos buildingOrigin = new BlockPos(worldX, surfaceY, worldZ);
            // Once the base height is known, the full box up to MAX_BUILDING_HEIGHT above it must
            // also meet the chunk.
            if (!buildingIntersectsChunk(buildingOrigin, chunkBox)) {
                continue;
            }

            // A fresh random per building from a fixed seed. Templates draw the same values for
            // this building in each chunk, independent of the chunk's own random.
            RandomSource placementRandom = RandomSource.create(plan.placementSeed(index, this.layoutSeed));
            placeBuilding(templateManager, level, placementRandom, buildingOrigin, plan, chunkBox);
        }
    }

    private List<BuildingPlan> createBuildingPlans(long seed) {
        RandomSource layoutRandom = RandomSource.create(seed);
        List<BlockPos> offsets = createBuildingLayout(layoutRandom);
        List<BuildingPlan> plans = new ArrayList<>(offsets.size());

        for (int index = 0; index < offsets.size(); index++) {
            BlockPos offset = offsets.get(index);
            // Each building gets its own random from the layout seed, its packed offset and its
            // index. The index keeps duplicate offsets from the top-up step apart.
            RandomSource buildingRandom = RandomSource.create(seed ^ offset.asLong() ^ (index * 7342871L));
            CityBuildingRegistry.CityBuildingType building = CityBuildingRegistry.pickRandom(buildingRandom);
            Rotation rotation = Rotation.getRandom(buildingRandom);
            // Gives 3 to 6 floors inclusive.
            int floors = MIN_FLOORS + buildingRandom.nextInt(MAX_FLOORS - MIN_FLOORS + 1);
            List<ResourceLocation> segments = resolveSegments(building, floors, buildingRandom);
            plans.add(new BuildingPlan(offset, rotation, floors, segments));
        }

        return plans;
    }

    /**
     * Returns exactly floors segments for a modular type: the bottom, floors minus two middles,
     * then one top. For example, 5 floors gives bottom, three middles, top. A standalone type
     * returns its single template whatever floors is.
     */
    private static List<ResourceLocation> resolveSegments(
            CityBuildingRegistry.CityBuildingType building,
            int floors,
            RandomSource random
    ) {
        if (!building.modular()) {
            return List.of(building.standaloneOrBottom());
        }

        List<ResourceLocation> segments = new ArrayList<>(floors);
        segments.add(building.standaloneOrBottom());
        for (int floor = 1; floor < floors - 1; floor++) {
            segments.add(building.pickMiddle(random));
        }
        segments.add(building.pickTop(random));
        // Returned as an immutable copy, so a plan's segments cannot change after creation.
        return List.copyOf(segments);
    }

    /**
     * Picks grid cells centred on the city: a width of 11 to 13 cells and a depth of 10 to 12,
     * with 25 blocks per cell. With a width of 11, gridX runs from 0 - 5 to 10 - 5, so x offsets
     * go from -125 to 125. An even depth of 10 gives -5 to 4, one cell more on the negative side.
     */
    private List<BlockPos> createBuildingLayout(RandomSource random) {
        int targetCount = MIN_BUILDINGS + random.nextInt(MAX_BUILDINGS - MIN_BUILDINGS + 1);
        int gridWidth = 11 + random.nextInt(3);
        int gridDepth = 10 + random.nextInt(3);
        List<BlockPos> positions = new ArrayList<>();

        // Allows up to eight tries per wanted building. Rejected candidates still use up a try, so
        // a crowded grid can end below targetCount.
        for (int attempt = 0; attempt < targetCount * 8 && positions.size() < targetCount; attempt++) {
            int gridX = random.nextInt(gridWidth) - gridWidth / 2;
            int gridZ = random.nextInt(gridDepth) - gridDepth / 2;
            BlockPos candidate = new BlockPos(gridX * BUILDING_SPACING, 0, gridZ * BUILDING_SPACING);

            boolean tooClose = false;
            for (BlockPos existing : positions) {
                if (existing.distSqr(candidate) < MIN_BUILDING_DISTANCE_SQ) {
                    tooClose = true;
                    break;
                }
            }
            if (!tooClose) {
                positions.add(candidate);
            }
        }

        // Top up to the minimum count, ignoring the spacing check
        while (positions.size() < MIN_BUILDINGS) {
            // Positions here may repeat earlier ones exactly, so two buildings can share an
            // origin; the loop stops once 20 exist.
            int gridX = random.nextInt(gridWidth) - gridWidth / 2;
            int gridZ = random.nextInt(gridDepth) - gridDepth / 2;
            positions.add(new BlockPos(gridX * BUILDING_SPACING, 0, gridZ * BUILDING_SPACING));
        }

        return positions;
    }

    /**
     * Uses the X and Z overlap check on a square reaching BUILDING_FOOTPRINT each way, because
     * rotation about the origin can swing the template into any quadrant.
     */
    private static boolean buildingHorizontallyIntersectsChunk(int worldX, int worldZ, BoundingBox chunkBox) {
        return chunkBox.intersects(
                worldX - BUILDING_FOOTPRINT,
                worldZ - BUILDING_FOOTPRINT,
                worldX + BUILDING_FOOTPRINT,
                worldZ + BUILDING_FOOTPRINT
        );
    }

    private static boolean buildingIntersectsChunk(BlockPos origin, BoundingBox chunkBox) {
        // The same square, extended from the ground height up by MAX_BUILDING_HEIGHT.
        BoundingBox buildingBox = new BoundingBox(
                origin.getX() - BUILDING_FOOTPRINT,
                origin.getY(),
                origin.getZ() - BUILDING_FOOTPRINT,
                origin.getX() + BUILDING_FOOTPRINT,
                origin.getY() + MAX_BUILDING_HEIGHT,
                origin.getZ() + BUILDING_FOOTPRINT
        );
        return chunkBox.intersects(buildingBox);
    }

    /**
     * Stacks segments from the ground up, each starting at the height where the previous one
     * ended. A segment with no template stops the stack, leaving the floors above it unplaced.
     */
    private void placeBuilding(
            StructureTemplateManager templateManager,
            ServerLevelAccessor level,
            RandomSource random,
            BlockPos origin,
            BuildingPlan plan,
            BoundingBox chunkBox
    ) {
        int currentY = origin.getY();
        for (ResourceLocation segmentId : plan.segments()) {
            BlockPos segmentPos = new BlockPos(origin.getX(), currentY, origin.getZ());
            int segmentHeight = placeTemplate(templateManager, level, random, segmentId, segmentPos, plan.rotation(), chunkBox);
            if (segmentHeight <= 0) {
                break;
            }
            // Example: a 12-high bottom placed at Y 70 puts the next segment at Y 82.
            currentY += segmentHeight;
        }
    }

    private int placeTemplate(
            StructureTemplateManager templateManager,
            ServerLevelAccessor level,
            RandomSource random,
            ResourceLocation templateId,
            BlockPos pos,
            Rotation rotation,
            BoundingBox chunkBox
    ) {
        // getOrCreate yields an empty template for an unknown id, detected here by its zero size.
        StructureTemplate template = templateManager.getOrCreate(templateId);
        if (template.getSize().equals(Vec3i.ZERO)) {
            return 0;
        }

        // The template turns about pos, the pivot passed below. The chunk box clips blocks to the
        // current chunk, so each call places only its own part, and structure blocks in the
        // template are dropped.
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .setRotation(rotation)
                .setMirror(Mirror.NONE)
                .addProcessor(BlockIgnoreProcessor.STRUCTURE_BLOCK)
                .setBoundingBox(chunkBox);

        // Flag 2 sends block changes to clients without neighbour updates.
        template.placeInWorld(level, pos, pos, settings, random, 2);
        // Rotation does not change the Y size, so it is the height to add before the next segment.
        return template.getSize().getY();
    }

    /**
     * During chunk generation the level is a WorldGenRegion, whose backing server level owns the
     * template manager.
     */
    private static StructureTemplateManager resolveTemplateManager(WorldGenLevel level) {
        if (level instanceof WorldGenRegion region) {
            return region.getLevel().getStructureManager();
        }
        if (level instanceof ServerLevel serverLevel) {
            return serverLevel.getStructureManager();
        }
        return null;
    }

    private static RandomState resolveRandomState(WorldGenLevel level) {
        if (level instanceof WorldGenRegion region) {
            return region.getLevel().getChunkSource().randomState();
        }
        if (level instanceof ServerLevel serverLevel) {
            return serverLevel.getChunkSource().randomState();
        }
        // Not reached from postProcess, which has already returned for any level that is neither
        // type.
        throw new IllegalStateException("Cannot resolve RandomState for " + level);
    }

    /**
     * One building: its grid offset from the centre, its rotation, its floor count and its
     * template ids ordered from bottom to top.
     */
    private record BuildingPlan(BlockPos offset, Rotation rotation, int floors, List<ResourceLocation> segments) {
        private long placementSeed(int index, long layoutSeed) {
            // Shifting the index into the high 32 bits and mixing in a constant builds this seed
            // differently from the layout random's seed, from the same inputs.
            return layoutSeed ^ offset.asLong() ^ ((long) index << 32) ^ 0xC17E5EEDL;
        }
    }
}
