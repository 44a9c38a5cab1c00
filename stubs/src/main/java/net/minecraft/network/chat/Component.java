// Stand-in for Minecraft (text component): not the real code, only what the mod uses.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import net.minecraft.ChatFormatting;

import java.util.List;

/** A piece of text (literal or translatable) with a style and appended siblings. */
public interface Component {
    /** The plain text: translations resolved, siblings appended, no styling. */
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    /** A deep copy that can be changed. */
    MutableComponent copy();

    /** literal(text) */
    static MutableComponent m_237113_(String text) {
        return MutableComponent.literal(text);
    }

    /** translatable(key): resolved through net.minecraft.locale.Language. */
    static MutableComponent m_237115_(String key) {
        return MutableComponent.translatable(key);
    }

    /** translatable(key, args): %s and %1$s in the translation take the arguments. */
    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.translatable(key, args);
    }

    static MutableComponent empty() {
        return MutableComponent.literal("");
    }

    /** Converts components to and from their JSON text form. */
    class Serializer {
        private Serializer() {
        }

        /** toJson */
        public static String m_130703_(Component component) {
            return toJsonTree(component).toString();
        }

        /** fromJson: a JSON string, object or array; null for a JSON null. */
        public static MutableComponent m_130701_(String json) {
            return fromJsonTree(JsonParser.parseString(json));
        }

        public static JsonElement toJsonTree(Component component) {
            JsonObject obj = new JsonObject();
            MutableComponent m = component instanceof MutableComponent mc ? mc : component.copy();
            if (m.getKey() != null) {
                obj.addProperty("translate", m.getKey());
                if (m.getArgs().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : m.getArgs()) {
                        with.add(arg instanceof Component c ? toJsonTree(c) : new JsonPrimitive(String.valueOf(arg)));
                    }
                    obj.add("with", with);
                }
            } else {
                obj.addProperty("text", m.getText());
            }
            // Only the colour and the format flags are written here, and only those are read back;
            // the game's serializer also keeps click and hover events, insertion and font, which
            // are lost in both directions in this stub.
            Style style = m.getStyle();
            if (style.getColor() != null) {
                obj.addProperty("color", style.getColor().getName());
            }
            style.getFlags().forEach((f, v) -> obj.addProperty(Style.jsonName(f), v));
            if (!m.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sibling : m.getSiblings()) {
                    extra.add(toJsonTree(sibling));
                }
                obj.add("extra", extra);
            }
            return obj;
        }

        public static MutableComponent fromJsonTree(JsonElement json) {
            if (json == null || json.isJsonNull()) {
                return null;
            }
            if (json.isJsonPrimitive()) {
                return MutableComponent.literal(json.getAsString());
            }
            if (json.isJsonArray()) {
                JsonArray array = json.getAsJsonArray();
                MutableComponent result = fromJsonTree(array.get(0));
                for (int i = 1; i < array.size(); i++) {
                    result.m_7220_(fromJsonTree(array.get(i)));
                }
                return result;
            }
            // An object needs text or translate, and anything else throws; the game also reads
            // keybind, score, selector and nbt components, which fail here.
            JsonObject obj = json.getAsJsonObject();
            MutableComponent result;
            if (obj.has("text")) {
                result = MutableComponent.literal(obj.get("text").getAsString());
            } else if (obj.has("translate")) {
                Object[] args = new Object[0];
                if (obj.has("with")) {
                    JsonArray with = obj.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement a = with.get(i);
                        args[i] = a.isJsonPrimitive() ? a.getAsString() : fromJsonTree(a);
                    }
                }
                result = MutableComponent.translatable(obj.get("translate").getAsString(), args);
            } else {
                throw new IllegalArgumentException("Don't know how to turn " + json + " into a Component");
            }
            Style style = Style.EMPTY;
            // Only named formatting colours are kept, so a hex colour such as #FF0000 is silently
            // dropped here, while the game accepts it.
            if (obj.has("color")) {
                ChatFormatting color = ChatFormatting.getByName(obj.get("color").getAsString());
                if (color != null && color.isColor()) {
                    style = style.withColor(color);
                }
            }
            for (ChatFormatting f : ChatFormatting.values()) {
                JsonElement flag = f.isFormat() ? obj.get(Style.jsonName(f)) : null;
                if (flag != null && flag.isJsonPrimitive() && flag.getAsJsonPrimitive().isBoolean()) {
                    style = style.withFlag(f, flag.getAsBoolean());
                }
            }
            result.setStyle(style);
            if (obj.has("extra")) {
                for (JsonElement e : obj.getAsJsonArray("extra")) {
                    result.m_7220_(fromJsonTree(e));
                }
            }
            return result;
        }
    }
}
