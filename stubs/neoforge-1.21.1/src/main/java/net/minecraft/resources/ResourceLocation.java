// Stand-in for Minecraft 1.21.1's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}

	/**
	 * No character validation, while Minecraft throws on invalid ids.
	 */
	public static ResourceLocation parse(String id) {
		String[] parts = id.split(":", 2);
		return parts.length == 1 ? new ResourceLocation("minecraft", id) : new ResourceLocation(parts[0], parts[1]);
	}

	public String toString() { return namespace + ":" + path; }
}
