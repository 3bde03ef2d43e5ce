/*
 * Drives the client-side load, a server and the client sound manager in turn, and prints each
 * outcome without asserting anything. The load comes first because the registry listing and the
 * config name read back from the mod container depend on it. Starting the server then reads that
 * config and writes the datapack listed later. After ten radiation intervals with a player in each
 * level, it places the ruined city at chunk 4, 4, prints the structure sets' placements, and posts
 * a death and a respawn to count stop-sound packets.
 */
package com.quadavel.wastelandreborn;

import static com.quadavel.wastelandreborn.config.WastelandRebornServerConfig.*;

import com.google.gson.JsonParser;

import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class WastelandRebornExample {
	public static void main(String[] args) throws Exception {
		ModLoader.load(Dist.CLIENT);
		// The file name comes from the first registered config and is reused for the path printed
		// below.
		String config = ModLoader.container().configs.get(0).fileName();
		System.out.println("Registered " + BuiltInRegistries.SOUND_EVENT.values.keySet() + ", " + BuiltInRegistries.STRUCTURE_TYPE.values.keySet() + ", " + config);

		// args[0] is required here; run without arguments, this line throws
		// ArrayIndexOutOfBoundsException.
		var server = new MinecraftServer(Path.of(args[0]));
		server.start();
		System.out.println("Read " + Path.of(args[0], "serverconfig", config).toAbsolutePath() + ": radiation every " + RADIATION_SOUND_INTERVAL_TICKS.get() + " ticks, chance "
				+ RADIATION_SOUND_CHANCE.get() + ", volume " + RADIATION_SOUND_VOLUME.get());

		var wasteland = server.getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("wasteland_reborn:wasteland")));
		var overworld = server.getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("overworld")));
		var player = new ServerPlayer(wasteland, 8, 64, 8);
		server.getPlayerList().getPlayers().addAll(List.of(player, new ServerPlayer(overworld, 8, 64, 8)));
		// Loops on getTickCount, so it stops when the server's own count reaches ten intervals;
		// for example, 12000 ticks with the default interval of 1200.
		while (server.getTickCount() < 10 * RADIATION_SOUND_INTERVAL_TICKS.get())
			server.tickServer();
		System.out.println("In " + server.getTickCount() + " ticks, " + overworld.sounds.size() + " sounds in the overworld, in the wasteland " + wasteland.sounds);

		// generate only returns the piece, and place is what puts its templates into
		// wasteland.placed.
		wasteland.place(wasteland.generate(Structure.load(ResourceLocation.parse("wasteland_reborn:ruined_city")), new ChunkPos(4, 4)).get(0));
		// Insertion order keeps the buildings in the order their first segment was placed.
		var buildings = new LinkedHashMap<String, TreeMap<Integer, String>>();
		wasteland.placed.forEach(part -> buildings.computeIfAbsent(part.position().getX() + ", " + part.position().getZ() + " " + part.rotation(), key -> new TreeMap<>())
				.put(part.position().getY(), part.template().path()));
		System.out.println("Ruined city at chunk 4, 4: " + buildings.size() + " buildings (x, z, rotation: segments by y)");
		buildings.forEach((building, segments) -> System.out.println("  " + building + ": " + segments));

		Path pack = server.getWorldPath(LevelResource.DATAPACK_DIR).resolve("wasteland_reborn_config");
		System.out.println("Datapack written: " + pack.toAbsolutePath() + ", pack.mcmeta " + Files.exists(pack.resolve("pack.mcmeta")) + ", structure sets:");
		try (var files = Files.list(pack.resolve("data/wasteland_reborn/worldgen/structure_set"))) {
			for (Path file : files.sorted().toList())
				System.out.println("  " + file.getFileName() + " " + JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("placement"));
		}

		NeoForge.EVENT_BUS.post(new LivingDeathEvent(player));
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
		// The death event alone sends 12 packets: one stop for each of the 4 sounds times music,
		// ambient and any source. Respawn sends 12 more, so the first 12 are the death part.
		System.out.println("Sent on death and respawn: " + player.connection.sent.size() + " packets, on death " + player.connection.sent.subList(0, 12));

		var sounds = Minecraft.getInstance().getSoundManager();
		BuiltInRegistries.SOUND_EVENT.values.keySet().forEach(sound -> sounds.play(sound, SoundSource.AMBIENT));
		var stopped = new ArrayList<>(sounds.playing);
		Minecraft.getInstance().setScreen(new DeathScreen());
		// What removeAll leaves is the sounds the death screen ended.
		stopped.removeAll(sounds.playing);
		System.out.println("The death screen stopped " + stopped + ", still playing " + sounds.playing);
	}
}
