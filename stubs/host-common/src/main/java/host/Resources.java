// Stand-in for Minecraft's resource loading: JSON data files and the size of gzipped NBT structure templates, from the classpath.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class Resources {

	private Resources() {
	}

	public static JsonObject json(String resource) throws IOException {
		try (InputStream in = open(resource)) {
			if (in == null)
				throw new IOException("No " + resource + " on the classpath");
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** The template's `size` (x, y, z); 0, 0, 0 when there is no such template. */
	@SuppressWarnings("unchecked")
	public static int[] templateSize(String resource) throws IOException {
		try (InputStream in = open(resource)) {
			if (in == null)
				return new int[3];
			DataInputStream data = new DataInputStream(new GZIPInputStream(in));
			data.readByte();
			data.readUTF();
			// Only the size is kept; Minecraft's template also keeps its palette, blocks and
			// entities.
			List<Integer> size = (List<Integer>) ((Map<String, Object>) readTag(data, 10)).get("size");
			return new int[] {size.get(0), size.get(1), size.get(2)};
		}
	}

	private static InputStream open(String resource) {
		return Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
	}

	private static Object readTag(DataInputStream in, int type) throws IOException {
		switch (type) {
			case 1: return in.readByte();
			case 2: return in.readShort();
			case 3: return in.readInt();
			case 4: return in.readLong();
			case 5: return in.readFloat();
			case 6: return in.readDouble();
			case 7: return in.readNBytes(in.readInt());
			case 8: return in.readUTF();
			case 9: {
				int elementType = in.readByte();
				int length = in.readInt();
				List<Object> list = new ArrayList<>();
				for (int i = 0; i < length; i++)
					list.add(readTag(in, elementType));
				return list;
			}
			case 10: {
				Map<String, Object> compound = new LinkedHashMap<>();
				for (int tagType = in.readByte(); tagType != 0; tagType = in.readByte())
					compound.put(in.readUTF(), readTag(in, tagType));
				return compound;
			}
			case 11: {
				int[] array = new int[in.readInt()];
				for (int i = 0; i < array.length; i++)
					array[i] = in.readInt();
				return array;
			}
			case 12: {
				long[] array = new long[in.readInt()];
				for (int i = 0; i < array.length; i++)
					array[i] = in.readLong();
				return array;
			}
			default: throw new IOException("Unknown NBT tag type " + type);
		}
	}
}
