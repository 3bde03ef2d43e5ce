// Stand-in for Minecraft 1.20.1's Structure: made from its worldgen JSON, it gives the pieces to place at a chunk.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import host.Resources;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
	protected final StructureSettings settings;

	protected Structure(StructureSettings settings) {
		this.settings = settings;
	}

	public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
		// Settings keep the raw JSON here; Minecraft decodes biomes, step, spawn overrides and
		// terrain adaptation from it.
		return json -> factory.apply(new StructureSettings(json));
	}

	/** The structure that data/<namespace>/worldgen/structure/<path>.json describes, made by its type's codec. */
	public static Structure load(ResourceLocation id) throws IOException {
		JsonObject json = Resources.json("data/" + id.namespace() + "/worldgen/structure/" + id.path() + ".json");
		return BuiltInRegistries.STRUCTURE_TYPE.get(new ResourceLocation(json.get("type").getAsString())).codec().parse(json);
	}

	protected static Optional<GenerationStub> m_226585_(GenerationContext context, Heightmap.Types heightmap, Consumer<StructurePiecesBuilder> generator) {
		int x = context.f_226628_().m_151390_();
		int z = context.f_226628_().m_151393_();
		int y = context.chunkGenerator().m_214096_(x, z, heightmap, context.heightAccessor(), context.randomState());
		return Optional.of(new GenerationStub(new BlockPos(x, y, z), generator));
	}

	protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

	public abstract StructureType<?> m_213658_();

	/**
	 * Returns the pieces without a biome check, unlike Minecraft, whose generate tests the biome
	 * at the stub's position and returns a StructureStart.
	 */
	public List<StructurePiece> generate(GenerationContext context) {
		StructurePiecesBuilder builder = new StructurePiecesBuilder();
		m_214086_(context).ifPresent(stub -> stub.generator().accept(builder));
		return builder.pieces;
	}

	public record StructureSettings(JsonObject json) {
	}

	public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, WorldGenLevel heightAccessor, RandomSource f_226626_, ChunkPos f_226628_) {
	}

	public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
	}
}
