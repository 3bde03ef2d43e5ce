// Stand-in for Forge's mod loading: reads META-INF/mods.toml, constructs the @Mod class, registers its event subscribers, fills the registries.
package net.minecraftforge.fml;

import host.ModFile;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
	private static boolean loaded;

	private ModLoader() {
	}

	/** Loads the mod once per JVM; a dedicated server leaves out the subscribers marked Dist.CLIENT. */
	public static synchronized void load(Dist dist) throws Exception {
		if (loaded)
			return;
		loaded = true;
		ModFile mod = ModFile.read("META-INF/mods.toml");
		for (Class<?> type : mod.classes()) {
			Mod annotation = type.getAnnotation(Mod.class);
			if (annotation != null && annotation.value().equals(mod.modId()))
				type.getConstructor().newInstance();
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(mod.modId())) && List.of(subscriber.value()).contains(dist))
				MinecraftForge.EVENT_BUS.register(type);
		}
		for (Registry<?> registry : BuiltInRegistries.ALL)
			FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(registry));
	}
}
