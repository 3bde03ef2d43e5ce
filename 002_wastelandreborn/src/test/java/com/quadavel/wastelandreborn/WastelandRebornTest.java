/*
 * Tests the client-side load against servers in a temporary folder. They cover registration, the
 * server config file, radiation ambience, the ruined city and its save round trip, stacks cut
 * short by a missing template, the runtime datapack's structure sets, and sound stopping on both
 * server and client. start() reloads the mod and sets config as raw TOML each time, and set() and
 * placement() read the datapack that start's server wrote. The config values are static, and
 * n3RadiationAmbience relies on a later start changing what an already running server reads.
 */
package com.quadavel.wastelandreborn;

import static com.quadavel.wastelandreborn.config.WastelandRebornServerConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.quadavel.wastelandreborn.init.*;
import com.quadavel.wastelandreborn.mixin.NoiseGeneratorSettingsMixin;

import java.io.InputStream;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WastelandRebornTest {
	static final ResourceLocation CITY = ResourceLocation.parse("wasteland_reborn:ruined_city");
	static final ResourceKey<Level> WASTELAND = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("wasteland_reborn:wasteland"));

	/**
	 * Each test method gets its own empty folder, so config text and the datapack never carry over
	 * between tests.
	 */
	@TempDir
	Path world;

	/**
	 * Writes the given TOML text verbatim before the server starts. Keys left out, even with an
	 * empty string, end up at their defaults, as n2ServerConfig shows.
	 */
	MinecraftServer start(String config) throws Exception {
		ModLoader.load(Dist.CLIENT);
		Files.createDirectories(world.resolve("serverconfig"));
		Files.writeString(world.resolve("serverconfig/Wasteland Reborn 2.0.toml"), config);
		var server = new MinecraftServer(world);
		server.start();
		return server;
	}

	String set(String name) throws Exception {
		return Files.readString(world.resolve("datapacks/wasteland_reborn_config/data/wasteland_reborn/worldgen/structure_set/" + name + ".json"));
	}

	/**
	 * Returns one integer placement field per set, in the order the names are given.
	 */
	List<Integer> placement(String key, String... sets) throws Exception {
		var values = new ArrayList<Integer>();
		for (String name : sets)
			values.add(JsonParser.parseString(set(name)).getAsJsonObject().getAsJsonObject("placement").get(key).getAsInt());
		return values;
	}

	@Test
	void n1Load() throws Exception {
		ModLoader.load(Dist.CLIENT);
		assertEquals("[wasteland_reborn:quadavel_desert, wasteland_reborn:quadavel_nordic, wasteland_reborn:quadavel_plains, wasteland_reborn:sound_radiation]",
				BuiltInRegistries.SOUND_EVENT.values.keySet().toString());
		assertSame(WastelandRebornModStructures.RUINED_CITY.get(), BuiltInRegistries.STRUCTURE_TYPE.get(CITY));
		assertSame(WastelandRebornModStructures.RUINED_CITY_PIECE.get(), BuiltInRegistries.STRUCTURE_PIECE.get(CITY));
		// List equality means exactly one config, with equal type, spec and file name.
		assertEquals(List.of(new ModConfig(ModConfig.Type.SERVER, SPEC, "Wasteland Reborn 2.0.toml")), ModLoader.container().configs);
	}

	@Test
	void n2ServerConfig() throws Exception {
		start("");
		String file = Files.readString(world.resolve("serverconfig/Wasteland Reborn 2.0.toml"));
		assertEquals(18, file.lines().filter(line -> line.matches("\\s*\\w+ = .*")).count());
		// The file starts empty and the server fills it: 18 settings, with an interval of 1200 by
		// default.
		assertTrue(file.contains("interval_ticks = 1200") && file.contains("enabled = true"), file);
		start("[radiation]\ninterval_ticks = 300\n");
		// Only interval_ticks was written, so CITY_SPACING keeps its default of 80.
		assertEquals(List.of(300, 80), List.of(RADIATION_SOUND_INTERVAL_TICKS.get(), CITY_SPACING.get()));
	}

	@Test
	void n3RadiationAmbience() throws Exception {
		var server = start("[radiation]\ninterval_ticks = 100\nchance = 1.0\nvolume = 2.5\n");
		var wasteland = server.getLevel(WASTELAND);
		var overworld = server.getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("overworld")));
		server.getPlayerList().getPlayers().addAll(List.of(new ServerPlayer(wasteland, 1, 2, 3), new ServerPlayer(overworld, 1, 2, 3)));
		// Chance 1.0 plays on every interval, so after tick t there are t / 100 sounds; for
		// example, 2 at tick 250.
		for (int tick = 1; tick <= 300; tick++) {
			server.tickServer();
			assertEquals(tick / 100, wasteland.sounds.size());
		}
		var sound = wasteland.sounds.get(0);
		assertEquals(new ServerLevel.PlayedSound(ResourceLocation.parse("wasteland_reborn:sound_radiation"), SoundSource.AMBIENT, 1, 2, 3, 2.5F, sound.pitch()), sound);
		assertTrue(sound.pitch() >= 0.92F && sound.pitch() <= 1.08F && overworld.sounds.isEmpty());
		// The file is rewritten whole: interval stays 100, chance becomes 0 and volume falls back
		// to its default. The server from the first start keeps ticking, and ten more intervals
		// must add nothing.
		start("[radiation]\ninterval_ticks = 100\nchance = 0.0\n");
		for (int tick = 0; tick < 1000; tick++)
			server.tickServer();
		assertEquals(3, wasteland.sounds.size());
	}

	@Test
	void n4RuinedCity() throws Exception {
		var level = start("").getLevel(WASTELAND);
		var piece = level.generate(Structure.load(CITY), new ChunkPos(4, 4)).get(0);
		// Placing for chunk -10, -10, far outside the city, adds nothing; place(piece) alone then
		// places the city.
		level.place(piece, new ChunkPos(-10, -10));
		assertEquals(List.of(), level.placed);
		level.place(piece);
		var buildings = new HashMap<String, TreeMap<Integer, String>>();
		level.placed.forEach(part -> buildings.computeIfAbsent(part.position().getX() + "," + part.position().getZ(), key -> new TreeMap<>())
				.put(part.position().getY(), part.template().path()));
		assertTrue(buildings.size() >= 20 && buildings.size() <= 40, buildings.toString());
		int standalone = 0;
		for (TreeMap<Integer, String> segments : buildings.values()) {
			// A lone y 64 segment named city_k, city_l or city_m counts as standalone. Any other
			// stack has 3 to 6 segments ending in a _top.
			if (segments.size() == 1 && segments.get(64).matches("city/city_[klm]")) {
				standalone++;
				continue;
			}
			assertTrue(segments.size() >= 3 && segments.size() <= 6 && segments.lastEntry().getValue().contains("_top"), segments.toString());
			int y = 64;
			for (var segment : segments.entrySet()) {
				assertEquals(y, segment.getKey());
				// Heights are 7 for a _bottom, 4 for a _top and 5 for anything else, so bottom,
				// middle, middle, top sit at 64, 71, 76 and 81.
				y += segment.getValue().endsWith("_bottom") ? 7 : segment.getValue().contains("_top") ? 4 : 5;
			}
		}
		assertTrue(standalone > 0);
		// A new server on the same folder rebuilds the piece from its saved tag, and the placed
		// list must match in both content and order.
		var loaded = new MinecraftServer(world).getLevel(WASTELAND);
		var context = new StructurePieceSerializationContext();
		loaded.place(StructurePiece.load(context, piece.createTag(context)));
		assertEquals(level.placed, loaded.placed);
	}

	@Test
	void missingTemplateEndsTheStack() throws Exception {
		var level = start("").getLevel(WASTELAND);
		var thread = Thread.currentThread();
		var loader = thread.getContextClassLoader();
		// Until finally restores it, the context class loader answers null for any resource whose
		// name contains _middle, so every middle template is missing.
		thread.setContextClassLoader(new ClassLoader(loader) {
			@Override
			public InputStream getResourceAsStream(String name) {
				return name.contains("_middle") ? null : super.getResourceAsStream(name);
			}
		});
		try {
			level.place(level.generate(Structure.load(CITY), new ChunkPos(4, 4)).get(0));
		} finally {
			thread.setContextClassLoader(loader);
		}
		assertFalse(level.placed.isEmpty());
		// Placing still succeeds, but each stack stops at its first segment: everything sits at y
		// 64, and no _top is placed over the gap.
		assertTrue(level.placed.stream().allMatch(part -> part.position().getY() == 64 && !part.template().path().contains("_top")));
	}

	@Test
	void n5RuntimeDatapack() throws Exception {
		// spacing.city_1 = 120 changes only the city set. The expected spacings are 56 for
		// dungeons_master, 72 for tree_2 and 999999 for the six other sets.
		start("[structures.spacing]\ncity_1 = 120\n");
		assertTrue(Files.exists(world.resolve("datapacks/wasteland_reborn_config/pack.mcmeta")));
		assertEquals(6, JsonParser.parseString(set("dungeons_master")).getAsJsonObject().getAsJsonArray("structures").size());
		assertEquals(List.of(56, 72, 120, 999999, 999999, 999999, 999999, 999999, 999999),
				placement("spacing", "dungeons_master", "tree_2", "city_1", "homestructure_1", "ruins_1", "ruins_2", "cobblestone_1", "stone_1", "seeds_1"));
	}

	@Test
	void configuratorRules() throws Exception {
		// Chance 0 drops ruins_1 from dungeons_master. The separations come out as 9 and 71, one
		// below those sets' spacings of 10 and 72.
		start("[structures.ruins_1]\nchance = 0.0\n[structures.spacing]\ndungeons = 10\n[structures.separation]\ndungeons = 10\ntree_2 = 500\n");
		assertFalse(set("dungeons_master").contains("ruins_1"));
		assertEquals(List.of(9, 71), placement("separation", "dungeons_master", "tree_2"));
		// The second run rewrites the file with city_1 disabled and seven sets at chance 0,
		// ruins_1 included. dungeons_master still keeps one ruins_1 entry of weight 1, and all
		// three sets get spacing 999999.
		String config = "[structures.city_1]\nenabled = false\n";
		for (String name : List.of("homestructure_1", "ruins_1", "ruins_2", "cobblestone_1", "stone_1", "seeds_1", "tree_2"))
			config += "[structures." + name + "]\nchance = 0.0\n";
		start(config);
		assertEquals("[{\"structure\":\"wasteland_reborn:ruins_1\",\"weight\":1}]", JsonParser.parseString(set("dungeons_master")).getAsJsonObject().get("structures").toString());
		assertEquals(List.of(999999, 999999, 999999), placement("spacing", "dungeons_master", "tree_2", "city_1"));
	}

	@Test
	void n6SoundStopperServer() throws Exception {
		var player = new ServerPlayer(start("").getLevel(WASTELAND), 0, 64, 0);
		NeoForge.EVENT_BUS.post(new LivingDeathEvent(player));
		var expected = new ArrayList<ClientboundStopSoundPacket>();
		// Death alone sends, for each of the 4 sounds, a stop for MUSIC, AMBIENT and a null
		// source, giving 12 packets in this order; respawn sends 12 more.
		for (ResourceLocation sound : BuiltInRegistries.SOUND_EVENT.values.keySet())
			for (SoundSource source : new SoundSource[] {SoundSource.MUSIC, SoundSource.AMBIENT, null})
				expected.add(new ClientboundStopSoundPacket(sound, source));
		assertEquals(expected, player.connection.sent);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
		assertEquals(24, player.connection.sent.size());
	}

	@Test
	void n7SoundStopperClient() throws Exception {
		ModLoader.load(Dist.CLIENT);
		var minecraft = Minecraft.getInstance();
		var sounds = minecraft.getSoundManager();
		minecraft.player = new Player(new Level(WASTELAND, true), 0, 64, 0);
		var other = new SoundManager.Playing(ResourceLocation.parse("music.game"), SoundSource.MUSIC);
		// Each trigger (the death screen, the death event and the respawn event) must stop every
		// mod sound and leave music.game playing, since the mod does not register it.
		for (Runnable stopper : List.<Runnable>of(() -> minecraft.setScreen(new DeathScreen()),
				() -> NeoForge.EVENT_BUS.post(new LivingDeathEvent(minecraft.player)), () -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(minecraft.player)))) {
			// playing is reset before every trigger so each one is judged on its own.
			sounds.playing.clear();
			sounds.playing.add(other);
			BuiltInRegistries.SOUND_EVENT.values.keySet().forEach(sound -> sounds.play(sound, SoundSource.MUSIC));
			stopper.run();
			assertEquals(List.of(other), sounds.playing);
		}
	}

	@Test
	void n8SurfaceRuleMixin() {
		SurfaceRules.RuleSource rule = new SurfaceRules.RuleSource() {};
		var mixin = new NoiseGeneratorSettingsMixin();
		// Before a dimension type is set, surfaceRule returns the original rule.
		assertSame(rule, mixin.surfaceRule(arguments -> rule));
		Holder<DimensionType> dimensionType = DimensionType::new;
		mixin.setwasteland_rebornDimensionTypeReference(dimensionType);
		// Once the holder is set, the result must be the instance adaptSurfaceRule gives for it,
		// which is rule itself because adaptSurfaceRule returns its input.
		assertSame(WastelandRebornModBiomes.adaptSurfaceRule(rule, dimensionType), mixin.surfaceRule(arguments -> rule));
	}
}
