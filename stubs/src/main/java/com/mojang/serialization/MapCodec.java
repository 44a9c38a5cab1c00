// Stand-in for DataFixerUpper (MapCodec): not the real code, only what the mod uses.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** A codec reading one named field of a JSON object. */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public A decode(JsonObject obj) {
        return codec.parseJson(Codec.require(obj, name));
    }

    /** A record field decoded from this map codec. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this::decode);
    }
}
