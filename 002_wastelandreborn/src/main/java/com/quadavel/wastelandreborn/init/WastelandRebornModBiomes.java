/*
 * Surface rule hooks: adaptSurfaceRule takes a rule and a dimension type holder and hands the rule
 * back, and the nested interface lets noise generator settings be given that holder.
 */
package com.quadavel.wastelandreborn.init;

import net.minecraft.core.Holder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

@EventBusSubscriber
public class WastelandRebornModBiomes {

	@SubscribeEvent
	public static void onServerAboutToStart(ServerAboutToStartEvent event) {
	}

	/**
	 * dimensionType is never read, so null is accepted.
	 */
	public static SurfaceRules.RuleSource adaptSurfaceRule(SurfaceRules.RuleSource currentRuleSource, Holder<DimensionType> dimensionType) {
		return currentRuleSource;
	}

	public interface WastelandRebornModNoiseGeneratorSettings {
		void setwasteland_rebornDimensionTypeReference(Holder<DimensionType> dimensionType);
	}

}
