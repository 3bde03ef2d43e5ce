// Stand-in for the mod loader's reading of a mod file: the mod id in its mods.toml, and its compiled classes.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

public record ModFile(String modId, List<Class<?>> classes) {

	public static ModFile read(String modsToml) throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL url = loader.getResource(modsToml);
		if (url == null)
			throw new IllegalStateException("No " + modsToml + " on the classpath");
		List<Config> mods = new TomlParser().parse(url).get("mods");
		Path root = Path.of(url.toURI()).getParent().getParent();
		try (Stream<Path> files = Files.walk(root)) {
			List<Class<?>> classes = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
				.<Class<?>>map(name -> load(loader, name.substring(0, name.length() - 6).replace('/', '.'))).toList();
			// Only the first mods entry's modId is kept, though a mods.toml may list several mods.
			return new ModFile(mods.get(0).get("modId"), classes);
		}
	}

	private static Class<?> load(ClassLoader loader, String name) {
		try {
			return Class.forName(name, false, loader);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
