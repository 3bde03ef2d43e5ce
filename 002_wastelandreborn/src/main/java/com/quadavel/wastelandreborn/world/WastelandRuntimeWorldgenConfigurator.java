/*
 * Before the server starts, writes a datapack into the world's datapack folder that overrides
 * structure placement using the current server config. It writes pack.mcmeta and then the
 * structure set files. The six dungeon-like structures become weighted entries in one
 * dungeons_master set, while tree_2 and the ruined city each get their own set. The sets are tied
 * together with exclusion zones that refer to each other's set ids. After that, each dungeon
 * structure's own set file is rewritten with a pushed-out spacing. The files are regenerated on
 * every start, and any failure is logged rather than thrown.
 */
package com.quadavel.wastelandreborn.world;

import com.quadavel.wastelandreborn.WastelandRebornMod;
import com.quadavel.wastelandreborn.config.WastelandRebornServerConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

@EventBusSubscriber(modid = "wasteland_reborn")
public class WastelandRuntimeWorldgenConfigurator {
	private static final String DATAPACK_ID = "wasteland_reborn_config";
	/**
	 * Used as the placement spacing, together with separation 1, wherever a set is turned off, so
	 * the file stays valid JSON instead of being deleted.
	 */
	private static final int DISABLED_SPACING = 999999;

	@SubscribeEvent
	public static void onServerAboutToStart(ServerAboutToStartEvent event) {
		try {
			// Resolves to the world's datapacks folder plus wasteland_reborn_config, so each world
			// gets its own copy.
			Path datapackRoot = event.getServer().getWorldPath(LevelResource.DATAPACK_DIR).resolve(DATAPACK_ID);
			writeDatapack(datapackRoot);
		} catch (Exception e) {
			WastelandRebornMod.LOGGER.error("Failed to write structure chance datapack overrides", e);
		}
	}

	private static void writeDatapack(Path datapackRoot) throws IOException {
		Files.createDirectories(datapackRoot);
		Files.writeString(datapackRoot.resolve("pack.mcmeta"), """
				{
				  "pack": {
				    "pack_format": 48,
				    "description": "Wasteland Reborn runtime structure chance overrides"
				  }
				}
				""", StandardCharsets.UTF_8);

		Path structureSetDir = datapackRoot.resolve("data/wasteland_reborn/worldgen/structure_set");
		Files.createDirectories(structureSetDir);

		LinkedHashMap<String, Double> chances = new LinkedHashMap<>();
		chances.put("homestructure_1", WastelandRebornServerConfig.HOMESTRUCTURE_CHANCE.get());
		chances.put("ruins_1", WastelandRebornServerConfig.RUINS_1_CHANCE.get());
		chances.put("ruins_2", WastelandRebornServerConfig.RUINS_2_CHANCE.get());
		chances.put("cobblestone_1", WastelandRebornServerConfig.COBBLESTONE_1_CHANCE.get());
		chances.put("stone_1", WastelandRebornServerConfig.STONE_1_CHANCE.get());
		chances.put("tree_2", WastelandRebornServerConfig.TREE_2_CHANCE.get());
		chances.put("seeds_1", WastelandRebornServerConfig.SEEDS_1_CHANCE.get());

		int exclusionChunks = WastelandRebornServerConfig.STRUCTURE_EXCLUSION_CHUNKS.get();

		// The config already enforces a minimum of 4, so Math.max(2, …) only matters for values
		// outside that range. Separation is then clamped below spacing; for example, separation 60
		// with spacing 56 becomes 55.
		int dungeonSpacing = Math.max(2, WastelandRebornServerConfig.DUNGEON_SPACING.get());
		int treeSpacing = Math.max(2, WastelandRebornServerConfig.TREE_SPACING.get());
		int dungeonSeparation = clampSeparation(WastelandRebornServerConfig.DUNGEON_SEPARATION.get(), dungeonSpacing);
		int treeSeparation = clampSeparation(WastelandRebornServerConfig.TREE_SEPARATION.get(), treeSpacing);

		List<String> dungeonStructures = List.of(
				"homestructure_1",
				"ruins_1",
				"ruins_2",
				"cobblestone_1",
				"stone_1",
				"seeds_1"
		);

		writeDungeonMasterSet(structureSetDir, dungeonStructures, chances, dungeonSpacing, dungeonSeparation, exclusionChunks);
		// tree_2 is not in the dungeon list, so it is passed on its own and falls back to 0.0 (a
		// disabled set) if missing.
		writeTreeSet(structureSetDir, chances.getOrDefault("tree_2", 0.0D), treeSpacing, treeSeparation, exclusionChunks);
		writeCitySet(
				structureSetDir,
				WastelandRebornServerConfig.CITY_ENABLED.get(),
				WastelandRebornServerConfig.CITY_SPACING.get(),
				WastelandRebornServerConfig.CITY_SEPARATION.get(),
				exclusionChunks
		);
		// Runs last and overwrites a same-named set for each dungeon structure with
		// DISABLED_SPACING, so these structures are placed through dungeons_master instead of
		// their own sets.
		disableLegacyDungeonSets(structureSetDir, dungeonStructures);

		WastelandRebornMod.LOGGER.info("Updated structure chance datapack at {}", datapackRoot);
	}

