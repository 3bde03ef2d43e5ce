// Stand-in for DataFixerUpper's MapCodec, on JSON.
package com.mojang.serialization;

public interface MapCodec<A> {
	A decode(com.google.gson.JsonObject json);
}
