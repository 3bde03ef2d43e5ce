// Stand-in for Minecraft 1.20.1's ServerLevel: keeps the sounds played and the templates placed, and generates structures.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ServerLevel extends Level implements WorldGenLevel {
	public final List<PlayedSound> sounds = new ArrayList<>();
	public final List<PlacedTemplate> placements = new ArrayList<>();
	private final MinecraftServer server;
	private final ServerChunkCache chunkSource = new ServerChunkCache(new RandomState());

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension);
		this.server = server;
	}

	/**
	 * Only records the sound; Minecraft sends it to the players in range.
	 */
	public void m_6263_(Entity player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new PlayedSound(sound.location(), source, x, y, z, volume, pitch));
	}

	public ServerChunkCache m_7726_() {
		return chunkSource;
	}

	public StructureTemplateManager m_215082_() {
		return server.templates;
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	@Override
	public int m_141937_() {
		// These limits are fixed for every level here; Minecraft takes the build limits from the
		// level's dimension type.
		return -64;
	}

	@Override
	public int m_151558_() {
		return 320;
	}

	/** Generates the structure at the chunk and places each of its pieces. */
	public List<StructurePiece> generate(Structure structure, ChunkPos chunk) {
		List<StructurePiece> pieces = structure.generate(new Structure.GenerationContext(server.generator, chunkSource.m_214994_(), this, chunkRandom(chunk.x(), chunk.z()), chunk));
		pieces.forEach(this::place);
		return pieces;
	}

	/** Calls the piece's postProcess for every chunk its box covers, as chunk generation does. */
	public void place(StructurePiece piece) {
		BoundingBox box = piece.getBoundingBox();
		for (int chunkX = box.minX() >> 4; chunkX <= box.maxX() >> 4; chunkX++) {
			for (int chunkZ = box.minZ() >> 4; chunkZ <= box.maxZ() >> 4; chunkZ++) {
				BoundingBox chunkBox = new BoundingBox(chunkX << 4, m_141937_(), chunkZ << 4, (chunkX << 4) + 15, m_151558_(), (chunkZ << 4) + 15);
				piece.m_213694_(new WorldGenRegion(this), new StructureManager(), server.generator, chunkRandom(chunkX, chunkZ),
					chunkBox, new ChunkPos(chunkX, chunkZ), new BlockPos(chunkX << 4, 0, chunkZ << 4));
			}
		}
	}

	private RandomSource chunkRandom(int chunkX, int chunkZ) {
		return RandomSource.m_216335_(server.seed ^ chunkX * 341873128712L ^ chunkZ * 132897987541L);
	}

	public record PlayedSound(ResourceLocation sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
	}

	public record PlacedTemplate(ResourceLocation template, BlockPos pos, Rotation rotation, BoundingBox part) {
	}
}
