// Stand-in for Minecraft 1.20.1's StructureManager, handed to each piece's postProcess.
package net.minecraft.world.level;

public class StructureManager {
}
