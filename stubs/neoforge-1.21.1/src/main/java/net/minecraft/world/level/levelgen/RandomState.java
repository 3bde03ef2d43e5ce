// Stand-in for Minecraft 1.21.1's RandomState.
package net.minecraft.world.level.levelgen;

public class RandomState {}
