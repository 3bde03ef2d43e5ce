// Stand-in for Minecraft 1.21.1's StructureType.
package net.minecraft.world.level.levelgen.structure;

public interface StructureType<S extends Structure> {
	com.mojang.serialization.MapCodec<S> codec();
}
