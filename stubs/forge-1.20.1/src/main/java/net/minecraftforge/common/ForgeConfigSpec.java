// Stand-in for Forge's ForgeConfigSpec: its builder and values, on the spec that host-common loads with night-config.
package net.minecraftforge.common;

import host.ConfigSpec;

public class ForgeConfigSpec extends ConfigSpec {

	public static class Builder {
		private final ForgeConfigSpec spec = new ForgeConfigSpec();
		private String comment;

		public Builder comment(String comment) {
			// The comment stays on every later value here, unlike Forge, which clears it after the
			// next define.
			this.comment = comment;
			return this;
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return spec.add(new DoubleValue(path, comment, defaultValue, min, max));
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return spec.add(new IntValue(path, comment, defaultValue, min, max));
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return spec.add(new BooleanValue(path, comment, defaultValue));
		}

		public ForgeConfigSpec build() {
			return spec;
		}
	}

	public static class DoubleValue extends ConfigSpec.Value<Double> {
		DoubleValue(String path, String comment, double defaultValue, double min, double max) {
			super(path, comment, defaultValue, min, max);
		}
	}

	public static class IntValue extends ConfigSpec.Value<Integer> {
		IntValue(String path, String comment, int defaultValue, int min, int max) {
			super(path, comment, defaultValue, min, max);
		}
	}

	public static class BooleanValue extends ConfigSpec.Value<Boolean> {
		BooleanValue(String path, String comment, boolean defaultValue) {
			super(path, comment, defaultValue, null, null);
		}
	}
}
