/*
 * Tests the mod on servers started in a temporary world folder. They cover what loading registers,
 * the config file's defaults and edits, radiation sounds per interval and per level, the ruined
 * city's stacked buildings, saving and reloading a city piece, delayed server work and the surface
 * rule hook. The mod loads once for the class, so all tests share its registries. Config edits go
 * through start(), which boots one server to write the default file, edits that file, then boots
 * the server the test uses.
 */
package com.quadavel.wastelandreborn;

import static org.junit.jupiter.api.Assertions.*;

import com.quadavel.wastelandreborn.config.WastelandRebornServerConfig;
import com.quadavel.wastelandreborn.init.WastelandRebornModBiomes;

import java.nio.file.*;
import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.*;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class WastelandRebornTest {

	private static final ResourceLocation WASTELAND = new ResourceLocation("wasteland_reborn", "wasteland");

	/**
	 * JUnit gives each test method its own empty folder, so config edits never carry from one test
	 * into the next.
	 */
	@TempDir
	Path world;

	@BeforeAll
	static void load() throws Exception {
		ModLoader.load(Dist.DEDICATED_SERVER);
	}

	/** Starts a server in the world after writing the settings into its config file, as a user edits it. */
	private MinecraftServer start(Map<String, Object> settings) throws Exception {
		// This first server start writes the default config file, which the block below then loads
		// and edits.
		new MinecraftServer(world, 1L).start();
		// sync() makes save() finish writing to disk before it returns, so the file is complete
		// when the second server reads it.
		try (CommentedFileConfig config = CommentedFileConfig.builder(world.resolve("serverconfig/Wasteland Reborn 2.0.toml")).sync().build()) {
			config.load();
			// Keys are dotted paths, so radiation.interval_ticks is set under the [radiation]
			// table.
			settings.forEach(config::set);
			config.save();
		}
		MinecraftServer server = new MinecraftServer(world, 3L);
		server.start();
		return server;
	}

	@Test
	void loadingRegistersSoundsStructureAndServerConfig() {
		// Registry keeps insertion order, so this string also fixes the order in which the four
		// sounds are registered.
		assertEquals("[wasteland_reborn:quadavel_desert, wasteland_reborn:quadavel_nordic, wasteland_reborn:quadavel_plains, wasteland_reborn:sound_radiation]",
			BuiltInRegistries.SOUND_EVENT.keySet().toString());
		assertTrue(BuiltInRegistries.STRUCTURE_TYPE.get(new ResourceLocation("wasteland_reborn", "ruined_city")) != null);
		assertTrue(BuiltInRegistries.STRUCTURE_PIECE.get(new ResourceLocation("wasteland_reborn", "ruined_city")) != null);
		assertEquals("Wasteland Reborn 2.0.toml", ModLoadingContext.get().configs.get(0).fileName());
	}

	@Test
	void serverConfigIsWrittenWithDefaultsAndEditsAreRead() throws Exception {
		new MinecraftServer(world, 1L).start();
		String file = Files.readString(world.resolve("serverconfig/Wasteland Reborn 2.0.toml"));
		// Counts key = value lines at any indentation, which gives 18 settings across all
		// sections.
		assertEquals(18, file.lines().filter(line -> line.matches("\\s*\\w+ = .*")).count());
		// Defaults are written with their comments and one tab per nesting level: volume 0.9 sits
		// under [radiation], and homestructure_1's chance 0.04 sits two levels deep. The whole
		// file is the failure message.
		assertTrue(file.contains("#Radiation ambience volume.\n\tvolume = 0.9") && file.contains("[structures.homestructure_1]\n\t\t#Spawn chance for homestructure_1 [0..1]. 0 disables structure, 1 is very frequent.\n\t\tchance = 0.04"), file);
		start(Map.of("radiation.interval_ticks", 250, "structures.city_1.enabled", false));
		assertEquals(250, WastelandRebornServerConfig.RADIATION_SOUND_INTERVAL_TICKS.get());
		assertFalse(WastelandRebornServerConfig.CITY_ENABLED.get());
	}

	@Test
	void radiationIsHeardOnEachIntervalInTheWastelandOnly() throws Exception {
		// Chance 1.0 makes every interval play, so the count is exact at tick / 100; for example,
		// it is 1 from tick 100 through 199 and 3 at tick 300.
		MinecraftServer server = start(Map.of("radiation.interval_ticks", 100, "radiation.chance", 1.0, "radiation.volume", 2.5));
		ServerLevel wasteland = server.getLevel(WASTELAND);
		ServerLevel overworld = server.getLevel(new ResourceLocation("minecraft", "overworld"));
		server.m_6846_().m_11314_().addAll(List.of(new ServerPlayer(wasteland, 1, 64, 2, 7L), new ServerPlayer(overworld, 1, 64, 2, 8L)));
		for (int tick = 1; tick <= 300; tick++) {
			server.tickServer();
			assertEquals(tick / 100, wasteland.sounds.size());
		}
		ServerLevel.PlayedSound sound = wasteland.sounds.get(0);
		// The expected record takes its pitch from the sound itself because pitch varies. Position
		// 1, 64, 2 is the wasteland player's, and volume 2.5 is the config value.
		assertEquals(new ServerLevel.PlayedSound(new ResourceLocation("wasteland_reborn", "sound_radiation"), SoundSource.AMBIENT, 1, 64, 2, 2.5F, sound.pitch()), sound);
		assertTrue(sound.pitch() >= 0.92F && sound.pitch() <= 1.08F && overworld.sounds.isEmpty());
		// The file still holds interval 100 and volume 2.5 from the first edit, and only chance
		// changes. The first server keeps ticking, and the count staying at 3 over ten more
		// intervals shows it now reads chance 0.
		start(Map.of("radiation.chance", 0.0));
		for (int tick = 0; tick < 1000; tick++)
			server.tickServer();
		assertEquals(3, wasteland.sounds.size());
	}

	/** The city's buildings: each building's position with its segments by height. */
	private static Map<String, Map<Integer, String>> buildings(ServerLevel level) {
		Map<String, Map<Integer, String>> buildings = new TreeMap<>();
		// Keyed by x and z only. merge is used instead of put so that a repeated placement at the
		// same height fails unless it names the same template.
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
		// The box is centred on the chunk's middle block (3 * 16 + 8 = 56 and -2 * 16 + 8 = -24),
		// reaches 120 blocks each way and runs from y 0 to 320.
		assertEquals(new BoundingBox(56 - 120, 0, -24 - 120, 56 + 120, 320, -24 + 120), pieces.get(0).getBoundingBox());
		Map<String, Map<Integer, String>> buildings = buildings(level);
		assertTrue(buildings.size() >= 10 && buildings.size() <= 20, buildings.size() + " buildings");
		Set<Integer> segmentCounts = new HashSet<>();
		for (Map<Integer, String> segments : buildings.values()) {
			List<String> templates = new ArrayList<>(segments.values());
			// Each segment must start where the one below it ends: y grows by the y of m_163801_()
			// for that template, so a first template giving 7 puts the next segment at 71.
			int y = 64;
			for (Map.Entry<Integer, String> segment : segments.entrySet()) {
				assertEquals(y, segment.getKey());
				y += server.templates.m_230359_(new ResourceLocation("wasteland_reborn", segment.getValue())).m_163801_().m_123342_();
			}
			segmentCounts.add(templates.size());
			// city_k, city_l and city_m stand alone as one segment. Every other building is a
			// _bottom, then only _middle segments, then a _top, with 3 to 6 segments in all.
			if (templates.get(0).matches("city/city_[klm]"))
				assertEquals(1, templates.size());
			else
				assertTrue(templates.size() >= 3 && templates.size() <= 6 && templates.get(0).endsWith("_bottom") && templates.get(templates.size() - 1).contains("_top")
					&& templates.subList(1, templates.size() - 1).stream().allMatch(template -> template.contains("_middle")), templates.toString());
		}
		// Both kinds must occur: at least one single-segment building and at least one other
		// segment count.
		assertTrue(segmentCounts.contains(1) && segmentCounts.size() > 1, segmentCounts.toString());

		// Calling m_213694_ for a box at 4000 to 4015, far outside the city's box, must add no
		// placement.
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
		// A second server with seed 99 rebuilds the piece from its tag, so equal placements show
		// that the tag, not the world seed, decides the buildings.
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
		// Both are queued before any tick and picked up on tick 1, so delay 2 runs on tick 3 and
		// delay 5 on tick 6; run order follows the delay, not the queue order.
		assertEquals(List.of("two on 3", "five on 6"), ran);
	}

	@Test
	void surfaceRuleIsGivenBackUnchanged() {
		SurfaceRules.RuleSource rule = new SurfaceRules.RuleSource() {
		};
		// A null dimension type is accepted, and the same instance comes back.
		assertSame(rule, WastelandRebornModBiomes.adaptSurfaceRule(rule, null));
	}
}
