// Stand-in for Minecraft 1.21.1's StructurePiece.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.*;

public abstract class StructurePiece {
	private final StructurePieceType type;
	protected final BoundingBox boundingBox;

	/**
	 * genDepth is ignored and never saved, while Minecraft keeps it and writes it as GD.
	 */
	protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
		this.type = type;
		this.boundingBox = boundingBox;
	}

	public StructurePiece(StructurePieceType type, CompoundTag tag) {
		this(type, 0, box(tag.getIntArray("BB")));
	}

	private static BoundingBox box(int[] b) {
		return new BoundingBox(b[0], b[1], b[2], b[3], b[4], b[5]);
	}

	public static StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
		return BuiltInRegistries.STRUCTURE_PIECE.get(ResourceLocation.parse(tag.getString("id"))).load(context, tag);
	}

	public final CompoundTag createTag(StructurePieceSerializationContext context) {
		CompoundTag tag = new CompoundTag();
		BoundingBox b = boundingBox;
		tag.putString("id", BuiltInRegistries.STRUCTURE_PIECE.getKey(type).toString());
		tag.putIntArray("BB", new int[] {b.minX(), b.minY(), b.minZ(), b.maxX(), b.maxY(), b.maxZ()});
		addAdditionalSaveData(context, tag);
		return tag;
	}

	protected abstract void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag);

	public abstract void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot);

	public BoundingBox getBoundingBox() { return boundingBox; }
}
