// Stand-in for GeckoLib (resource cache): not the real code, only what the mod uses.
package software.bernie.geckolib.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animation.Animation;

/** Reads model, animation and texture files from the classpath (assets/namespace/path); a missing file is an error. */
public final class GeckoLibCache {
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, JsonObject> MODELS = new ConcurrentHashMap<>();

    private GeckoLibCache() {
    }

    /** The classpath URL of the asset, or null. */
    public static URL find(ResourceLocation id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        URL url = cl == null ? null : cl.getResource(path);
        return url != null ? url : GeckoLibCache.class.getClassLoader().getResource(path);
    }

    /** Throws when the asset is not on the classpath. */
    public static URL require(ResourceLocation id, String kind) {
        URL url = find(id);
        if (url == null) {
            throw new IllegalStateException("Missing " + kind + " file: assets/" + id.getNamespace() + "/" + id.getPath());
        }
        return url;
    }

    /** The parsed geo model file. */
    public static JsonObject getModel(ResourceLocation id) {
        return MODELS.computeIfAbsent(id, k -> readObject(k, "model"));
    }

    /** The animations of an animation file ({"animations": {"name": {...}}}), by name. */
    public static Map<String, Animation> getAnimations(ResourceLocation id) {
        return ANIMATIONS.computeIfAbsent(id, k -> {
            JsonObject root = readObject(k, "animation");
            if (!root.has("animations") || !root.get("animations").isJsonObject()) {
                throw new IllegalStateException("No \"animations\" object in " + k);
            }
            Map<String, Animation> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("animations").entrySet()) {
                JsonObject anim = e.getValue().getAsJsonObject();
                // A missing animation_length gives a length of 0 here, while GeckoLib works the
                // length out from the keyframes; bones and keyframes are not read at all in this
                // stub.
                double seconds = anim.has("animation_length") ? anim.get("animation_length").getAsDouble() : 0;
                map.put(e.getKey(), new Animation(e.getKey(), seconds * 20, loopType(anim.get("loop"))));
            }
            return Collections.unmodifiableMap(map);
        });
    }

    private static Animation.LoopType loopType(JsonElement loop) {
        if (loop == null || !loop.isJsonPrimitive()) {
            return Animation.LoopType.PLAY_ONCE;
        }
        if (loop.getAsJsonPrimitive().isBoolean()) {
            return loop.getAsBoolean() ? Animation.LoopType.LOOP : Animation.LoopType.PLAY_ONCE;
        }
        // Only "hold_on_last_frame" is matched here, so the string "loop" gives PLAY_ONCE, whereas
        // GeckoLib reads "loop" as LOOP.
        return "hold_on_last_frame".equals(loop.getAsString()) ? Animation.LoopType.HOLD_ON_LAST_FRAME
                : Animation.LoopType.PLAY_ONCE;
    }

    private static JsonObject readObject(ResourceLocation id, String kind) {
        URL url = require(id, kind);
        try (InputStream in = url.openStream(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(r);
            if (!json.isJsonObject()) {
                throw new IllegalStateException("The " + kind + " file " + id + " is not a JSON object");
            }
            return json.getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + kind + " file " + id, e);
        }
    }
}
