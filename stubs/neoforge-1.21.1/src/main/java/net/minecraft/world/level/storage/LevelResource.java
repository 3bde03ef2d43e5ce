// Stand-in for Minecraft 1.21.1's LevelResource.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
	public static final LevelResource DATAPACK_DIR = new LevelResource("datapacks");
}
