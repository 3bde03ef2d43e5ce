// Stand-in for Minecraft 1.21.1's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ServerLevel extends Level implements WorldGenLevel {
	public record PlayedSound(ResourceLocation sound, SoundSource source, double x, double y, double z, float volume, float pitch) {}

	public record PlacedTemplate(ResourceLocation template, BlockPos position, Rotation rotation, BoundingBox part) {}

	public final List<PlayedSound> sounds = new ArrayList<>();
	public final List<PlacedTemplate> placed = new ArrayList<>();
	private final MinecraftServer server;
	private final ServerChunkCache chunkSource = new ServerChunkCache();
	private final ChunkGenerator generator = new ChunkGenerator();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	/**
	 * Records the sound here instead of sending it to nearby players as Minecraft does.
	 */
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new PlayedSound(sound.getLocation(), source, x, y, z, volume, pitch));
	}

	public StructureTemplateManager getStructureManager() { return server.getStructureManager(); }
	public ServerChunkCache getChunkSource() { return chunkSource; }
	public ServerLevel getLevel() { return this; }

	public List<StructurePiece> generate(Structure structure, ChunkPos chunk) {
		return structure.generate(new Structure.GenerationContext(generator, chunkSource.randomState(), this, random(chunk), chunk));
	}

	public void place(StructurePiece piece) {
		BoundingBox box = piece.getBoundingBox();
		for (int x = box.minX() >> 4; x <= box.maxX() >> 4; x++)
			for (int z = box.minZ() >> 4; z <= box.maxZ() >> 4; z++)
				place(piece, new ChunkPos(x, z));
	}

	public void place(StructurePiece piece, ChunkPos chunk) {
		BoundingBox box = piece.getBoundingBox();
		BoundingBox chunkBox = new BoundingBox(chunk.x() * 16, -64, chunk.z() * 16, chunk.x() * 16 + 15, 319, chunk.z() * 16 + 15);
		BlockPos pivot = new BlockPos((box.minX() + box.maxX()) / 2, box.minY(), (box.minZ() + box.maxZ()) / 2);
		piece.postProcess(new WorldGenRegion(this), new StructureManager(), generator, random(chunk), chunkBox, chunk, pivot);
	}

	private static RandomSource random(ChunkPos chunk) {
		return RandomSource.create(chunk.x() * 341873128712L + chunk.z() * 132897987541L);
	}
}
