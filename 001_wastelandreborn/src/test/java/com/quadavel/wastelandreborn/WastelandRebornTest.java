package com.quadavel.wastelandreborn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.quadavel.wastelandreborn.config.WastelandRebornServerConfig;
import com.quadavel.wastelandreborn.init.WastelandRebornModBiomes;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WastelandRebornTest {

	private static final ResourceLocation WASTELAND = new ResourceLocation("wasteland_reborn", "wasteland");

	@TempDir
	Path world;

	@BeforeAll
	static void load() throws Exception {
		ModLoader.load(Dist.DEDICATED_SERVER);
	}

	/** Starts a server in the world after writing the settings into its config file, as a user edits it. */
	private MinecraftServer start(Map<String, Object> settings) throws Exception {
		new MinecraftServer(world, 1L).start();
		try (CommentedFileConfig config = CommentedFileConfig.builder(world.resolve("serverconfig/Wasteland Reborn 2.0.toml")).sync().build()) {
			config.load();
			settings.forEach(config::set);
			config.save();
		}
		MinecraftServer server = new MinecraftServer(world, 3L);
		server.start();
		return server;
	}

	@Test
	void loadingRegistersSoundsStructureAndServerConfig() {
		assertEquals("[wasteland_reborn:quadavel_desert, wasteland_reborn:quadavel_nordic, wasteland_reborn:quadavel_plains, wasteland_reborn:sound_radiation]",
			BuiltInRegistries.SOUND_EVENT.keySet().toString());
		assertTrue(BuiltInRegistries.STRUCTURE_TYPE.get(new ResourceLocation("wasteland_reborn", "ruined_city")) != null);
		assertTrue(BuiltInRegistries.STRUCTURE_PIECE.get(new ResourceLocation("wasteland_reborn", "ruined_city")) != null);
		assertEquals("Wasteland Reborn 2.0.toml", ModLoadingContext.get().configs.get(0).fileName());
	}

	@Test
	void serverConfigIsWrittenWithDefaultsAndEditsAreRead() throws Exception {
		new MinecraftServer(world, 1L).start();
		try (CommentedFileConfig config = CommentedFileConfig.builder(world.resolve("serverconfig/Wasteland Reborn 2.0.toml")).sync().build()) {
			config.load();
			Map<String, Object> defaults = Map.ofEntries(Map.entry("structures.homestructure_1.chance", 0.04), Map.entry("structures.ruins_1.chance", 0.03),
				Map.entry("structures.ruins_2.chance", 0.03), Map.entry("structures.cobblestone_1.chance", 0.025), Map.entry("structures.stone_1.chance", 0.025),
				Map.entry("structures.tree_2.chance", 0.05), Map.entry("structures.seeds_1.chance", 0.03), Map.entry("structures.spacing.dungeons", 56),
				Map.entry("structures.separation.dungeons", 20), Map.entry("structures.spacing.tree_2", 72), Map.entry("structures.separation.tree_2", 24),
				Map.entry("structures.spacing.exclusion_chunks", 20), Map.entry("structures.city_1.enabled", true), Map.entry("structures.spacing.city_1", 80),
				Map.entry("structures.separation.city_1", 32), Map.entry("radiation.interval_ticks", 1200), Map.entry("radiation.chance", 0.3), Map.entry("radiation.volume", 0.9));
			defaults.forEach((path, value) -> assertEquals(value, config.get(path), path));
			assertTrue(config.getComment("radiation.volume").contains("Radiation ambience volume."));
		}
		start(Map.of("radiation.interval_ticks", 250, "structures.city_1.enabled", false));
		assertEquals(250, WastelandRebornServerConfig.RADIATION_SOUND_INTERVAL_TICKS.get());
		assertFalse(WastelandRebornServerConfig.CITY_ENABLED.get());
	}

	@Test
	void radiationIsHeardOnEachIntervalInTheWastelandOnly() throws Exception {
		MinecraftServer server = start(Map.of("radiation.interval_ticks", 100, "radiation.chance", 1.0, "radiation.volume", 2.5));
		ServerLevel wasteland = server.getLevel(WASTELAND);
		ServerLevel overworld = server.getLevel(new ResourceLocation("minecraft", "overworld"));
		server.m_6846_().m_11314_().addAll(List.of(new ServerPlayer(wasteland, 1, 64, 2, 7L), new ServerPlayer(overworld, 1, 64, 2, 8L)));
		for (int tick = 1; tick < 100; tick++)
			server.tickServer();
		assertTrue(wasteland.sounds.isEmpty());
		server.tickServer();
		assertEquals(1, wasteland.sounds.size());
		ServerLevel.PlayedSound sound = wasteland.sounds.get(0);
		assertEquals("wasteland_reborn:sound_radiation " + SoundSource.AMBIENT + " 2.5 1.0 64.0 2.0", sound.sound() + " " + sound.source() + " " + sound.volume() + " " + sound.x() + " " + sound.y() + " " + sound.z());
		assertTrue(sound.pitch() >= 0.92F && sound.pitch() <= 1.08F);
		assertTrue(overworld.sounds.isEmpty());
	}

	@Test
	void noRadiationAtChanceZero() throws Exception {
		MinecraftServer server = start(Map.of("radiation.interval_ticks", 100, "radiation.chance", 0.0));
		ServerLevel wasteland = server.getLevel(WASTELAND);
		server.m_6846_().m_11314_().add(new ServerPlayer(wasteland, 0, 64, 0, 7L));
		for (int tick = 0; tick < 1000; tick++)
			server.tickServer();
		assertTrue(wasteland.sounds.isEmpty());
	}

	/** The city's buildings: each building's position with its segments by height. */
	private static Map<String, Map<Integer, String>> buildings(ServerLevel level) {
		Map<String, Map<Integer, String>> buildings = new TreeMap<>();
		level.placements.forEach(placed -> buildings.computeIfAbsent(placed.pos().m_123341_() + " " + placed.pos().m_123343_(), key -> new TreeMap<>())
			.merge(placed.pos().m_123342_(), placed.template().path(), (one, other) -> {
				assertEquals(one, other, "chunks disagree on the segment");
				return one;
			}));
		return buildings;
	}

	@Test
	void ruinedCityStacksItsBuildingsOnEveryChunkAlike() throws Exception {
		MinecraftServer server = start(Map.of());
		ServerLevel level = server.getLevel(WASTELAND);
		List<StructurePiece> pieces = level.generate(Structure.load(new ResourceLocation("wasteland_reborn", "ruined_city")), new ChunkPos(3, -2));
		assertEquals(1, pieces.size());
		assertEquals(new BoundingBox(56 - 120, 0, -24 - 120, 56 + 120, 320, -24 + 120), pieces.get(0).getBoundingBox());
		Map<String, Map<Integer, String>> buildings = buildings(level);
		assertTrue(buildings.size() >= 10 && buildings.size() <= 20, buildings.size() + " buildings");
		Set<Integer> segmentCounts = new HashSet<>();
		for (Map<Integer, String> segments : buildings.values()) {
			List<String> templates = new ArrayList<>(segments.values());
			int y = 64;
			for (Map.Entry<Integer, String> segment : segments.entrySet()) {
				assertEquals(y, segment.getKey());
				y += server.templates.m_230359_(new ResourceLocation("wasteland_reborn", segment.getValue())).m_163801_().m_123342_();
			}
			segmentCounts.add(templates.size());
			if (templates.get(0).matches("city/city_[klm]"))
				assertEquals(1, templates.size());
			else
				assertTrue(templates.size() >= 3 && templates.size() <= 6 && templates.get(0).endsWith("_bottom") && templates.get(templates.size() - 1).contains("_top")
					&& templates.subList(1, templates.size() - 1).stream().allMatch(template -> template.contains("_middle")), templates.toString());
		}
		assertTrue(segmentCounts.contains(1) && segmentCounts.size() > 1, segmentCounts.toString());

		int placed = level.placements.size();
		pieces.get(0).m_213694_(new WorldGenRegion(level), new StructureManager(), server.generator, RandomSource.m_216335_(1L),
			new BoundingBox(4000, -64, 4000, 4015, 320, 4015), new ChunkPos(250, 250), null);
		assertEquals(placed, level.placements.size());
	}

	@Test
	void savedAndLoadedCityPlacesTheSameBuildings() throws Exception {
		MinecraftServer server = start(Map.of());
		ServerLevel level = server.getLevel(WASTELAND);
		StructurePiece piece = level.generate(Structure.load(new ResourceLocation("wasteland_reborn", "ruined_city")), new ChunkPos(0, 0)).get(0);
		StructurePieceSerializationContext context = new StructurePieceSerializationContext();
		ServerLevel other = new MinecraftServer(world, 99L).getLevel(WASTELAND);
		other.place(StructurePiece.load(context, piece.createTag(context)));
		assertEquals(level.placements, other.placements);
	}

	@Test
	void queuedWorkRunsItsDelayAfterThePickUpTick() throws Exception {
		MinecraftServer server = start(Map.of());
		List<String> ran = new ArrayList<>();
		WastelandRebornMod.queueServerWork(5, () -> ran.add("five on " + server.m_129921_()));
		WastelandRebornMod.queueServerWork(2, () -> ran.add("two on " + server.m_129921_()));
		for (int tick = 0; tick < 10; tick++)
			server.tickServer();
		assertEquals(List.of("two on 3", "five on 6"), ran);
	}

	@Test
	void surfaceRuleIsGivenBackUnchanged() {
		SurfaceRules.RuleSource rule = new SurfaceRules.RuleSource() {
		};
		assertSame(rule, WastelandRebornModBiomes.adaptSurfaceRule(rule, null));
	}
}
