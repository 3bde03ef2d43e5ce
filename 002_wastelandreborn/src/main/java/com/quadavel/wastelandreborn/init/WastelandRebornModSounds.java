/*
 * Registers four variable-range sound events in the wasteland_reborn namespace through one
 * DeferredRegister. Each holder's supplier builds a SoundEvent whose id matches the name it is
 * registered under. REGISTRY has to be attached to an event bus before a holder's get() can
 * resolve.
 */
package com.quadavel.wastelandreborn.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class WastelandRebornModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "wasteland_reborn");
	public static final DeferredHolder<SoundEvent, SoundEvent> QUADAVEL_DESERT = REGISTRY.register("quadavel_desert", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("wasteland_reborn", "quadavel_desert")));
	public static final DeferredHolder<SoundEvent, SoundEvent> QUADAVEL_NORDIC = REGISTRY.register("quadavel_nordic", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("wasteland_reborn", "quadavel_nordic")));
	public static final DeferredHolder<SoundEvent, SoundEvent> QUADAVEL_PLAINS = REGISTRY.register("quadavel_plains", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("wasteland_reborn", "quadavel_plains")));
	/**
	 * Used by the radiation ambience handler, which plays it on the AMBIENT source.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SOUND_RADIATION = REGISTRY.register("sound_radiation",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("wasteland_reborn", "sound_radiation")));
}
