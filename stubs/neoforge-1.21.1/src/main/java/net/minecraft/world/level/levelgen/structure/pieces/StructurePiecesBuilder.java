// Stand-in for Minecraft 1.21.1's StructurePiecesBuilder.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.*;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class StructurePiecesBuilder {
	public final List<StructurePiece> pieces = new ArrayList<>();

	public void addPiece(StructurePiece piece) { pieces.add(piece); }
}
