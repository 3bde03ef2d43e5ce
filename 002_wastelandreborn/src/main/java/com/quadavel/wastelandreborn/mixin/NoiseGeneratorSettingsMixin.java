/*
 * Wraps NoiseGeneratorSettings.surfaceRule so that the vanilla rule is passed through
 * adaptSurfaceRule once a dimension type has been attached. That attachment comes from the setter,
 * which is exposed through the WastelandRebornModNoiseGeneratorSettings interface. Each settings
 * instance keeps its own reference, so instances without one return the vanilla rule unchanged.
 */
package com.quadavel.wastelandreborn.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.quadavel.wastelandreborn.init.WastelandRebornModBiomes;

import net.minecraft.core.Holder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(NoiseGeneratorSettings.class)
public class NoiseGeneratorSettingsMixin implements WastelandRebornModBiomes.WastelandRebornModNoiseGeneratorSettings {
	@Unique
	private Holder<DimensionType> wasteland_reborn_dimensionTypeReference;

	@WrapMethod(method = "surfaceRule")
	public SurfaceRules.RuleSource surfaceRule(Operation<SurfaceRules.RuleSource> original) {
		// The wrapped original runs first, and the adaptation is applied to its result rather than
		// replacing it.
		SurfaceRules.RuleSource retval = original.call();
		if (wasteland_reborn_dimensionTypeReference != null)
			retval = WastelandRebornModBiomes.adaptSurfaceRule(retval, wasteland_reborn_dimensionTypeReference);
		return retval;
	}

	@Override
	public void setwasteland_rebornDimensionTypeReference(Holder<DimensionType> dimensionType) {
		this.wasteland_reborn_dimensionTypeReference = dimensionType;
	}
}
