/*
 * Declares four sound events in a deferred register under the mod id. None of them exist until
 * REGISTRY is attached to the mod bus, which the mod constructor does.
 */
package com.quadavel.wastelandreborn.init;

import com.quadavel.wastelandreborn.WastelandRebornMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class WastelandRebornModSounds {

	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.f_256840_, WastelandRebornMod.MODID);

	/**
	 * Each registry name must match the path in its ResourceLocation, and the namespace literal
	 * must equal MODID, as it does here. get() only works after registration.
	 */
	public static final RegistryObject<SoundEvent> QUADAVEL_DESERT = REGISTRY.register("quadavel_desert", () -> SoundEvent.m_262824_(new ResourceLocation("wasteland_reborn", "quadavel_desert")));
	public static final RegistryObject<SoundEvent> QUADAVEL_NORDIC = REGISTRY.register("quadavel_nordic", () -> SoundEvent.m_262824_(new ResourceLocation("wasteland_reborn", "quadavel_nordic")));
	public static final RegistryObject<SoundEvent> QUADAVEL_PLAINS = REGISTRY.register("quadavel_plains", () -> SoundEvent.m_262824_(new ResourceLocation("wasteland_reborn", "quadavel_plains")));
	public static final RegistryObject<SoundEvent> SOUND_RADIATION = REGISTRY.register("sound_radiation", () -> SoundEvent.m_262824_(new ResourceLocation("wasteland_reborn", "sound_radiation")));

}
