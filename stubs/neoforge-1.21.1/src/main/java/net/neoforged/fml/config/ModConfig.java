// Stand-in for FML's ModConfig.
package net.neoforged.fml.config;

public record ModConfig(Type type, host.ConfigSpec spec, String fileName) {
	/**
	 * Only SERVER here; NeoForge also has COMMON, CLIENT and STARTUP.
	 */
	public enum Type { SERVER }
}
