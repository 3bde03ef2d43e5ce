// Stand-in for FML's mod loading.
package net.neoforged.fml;

import host.ModFile;
import java.util.List;
import net.minecraft.core.registries.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
	private static ModContainer container;

	public static void load(Dist dist) throws Exception {
		if (container != null)
			return;
		ModFile file = ModFile.read("META-INF/neoforge.mods.toml");
		IEventBus modBus = BusBuilder.builder().build();
		container = new ModContainer();
		for (Class<?> type : file.classes()) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(file.modId()))
				type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && List.of("", file.modId()).contains(subscriber.modid()) && List.of(subscriber.value()).contains(dist))
				NeoForge.EVENT_BUS.register(type);
		}
		// Only three registries get a RegisterEvent here; NeoForge posts one per registry.
		modBus.post(new RegisterEvent(Registries.SOUND_EVENT, BuiltInRegistries.SOUND_EVENT));
		modBus.post(new RegisterEvent(Registries.STRUCTURE_TYPE, BuiltInRegistries.STRUCTURE_TYPE));
		modBus.post(new RegisterEvent(Registries.STRUCTURE_PIECE, BuiltInRegistries.STRUCTURE_PIECE));
	}

	public static ModContainer container() { return container; }
}
