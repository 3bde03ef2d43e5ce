/*
 * Runs mod setup and a delayed-work scheduler. The constructor subscribes this instance to the
 * Forge event bus so tick is called, attaches the sound and structure registers to the mod bus,
 * and registers the server config. queueServerWork stages tasks. At the end of each tick, tick
 * moves the staged tasks into a queue ordered by due value and runs those whose due value has been
 * reached.
 */
package com.quadavel.wastelandreborn;

import com.quadavel.wastelandreborn.config.WastelandRebornServerConfig;
import com.quadavel.wastelandreborn.init.WastelandRebornModSounds;
import com.quadavel.wastelandreborn.init.WastelandRebornModStructures;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.TickTask;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(WastelandRebornMod.MODID)
public class WastelandRebornMod {

	public static final Logger LOGGER = LogManager.getLogger(WastelandRebornMod.class);
	public static final String MODID = "wasteland_reborn";

	/**
	 * Concurrent, so queueServerWork may add from other threads while tick drains it.
	 */
	private static final Queue<TickTask> workToBeScheduled = new ConcurrentLinkedQueue<>();
	private static final PriorityQueue<TickTask> workQueue = new PriorityQueue<>(Comparator.comparingInt(TickTask::m_136254_));

	public WastelandRebornMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		MinecraftForge.EVENT_BUS.register(this);
		WastelandRebornModSounds.REGISTRY.register(bus);
		WastelandRebornModStructures.register(bus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, WastelandRebornServerConfig.SPEC, "Wasteland Reborn 2.0.toml");
	}

	public static void queueServerWork(int delay, Runnable action) {
		workToBeScheduled.add(new TickTask(delay, action));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			int currentTick = event.getServer().m_129921_();
			TickTask work;
			while ((work = workToBeScheduled.poll()) != null)
				workQueue.add(new TickTask(currentTick + work.m_136254_(), work));
			// Staging comes first, so a delay of 0 runs this same tick, while work queued by a
			// running task waits for the next tick's end.
			while (!workQueue.isEmpty() && currentTick >= workQueue.peek().m_136254_())
				workQueue.poll().run();
		}
	}

}
