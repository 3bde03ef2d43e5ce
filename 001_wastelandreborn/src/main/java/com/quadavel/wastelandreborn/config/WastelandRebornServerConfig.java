/*
 * Builds the mod's single Forge server config spec from static fields. Static initializers run in
 * declaration order and each define call adds an entry to BUILDER. SPEC is built last, so any new
 * value must be declared above SPEC or it won't be in the spec. Values are read through get() once
 * the config is loaded.
 */
package com.quadavel.wastelandreborn.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class WastelandRebornServerConfig {

	/**
	 * Shared by every field initializer below. Each comment(...) call applies to the define that
	 * follows it.
	 */
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

	/**
	 * The seven structure chances go through one helper, so each gets the key
	 * structures.<id>.chance with range 0 to 1. For example, ruins_1 becomes
	 * structures.ruins_1.chance with a default of 0.03.
	 */
	public static final ForgeConfigSpec.DoubleValue HOMESTRUCTURE_CHANCE = defineChance("homestructure_1", 0.04D);
	public static final ForgeConfigSpec.DoubleValue RUINS_1_CHANCE = defineChance("ruins_1", 0.03D);
	public static final ForgeConfigSpec.DoubleValue RUINS_2_CHANCE = defineChance("ruins_2", 0.03D);
	public static final ForgeConfigSpec.DoubleValue COBBLESTONE_1_CHANCE = defineChance("cobblestone_1", 0.025D);
	public static final ForgeConfigSpec.DoubleValue STONE_1_CHANCE = defineChance("stone_1", 0.025D);
	public static final ForgeConfigSpec.DoubleValue TREE_2_CHANCE = defineChance("tree_2", 0.05D);
	public static final ForgeConfigSpec.DoubleValue SEEDS_1_CHANCE = defineChance("seeds_1", 0.03D);

	/**
	 * Spacing and separation are bounded independently, so the bounds alone don't keep separation
	 * below spacing; for example, spacing 10 with separation 20 passes both checks.
	 */
	public static final ForgeConfigSpec.IntValue DUNGEON_SPACING = BUILDER
		.comment("Structure grid spacing for dungeon-like structures. Higher value = much rarer.")
		.defineInRange("structures.spacing.dungeons", 56, 4, 4096);

	public static final ForgeConfigSpec.IntValue DUNGEON_SEPARATION = BUILDER
		.comment("Minimal distance between dungeon-like structure attempts. Must be lower than dungeon spacing.")
		.defineInRange("structures.separation.dungeons", 20, 1, 4095);

	public static final ForgeConfigSpec.IntValue TREE_SPACING = BUILDER
		.comment("Structure grid spacing for tree_2. Higher value = much rarer.")
		.defineInRange("structures.spacing.tree_2", 72, 4, 4096);

	public static final ForgeConfigSpec.IntValue TREE_SEPARATION = BUILDER
		.comment("Minimal distance between tree_2 structure attempts. Must be lower than tree spacing.")
		.defineInRange("structures.separation.tree_2", 24, 1, 4095);

	public static final ForgeConfigSpec.IntValue STRUCTURE_EXCLUSION_CHUNKS = BUILDER
		.comment("Mutual exclusion radius between dungeon and tree structure sets in chunks.")
		.defineInRange("structures.spacing.exclusion_chunks", 20, 0, 512);

	public static final ForgeConfigSpec.BooleanValue CITY_ENABLED = BUILDER
		.comment("Enable rare ruined city clusters (mansion-level rarity).")
		.define("structures.city_1.enabled", true);

	public static final ForgeConfigSpec.IntValue CITY_SPACING = BUILDER
		.comment("Structure grid spacing for ruined cities. 80 is roughly woodland mansion rarity.")
		.defineInRange("structures.spacing.city_1", 80, 16, 4096);

	public static final ForgeConfigSpec.IntValue CITY_SEPARATION = BUILDER
		.comment("Minimal distance between ruined city attempts. Must be lower than city spacing.")
		.defineInRange("structures.separation.city_1", 32, 1, 4095);

	/**
	 * The ambience handler fires only when the server's m_129921_ value is a multiple of this
	 * interval.
	 */
	public static final ForgeConfigSpec.IntValue RADIATION_SOUND_INTERVAL_TICKS = BUILDER
		.comment("How often to attempt playing radiation ambience in wasteland dimension (ticks).")
		.defineInRange("radiation.interval_ticks", 1200, 100, 24000);

	public static final ForgeConfigSpec.DoubleValue RADIATION_SOUND_CHANCE = BUILDER
		.comment("Per-player probability [0..1] to hear radiation ambience every interval.")
		.defineInRange("radiation.chance", 0.30D, 0D, 1D);

	/**
	 * Stored as a double and turned into a float where the sound is played.
	 */
	public static final ForgeConfigSpec.DoubleValue RADIATION_SOUND_VOLUME = BUILDER
		.comment("Radiation ambience volume.")
		.defineInRange("radiation.volume", 0.90D, 0D, 4D);

	/**
	 * Must stay after every define, because build() only captures entries added before it.
	 */
	public static final ForgeConfigSpec SPEC = BUILDER.build();

	private WastelandRebornServerConfig() {
	}

	/**
	 * Both the comment and the key are built from structureId, so an id containing a dot would add
	 * a level to the key path. The range is fixed at 0 to 1.
	 */
	private static ForgeConfigSpec.DoubleValue defineChance(String structureId, double defaultChance) {
		return BUILDER
			.comment("Spawn chance for " + structureId + " [0..1]. 0 disables structure, 1 is very frequent.")
			.defineInRange("structures." + structureId + ".chance", defaultChance, 0D, 1D);
	}

}
