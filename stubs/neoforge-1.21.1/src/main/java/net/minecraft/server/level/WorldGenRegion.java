// Stand-in for Minecraft 1.21.1's WorldGenRegion.
package net.minecraft.server.level;

public record WorldGenRegion(ServerLevel getLevel) implements net.minecraft.world.level.WorldGenLevel {}
