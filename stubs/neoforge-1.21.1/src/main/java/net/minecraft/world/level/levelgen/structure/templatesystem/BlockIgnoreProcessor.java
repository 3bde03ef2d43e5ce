// Stand-in for Minecraft 1.21.1's BlockIgnoreProcessor.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class BlockIgnoreProcessor {
	public static final BlockIgnoreProcessor STRUCTURE_BLOCK = new BlockIgnoreProcessor();
}
