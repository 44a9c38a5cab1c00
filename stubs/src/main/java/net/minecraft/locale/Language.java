// Stand-in for Minecraft (translation table): not the real code, only what the mod uses.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The loaded translation keys (one language); translatable components resolve through it. */
public final class Language {
    private static final Map<String, String> STRINGS = new ConcurrentHashMap<>();

    private Language() {
    }

    /** Adds every key of a flat JSON object {"key": "text", ...}. */
    public static void loadJson(Reader reader) {
        JsonObject obj = JsonParser.parseReader(reader).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            STRINGS.put(e.getKey(), e.getValue().getAsString());
        }
    }

    /** The text for the key, or the key itself when unknown. */
    public static String translate(String key) {
        return STRINGS.getOrDefault(key, key);
    }

    public static boolean has(String key) {
        return STRINGS.containsKey(key);
    }
}
