// Stand-in for Minecraft 1.21.1's MinecraftServer.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	private final Path worldFolder;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
	private final PlayerList playerList = new PlayerList();
	private final StructureTemplateManager structureManager = new StructureTemplateManager();
	private int tickCount;

	public MinecraftServer(Path worldFolder) {
		this.worldFolder = worldFolder;
		// Only these two dimensions exist here; Minecraft builds its levels from the world's
		// dimension registry.
		for (String id : List.of("overworld", "wasteland_reborn:wasteland")) {
			ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(id));
			levels.put(key, new ServerLevel(this, key));
		}
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
	public PlayerList getPlayerList() { return playerList; }
	public int getTickCount() { return tickCount; }
	public Path getWorldPath(LevelResource resource) { return worldFolder.resolve(resource.id()); }
	public StructureTemplateManager getStructureManager() { return structureManager; }

	public void start() throws IOException {
		for (ModConfig config : ModLoader.container().configs)
			config.spec().load(worldFolder.resolve("serverconfig").resolve(config.fileName()));
		NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
	}

	/**
	 * Only the two tick events around the counter happen here; Minecraft also ticks levels and
	 * players.
	 */
	public void tickServer() {
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
		tickCount++;
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
}