	/**
	 * Turns each chance into a relative weight. With the defaults 0.04, 0.03, 0.03, 0.025, 0.025
	 * and 0.03, the weights are 4, 3, 3, 3, 3 and 3, because Math.round(2.5) is 3. Homestructure_1
	 * then wins about 4 in 19 of the placements that succeed, so the chances act as shares within
	 * the set rather than absolute probabilities.
	 */
	private static void writeDungeonMasterSet(Path structureSetDir, List<String> dungeonStructures, Map<String, Double> chances, int spacing, int separation, int exclusionChunks) throws IOException {
		ArrayList<String> weightedEntries = new ArrayList<>();
		for (String structure : dungeonStructures) {
			double chance = chances.getOrDefault(structure, 0.0D);
			int weight = weightFromChance(chance);
			if (weight <= 0) {
				continue;
			}
			weightedEntries.add("""
					    {
					      "structure": "wasteland_reborn:%s",
					      "weight": %d
					    }
					""".formatted(structure, weight));
		}
		boolean hasEnabledDungeonStructures = !weightedEntries.isEmpty();
		if (!hasEnabledDungeonStructures) {
			// Placeholder entry when all chances are 0; the huge spacing below keeps it from spawning.
			weightedEntries.add("""
					    {
					      "structure": "wasteland_reborn:ruins_1",
					      "weight": 1
					    }
					""");
		}

		// When every weight is 0, the placeholder entry keeps the list non-empty, and the huge
		// spacing pushes its attempts out.
		int effectiveSpacing = hasEnabledDungeonStructures ? spacing : DISABLED_SPACING;
		int effectiveSeparation = hasEnabledDungeonStructures ? separation : 1;
		// The exclusion zone points at the tree_2 set, so dungeon attempts within chunk_count
		// chunks of a tree_2 placement are skipped.
		String json = """
				{
				  "structures": [
				%s
				  ],
				  "exclusion_zone": { "other_set": "wasteland_reborn:tree_2", "chunk_count": %d },
				  "placement": {
				    "type": "minecraft:random_spread",
				    "spacing": %d,
				    "separation": %d,
				    "salt": 12191811
				  }
				}
				""".formatted(String.join(",\n", weightedEntries), exclusionChunks, effectiveSpacing, effectiveSeparation);

		Files.writeString(structureSetDir.resolve("dungeons_master.json"), json, StandardCharsets.UTF_8);
	}

