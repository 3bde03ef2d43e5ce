/*
 * Runs the mod through a whole session and prints each result instead of asserting anything. The
 * order matters: ModLoader.load has to run before the registry printout, and config values are
 * read only after server.start(), which is when the world's serverconfig file is read. One player
 * is placed in each level at the same position, so the two levels' sound counts can be compared.
 * The city's placed templates are then grouped into buildings by column and rotation.
 */
package com.quadavel.wastelandreborn;

import com.quadavel.wastelandreborn.config.WastelandRebornServerConfig;
import com.quadavel.wastelandreborn.init.WastelandRebornModBiomes;

import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

// The start of 001: loads the mod in the stand-in Forge host, starts a server in the world folder given, and prints what the mod did there.
public class WastelandRebornExample {

	public static void main(String[] args) throws Exception {
		// With no argument, the world folder is world, relative to the working directory.
		Path world = Path.of(args.length > 0 ? args[0] : "world");
		ModLoader.load(Dist.DEDICATED_SERVER);
		System.out.println("Registered sounds " + BuiltInRegistries.SOUND_EVENT.keySet() + ", structure types " + BuiltInRegistries.STRUCTURE_TYPE.keySet()
			+ ", structure piece types " + BuiltInRegistries.STRUCTURE_PIECE.keySet() + ", server configs " + ModLoadingContext.get().configs.stream().map(ModConfig::fileName).toList());

		MinecraftServer server = new MinecraftServer(world, 2026L);
		server.start();
		// The tick loop below runs ten of these intervals; for example, an interval of 100 gives
		// 1000 ticks.
		int interval = WastelandRebornServerConfig.RADIATION_SOUND_INTERVAL_TICKS.get();
		System.out.println("Read " + world.resolve("serverconfig").resolve("Wasteland Reborn 2.0.toml") + ": radiation every " + interval + " ticks, chance "
			+ WastelandRebornServerConfig.RADIATION_SOUND_CHANCE.get() + ", volume " + WastelandRebornServerConfig.RADIATION_SOUND_VOLUME.get());

		SurfaceRules.RuleSource rule = new SurfaceRules.RuleSource() {
		};
		// adaptSurfaceRule gets a null dimension type here, and true means it returned the very
		// instance it was given.
		System.out.println("ServerAboutToStartEvent posted; adaptSurfaceRule gives back the rule it is given: " + (WastelandRebornModBiomes.adaptSurfaceRule(rule, null) == rule));

		ServerLevel wasteland = server.getLevel(new ResourceLocation("wasteland_reborn", "wasteland"));
		ServerLevel overworld = server.getLevel(new ResourceLocation("minecraft", "overworld"));
		server.m_6846_().m_11314_().add(new ServerPlayer(wasteland, 10, 64, 10, 1L));
		server.m_6846_().m_11314_().add(new ServerPlayer(overworld, 10, 64, 10, 2L));
		// queuedOn is the m_129921_() value before queuing, and the message assumes pick-up on the
		// next tick. With queuedOn 0, the work is picked up on tick 1 and, as in the tests, runs
		// 20 later, on 21.
		int queuedOn = server.m_129921_();
		WastelandRebornMod.queueServerWork(20, () -> System.out.println("Work queued with a delay of 20, picked up on tick " + (queuedOn + 1) + ", ran on tick " + server.m_129921_()));
		for (int tick = 0; tick < 10 * interval; tick++)
			server.tickServer();
		System.out.println("In " + 10 * interval + " ticks the player in the wasteland heard " + wasteland.sounds.size() + " sounds, the one in the overworld " + overworld.sounds.size());
		wasteland.sounds.forEach(sound -> System.out.printf("   %s %s volume %.2f pitch %.3f%n", sound.sound(), sound.source(), sound.volume(), sound.pitch()));

		// generate records each placed template in wasteland.placements, which the grouping below
		// reads.
		wasteland.generate(Structure.load(new ResourceLocation("wasteland_reborn", "ruined_city")), new ChunkPos(0, 0));
		Map<String, Map<Integer, String>> buildings = new TreeMap<>();
		// Segments with the same x, z and rotation form one building, and the inner TreeMap orders
		// them by y, lowest first.
		wasteland.placements.forEach(placed -> buildings.computeIfAbsent("x " + placed.pos().m_123341_() + ", z " + placed.pos().m_123343_() + ", " + placed.rotation(), key -> new TreeMap<>())
			.put(placed.pos().m_123342_(), placed.template().path()));
		System.out.println("The ruined city at chunk 0, 0 has " + buildings.size() + " buildings (segment by height):");
		buildings.forEach((building, segments) -> System.out.println("   " + building + ": " + segments));
	}
}
