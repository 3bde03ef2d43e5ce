// Stand-in for DataFixerUpper's Codec: decodes a value from its JSON form.
package com.mojang.serialization;

import com.google.gson.JsonObject;

public interface Codec<A> {
	/**
	 * DataFixerUpper's parse takes DynamicOps and returns a DataResult.
	 */
	A parse(JsonObject input);
}
