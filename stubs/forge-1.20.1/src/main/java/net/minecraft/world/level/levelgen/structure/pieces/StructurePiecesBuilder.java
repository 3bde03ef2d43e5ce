// Stand-in for Minecraft 1.20.1's StructurePiecesBuilder: collects a structure's pieces.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class StructurePiecesBuilder {
	public final List<StructurePiece> pieces = new ArrayList<>();

	public void m_142679_(StructurePiece piece) {
		pieces.add(piece);
	}
}
