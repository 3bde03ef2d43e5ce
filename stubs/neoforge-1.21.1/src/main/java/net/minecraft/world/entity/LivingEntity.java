// Stand-in for Minecraft 1.21.1's LivingEntity.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
	public LivingEntity(net.minecraft.world.level.Level level, double x, double y, double z) { super(level, x, y, z); }
}
