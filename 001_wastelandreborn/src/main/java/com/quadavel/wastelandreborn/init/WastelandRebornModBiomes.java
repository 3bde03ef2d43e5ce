/*
 * Hooks an empty server-about-to-start handler onto the Forge bus and offers a surface-rule hook
 * that returns its input unchanged.
 */
package com.quadavel.wastelandreborn.init;

import net.minecraft.core.Holder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WastelandRebornModBiomes {

	@SubscribeEvent
	public static void onServerAboutToStart(ServerAboutToStartEvent event) {
	}

	/**
	 * Ignores dimensionType and hands back the same rule source.
	 */
	public static SurfaceRules.RuleSource adaptSurfaceRule(SurfaceRules.RuleSource currentRuleSource, Holder<DimensionType> dimensionType) {
		return currentRuleSource;
	}

}
