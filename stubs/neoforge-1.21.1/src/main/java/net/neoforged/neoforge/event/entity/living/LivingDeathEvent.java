// Stand-in for NeoForge's LivingDeathEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/**
 * No damage source or cancelling here.
 */
public class LivingDeathEvent extends net.neoforged.bus.api.Event {
	private final LivingEntity entity;

	public LivingDeathEvent(LivingEntity entity) { this.entity = entity; }

	public LivingEntity getEntity() { return entity; }
}
