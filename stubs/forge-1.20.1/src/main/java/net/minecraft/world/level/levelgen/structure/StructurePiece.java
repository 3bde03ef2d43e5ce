// Stand-in for Minecraft 1.20.1's StructurePiece: a box, saved to a tag and made again by its registered type.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
	private final StructurePieceType type;
	private final int genDepth;
	private final BoundingBox boundingBox;

	protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
		this.type = type;
		this.genDepth = genDepth;
		this.boundingBox = boundingBox;
	}

	protected StructurePiece(StructurePieceType type, CompoundTag tag) {
		this(type, tag.m_128451_("GD"), box((int[]) tag.get("BB")));
	}

	private static BoundingBox box(int[] bounds) {
		return new BoundingBox(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
	}

	public BoundingBox getBoundingBox() {
		return boundingBox;
	}

	/**
	 * Writes no "O" orientation entry, unlike Minecraft, which saves the piece's facing with BB
	 * and GD.
	 */
	public final CompoundTag createTag(StructurePieceSerializationContext context) {
		CompoundTag tag = new CompoundTag();
		tag.put("id", BuiltInRegistries.STRUCTURE_PIECE.getKey(type).toString());
		tag.put("BB", new int[] {boundingBox.minX(), boundingBox.minY(), boundingBox.minZ(), boundingBox.maxX(), boundingBox.maxY(), boundingBox.maxZ()});
		tag.m_128405_("GD", genDepth);
		m_183620_(context, tag);
		return tag;
	}

	/** Makes the piece again through the StructurePieceType registered under the tag's id. */
	public static StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
		return BuiltInRegistries.STRUCTURE_PIECE.get(new ResourceLocation((String) tag.get("id"))).load(context, tag);
	}

	protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

	public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator,
		RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot);
}
