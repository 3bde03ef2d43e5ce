// Stand-in for Minecraft 1.21.1's StructureTemplate.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
	private final ResourceLocation id;
	private final Vec3i size;

	StructureTemplate(ResourceLocation id, Vec3i size) {
		this.id = id;
		this.size = size;
	}

	public Vec3i getSize() { return size; }

	/**
	 * Records the clipped box instead of setting blocks, rotates about pos ignoring pivot, and
	 * ignores random and flags, unlike Minecraft.
	 */
	public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
		int x = size.getX() - 1, z = size.getZ() - 1;
		int[] far = switch (settings.rotation) {
			case CLOCKWISE_90 -> new int[] {-z, x};
			case CLOCKWISE_180 -> new int[] {-x, -z};
			case COUNTERCLOCKWISE_90 -> new int[] {z, -x};
			default -> new int[] {x, z};
		};
		// No box set throws here; Minecraft then places the template unclipped.
		BoundingBox limit = settings.boundingBox;
		int farX = pos.getX() + far[0], farZ = pos.getZ() + far[1];
		BoundingBox part = new BoundingBox(
				Math.max(Math.min(pos.getX(), farX), limit.minX()), Math.max(pos.getY(), limit.minY()), Math.max(Math.min(pos.getZ(), farZ), limit.minZ()),
				Math.min(Math.max(pos.getX(), farX), limit.maxX()), Math.min(pos.getY() + size.getY() - 1, limit.maxY()), Math.min(Math.max(pos.getZ(), farZ), limit.maxZ()));
		if (size.equals(Vec3i.ZERO) || part.minX() > part.maxX() || part.minY() > part.maxY() || part.minZ() > part.maxZ())
			return false;
		level.getLevel().placed.add(new ServerLevel.PlacedTemplate(id, pos, settings.rotation, part));
		return true;
	}
}
