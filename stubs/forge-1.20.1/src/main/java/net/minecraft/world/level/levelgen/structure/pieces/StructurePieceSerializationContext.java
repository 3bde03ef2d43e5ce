// Stand-in for Minecraft 1.20.1's StructurePieceSerializationContext, handed to a piece when it is saved or loaded.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {
}
