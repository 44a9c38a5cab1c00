// Stand-in for Minecraft (text style): not the real code, only what the mod uses.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

/** An immutable text style: a colour and format flags (each TRUE, FALSE or not set). */
public final class Style {
    public static final Style EMPTY = new Style(null, new EnumMap<>(ChatFormatting.class));

    private final ChatFormatting color;
    private final Map<ChatFormatting, Boolean> flags;

    private Style(ChatFormatting color, Map<ChatFormatting, Boolean> flags) {
        this.color = color;
        this.flags = flags;
    }

    public ChatFormatting getColor() {
        return color;
    }

    /** True if the format flag is set to true. */
    public boolean has(ChatFormatting format) {
        return Boolean.TRUE.equals(flags.get(format));
    }

    public Map<ChatFormatting, Boolean> getFlags() {
        return Collections.unmodifiableMap(flags);
    }

    public boolean isEmpty() {
        return equals(EMPTY);
    }

    public Style withColor(ChatFormatting c) {
        return new Style(c, flags);
    }

    public Style withFlag(ChatFormatting format, Boolean value) {
        Map<ChatFormatting, Boolean> copy = new EnumMap<>(ChatFormatting.class);
        copy.putAll(flags);
        copy.put(format, value);
        return new Style(color, copy);
    }

    /** A colour replaces the colour, a format sets its flag, RESET clears everything. */
    public Style applyFormat(ChatFormatting f) {
        return f == ChatFormatting.RESET ? EMPTY : f.isFormat() ? withFlag(f, true) : withColor(f);
    }

    /** The JSON key of a format flag. */
    static String jsonName(ChatFormatting format) {
        return format == ChatFormatting.UNDERLINE ? "underlined" : format.getName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && s.color == color && s.flags.equals(flags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, flags);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", flags=" + flags + "}";
    }
}
