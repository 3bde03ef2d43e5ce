// Stand-in for Minecraft 1.20.1's StructureTemplate: a template's size; placing it records in the level what went where.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
	private final ResourceLocation id;
	private final int[] size;

	public StructureTemplate(ResourceLocation id, int[] size) {
		this.id = id;
		this.size = size;
	}

	public Vec3i m_163801_() {
		return new Vec3i(size[0], size[1], size[2]);
	}

	/** Records the part of the rotated template that lies inside the settings' bounding box; places nothing for an empty template. */
	public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
		if (size[0] == 0 || size[1] == 0 || size[2] == 0)
			return false;
		int x = size[0] - 1;
		int z = size[2] - 1;
		// Rotation turns about pos itself here and the pivot is ignored; Minecraft turns the
		// template about pos plus pivot.
		int[] corner = switch (settings.rotation) {
			case NONE -> new int[] {x, z};
			case CLOCKWISE_90 -> new int[] {-z, x};
			case CLOCKWISE_180 -> new int[] {-x, -z};
			case COUNTERCLOCKWISE_90 -> new int[] {z, -x};
		};
		BoundingBox box = new BoundingBox(Math.min(pos.m_123341_(), pos.m_123341_() + corner[0]), pos.m_123342_(), Math.min(pos.m_123343_(), pos.m_123343_() + corner[1]),
			Math.max(pos.m_123341_(), pos.m_123341_() + corner[0]), pos.m_123342_() + size[1] - 1, Math.max(pos.m_123343_(), pos.m_123343_() + corner[1]));
		BoundingBox part = settings.boundingBox == null ? box : box.intersection(settings.boundingBox);
		if (part == null)
			return false;
		level.m_6018_().placements.add(new ServerLevel.PlacedTemplate(id, pos, settings.rotation, part));
		return true;
	}
}
