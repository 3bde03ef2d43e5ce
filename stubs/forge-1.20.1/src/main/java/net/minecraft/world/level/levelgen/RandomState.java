// Stand-in for Minecraft 1.20.1's RandomState, handed to the chunk generator.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
