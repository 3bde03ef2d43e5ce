// Stand-in for Minecraft 1.20.1's MinecraftServer: a world folder, two levels, players, configs and ticks.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class MinecraftServer {
	public final long seed;
	/**
	 * One flat generator is shared by every level here; in Minecraft each level's chunk source has
	 * its own.
	 */
	public final ChunkGenerator generator = new ChunkGenerator(64);
	public final StructureTemplateManager templates = new StructureTemplateManager();
	private final Path worldFolder;
	private final Map<ResourceLocation, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private int tickCount;

	public MinecraftServer(Path worldFolder, long seed) {
		this.worldFolder = worldFolder;
		this.seed = seed;
		// Only two levels are created here; Minecraft also makes the nether and the end.
		for (ResourceLocation id : new ResourceLocation[] {new ResourceLocation("minecraft", "overworld"), new ResourceLocation("wasteland_reborn", "wasteland")})
			levels.put(id, new ServerLevel(this, ResourceKey.m_135785_(Registries.f_256858_, id)));
	}

	public ServerLevel getLevel(ResourceLocation dimension) {
		return levels.get(dimension);
	}

	/** Loads each server config from the world's serverconfig folder, then posts ServerAboutToStartEvent. */
	public void start() throws Exception {
		for (ModConfig config : ModLoadingContext.get().configs)
			config.spec().load(worldFolder.resolve("serverconfig").resolve(config.fileName()));
		MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
	}

	public void tickServer() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		tickCount++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}

	public int m_129921_() {
		return tickCount;
	}

	public PlayerList m_6846_() {
		return playerList;
	}
}
