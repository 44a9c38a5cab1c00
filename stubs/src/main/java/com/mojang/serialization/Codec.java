// Stand-in for DataFixerUpper (Codec): not the real code, only what the mod uses.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Decodes a value from JSON. */
@FunctionalInterface
public interface Codec<A> {
    /** The decoded value; throws (IllegalArgumentException / JsonParseException) on bad input. */
    A parseJson(JsonElement json);

    /** This codec applied to the field {@code name} of a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    Codec<String> STRING = json -> {
        if (json == null || !json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException("Not a string: " + json);
        }
        return json.getAsString();
    };

    /** Reads {@code name} from {@code obj}, throwing when the field is absent. */
    static JsonElement require(JsonObject obj, String name) {
        JsonElement e = obj.get(name);
        if (e == null) {
            throw new IllegalArgumentException("No key " + name + " in " + obj);
        }
        return e;
    }
}
