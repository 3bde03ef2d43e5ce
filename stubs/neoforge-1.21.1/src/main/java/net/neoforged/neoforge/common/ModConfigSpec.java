// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import host.ConfigSpec;

public class ModConfigSpec extends ConfigSpec {
	public static class Builder {
		private final ModConfigSpec spec = new ModConfigSpec();
		/**
		 * Kept for every later define here; NeoForge clears it after the next one.
		 */
		private String comment;

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return spec.add(new IntValue(path, comment, defaultValue, min, max));
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return spec.add(new DoubleValue(path, comment, defaultValue, min, max));
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return spec.add(new BooleanValue(path, comment, defaultValue));
		}

		public ModConfigSpec build() { return spec; }
	}

	public static class IntValue extends Value<Integer> {
		IntValue(String path, String comment, int defaultValue, int min, int max) { super(path, comment, defaultValue, min, max); }
	}

	public static class DoubleValue extends Value<Double> {
		DoubleValue(String path, String comment, double defaultValue, double min, double max) { super(path, comment, defaultValue, min, max); }
	}

	public static class BooleanValue extends Value<Boolean> {
		BooleanValue(String path, String comment, boolean defaultValue) { super(path, comment, defaultValue, null, null); }
	}
}
