// Stand-in for Minecraft 1.21.1's Structure.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import java.io.IOException;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
	protected Structure(StructureSettings settings) {}

	public static Structure load(ResourceLocation id) throws IOException {
		JsonObject json = host.Resources.json("data/" + id.namespace() + "/worldgen/structure/" + id.path() + ".json");
		return BuiltInRegistries.STRUCTURE_TYPE.get(ResourceLocation.parse(json.get("type").getAsString())).codec().decode(json);
	}

	public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) {
		// Settings here are the raw JSON; Minecraft decodes biomes, step and terrain adaptation
		// from them.
		return json -> factory.apply(new StructureSettings(json));
	}

	protected static Optional<GenerationStub> onTopOfChunkCenter(GenerationContext context, Heightmap.Types heightmap, Consumer<StructurePiecesBuilder> generator) {
		int x = context.chunkPos().getMiddleBlockX(), z = context.chunkPos().getMiddleBlockZ();
		int y = context.chunkGenerator().getFirstFreeHeight(x, z, heightmap, context.heightAccessor(), context.randomState());
		return Optional.of(new GenerationStub(new BlockPos(x, y, z), generator));
	}

	protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

	public abstract StructureType<?> type();

	public List<StructurePiece> generate(GenerationContext context) {
		StructurePiecesBuilder builder = new StructurePiecesBuilder();
		// Runs the generator without the biome check Minecraft makes, and returns a bare piece
		// list instead of a structure start.
		findGenerationPoint(context).ifPresent(stub -> stub.generator().accept(builder));
		return builder.pieces;
	}

	public record StructureSettings(JsonObject json) {}

	public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, WorldGenLevel heightAccessor, RandomSource random, ChunkPos chunkPos) {}

	public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {}
}
