// Stand-in for Minecraft 1.21.1's WorldGenLevel.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {}