	private static void writeTreeSet(Path structureSetDir, double treeChance, int spacing, int separation, int exclusionChunks) throws IOException {
		int rawTreeWeight = weightFromChance(treeChance);
		// The set still needs one entry even when turned off, so the weight written is at least 1,
		// while rawTreeWeight alone decides whether the real spacing or DISABLED_SPACING is used.
		int treeWeight = Math.max(1, rawTreeWeight);
		int effectiveSpacing = rawTreeWeight > 0 ? spacing : DISABLED_SPACING;
		int effectiveSeparation = rawTreeWeight > 0 ? separation : 1;
		String treeJson = """
				{
				  "structures": [
				    {
				      "structure": "wasteland_reborn:tree_2",
				      "weight": %d
				    }
				  ],
				  "exclusion_zone": { "other_set": "wasteland_reborn:dungeons_master", "chunk_count": %d },
				  "placement": {
				    "type": "minecraft:random_spread",
				    "spacing": %d,
				    "separation": %d,
				    "salt": 995649267
				  }
				}
				""".formatted(treeWeight, exclusionChunks, effectiveSpacing, effectiveSeparation);

		Files.writeString(structureSetDir.resolve("tree_2.json"), treeJson, StandardCharsets.UTF_8);
	}

	private static void writeCitySet(Path structureSetDir, boolean enabled, int spacing, int separation, int exclusionChunks) throws IOException {
		// Applies the same floor of 16 as the config range before clamping separation. For
		// example, spacing 80 with separation 90 gives a separation of 79.
		int citySpacing = Math.max(16, spacing);
		int citySeparation = clampSeparation(separation, citySpacing);
		int effectiveSpacing = enabled ? citySpacing : DISABLED_SPACING;
		int effectiveSeparation = enabled ? citySeparation : 1;

		String cityJson = """
				{
				  "structures": [
				    {
				      "structure": "wasteland_reborn:ruined_city",
				      "weight": 1
				    }
				  ],
				  "exclusion_zone": { "other_set": "wasteland_reborn:dungeons_master", "chunk_count": %d },
				  "placement": {
				    "type": "minecraft:random_spread",
				    "spacing": %d,
				    "separation": %d,
				    "salt": 41845162
				  }
				}
				""".formatted(exclusionChunks, effectiveSpacing, effectiveSeparation);

		Files.writeString(structureSetDir.resolve("city_1.json"), cityJson, StandardCharsets.UTF_8);
	}

	private static void disableLegacyDungeonSets(Path structureSetDir, List<String> dungeonStructures) throws IOException {
		// Every file gets the same salt, which is harmless here because these sets are pushed out
		// to DISABLED_SPACING.
		for (String structure : dungeonStructures) {
			String disabledJson = """
					{
					  "structures": [
					    {
					      "structure": "wasteland_reborn:%s",
					      "weight": 1
					    }
					  ],
					  "placement": {
					    "type": "minecraft:random_spread",
					    "spacing": %d,
					    "separation": 1,
					    "salt": 91234567
					  }
					}
					""".formatted(structure, DISABLED_SPACING);
			Files.writeString(structureSetDir.resolve(structure + ".json"), disabledJson, StandardCharsets.UTF_8);
		}
	}

	/**
	 * Keeps separation within [1, spacing − 1]; when spacing is 1, the upper bound also becomes 1.
	 */
	private static int clampSeparation(int separation, int spacing) {
		int maxAllowed = Math.max(1, spacing - 1);
		return Math.max(1, Math.min(separation, maxAllowed));
	}

	/**
	 * Chances at or below 0.001 map to weight 0, which means disabled. Any higher chance gives a
	 * weight of at least 1: 0.004 rounds to 0 and is raised to 1, 0.04 gives 4, and 1.0 gives 100.
	 * Values above 1 are clamped to 100.
	 */
	private static int weightFromChance(double chance) {
		if (chance <= 0.001D) {
			return 0;
		}
		double clamped = Math.max(0.0D, Math.min(1.0D, chance));
		return Math.max(1, (int) Math.round(clamped * 100.0D));
	}
}
