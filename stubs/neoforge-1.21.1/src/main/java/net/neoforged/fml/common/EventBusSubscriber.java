// Stand-in for FML's @EventBusSubscriber.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/**
 * Lacks NeoForge's bus() element.
 */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
	String modid() default "";

	Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};
}
