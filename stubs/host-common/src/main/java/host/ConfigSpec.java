// Stand-in for the config spec that Forge and NeoForge build on night-config: commented values with ranges, loaded from a TOML file.
package host;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ConfigSpec {

	private final List<Value<?>> values = new ArrayList<>();

	protected <V extends Value<?>> V add(V value) {
		values.add(value);
		return value;
	}

	/** Writes every missing or invalid key back with its default and comment, as the loaders correct a config. */
	public void load(Path file) throws IOException {
		Files.createDirectories(file.getParent());
		try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build()) {
			config.load();
			for (Value<?> value : values) {
				if (!value.read(config.get(value.path))) {
					value.read(value.defaultValue);
					config.set(value.path, value.defaultValue);
				}
				config.setComment(value.path, value.comment);
			}
			config.save();
		}
	}

	public static class Value<T> {
		private final String path;
		private final String comment;
		private final T defaultValue;
		private final Number min;
		private final Number max;
		private T value;

		protected Value(String path, String comment, T defaultValue, Number min, Number max) {
			this.path = path;
			this.comment = comment;
			this.defaultValue = defaultValue;
			this.min = min;
			this.max = max;
		}

		public T get() {
			if (value == null)
				throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
			return value;
		}

		@SuppressWarnings("unchecked")
		private boolean read(Object stored) {
			// Only boolean and numeric values are handled, while the night-config based specs also
			// define strings, enums and lists.
			if (defaultValue instanceof Boolean) {
				if (!(stored instanceof Boolean))
					return false;
				value = (T) stored;
				return true;
			}
			if (!(stored instanceof Number number) || number.doubleValue() < min.doubleValue() || number.doubleValue() > max.doubleValue())
				return false;
			Number converted = defaultValue instanceof Integer ? (Number) number.intValue() : (Number) number.doubleValue();
			if (converted.doubleValue() != number.doubleValue())
				return false;
			value = (T) converted;
			return true;
		}
	}
}
