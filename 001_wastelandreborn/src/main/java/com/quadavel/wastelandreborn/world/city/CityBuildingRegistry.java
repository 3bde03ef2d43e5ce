/*
 * Holds a fixed list of ruined-city building types, filled once in the static initializer, and
 * hands out random picks to the city generator. Modular types have one bottom template plus lists
 * of middle and top templates that callers stack. Standalone types carry a single template and
 * empty middle and top lists. Every template path becomes a wasteland_reborn resource under the
 * city/ folder, so "city_a_bottom" turns into wasteland_reborn:city/city_a_bottom.
 */
package com.quadavel.wastelandreborn.world.city;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public final class CityBuildingRegistry {

    /**
     * Filled only during class initialization and not changed afterwards; pickRandom indexes it
     * directly, so the registration order decides which draw value maps to which type.
     */
    private static final List<CityBuildingType> BUILDINGS = new ArrayList<>();

    static {
        // Each of the modular types a to j needs at least one middle and one top entry, because
        // pickMiddle and pickTop use those list sizes as the draw bound.
        registerModular("a",
                "city_a_bottom",
                List.of("city_a_middle_a", "city_a_middle_b"),
                List.of("city_a_top_a", "city_a_top_b", "city_a_top_c", "city_a_top_d"));
        registerModular("b",
                "city_b_bottom",
                List.of("city_b_middle_a", "city_b_middle_b"),
                List.of("city_b_top_a", "city_b_top_b", "city_b_top_c"));
        registerModular("c",
                "city_c_bottom",
                List.of("city_c_middle_a", "city_c_middle_b"),
                List.of("city_c_top_a", "city_c_top_b"));
        registerModular("d",
                "city_d_bottom",
                List.of("city_d_middle_a", "city_d_middle_b"),
                List.of("city_d_top"));
        registerModular("e",
                "city_e_bottom",
                List.of("city_e_middle_a", "city_e_middle_b"),
                List.of("city_e_top"));
        registerModular("f",
                "city_f_bottom",
                List.of("city_f_middle_a", "city_f_middle_b"),
                List.of("city_f_top"));
        registerModular("g",
                "city_g_bottom",
                List.of("city_g_middle"),
                List.of("city_g_top_a", "city_g_top_b"));
        registerModular("h",
                "city_h_bottom",
                List.of("city_h_middle"),
                List.of("city_h_top"));
        registerModular("i",
                "city_i_bottom",
                List.of("city_i_middle"),
                List.of("city_i_top"));
        registerModular("j",
                "city_j_bottom",
                List.of("city_j_middle"),
                List.of("city_j_top"));

        // Standalone types are marked non-modular, so callers place only standaloneOrBottom and
        // never read the empty middle and top lists.
        registerStandalone("k", "city_k");
        registerStandalone("l", "city_l");
        registerStandalone("m", "city_m");
    }

    private CityBuildingRegistry() {
    }

    private static void registerModular(String id, String bottom, List<String> middles, List<String> tops) {
        BUILDINGS.add(new CityBuildingType(
                id,
                location(bottom),
                toLocations(middles),
                toLocations(tops),
                true));
    }

    private static void registerStandalone(String id, String template) {
        BUILDINGS.add(new CityBuildingType(
                id,
                location(template),
                List.of(),
                List.of(),
                false));
    }

    private static List<ResourceLocation> toLocations(List<String> paths) {
        return paths.stream().map(CityBuildingRegistry::location).toList();
    }

    private static ResourceLocation location(String path) {
        return new ResourceLocation("wasteland_reborn", "city/" + path);
    }

    /**
     * Each of the thirteen registered types has an equal chance, since the draw is bounded by the
     * list size.
     */
    public static CityBuildingType pickRandom(RandomSource random) {
        return BUILDINGS.get(random.m_188503_(BUILDINGS.size()));
    }

    /**
     * For modular types standaloneOrBottom is the ground segment; for standalone types it is the
     * whole building and modular is false.
     */
    public record CityBuildingType(
            String id,
            ResourceLocation standaloneOrBottom,
            List<ResourceLocation> middles,
            List<ResourceLocation> tops,
            boolean modular) {

        /**
         * Only meaningful on modular types; on a standalone type the middles list is empty and the
         * draw bound would be zero.
         */
        public ResourceLocation pickMiddle(RandomSource random) {
            return middles.get(random.m_188503_(middles.size()));
        }

        public ResourceLocation pickTop(RandomSource random) {
            return tops.get(random.m_188503_(tops.size()));
        }
    }
}
