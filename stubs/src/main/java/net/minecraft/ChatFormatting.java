// Stand-in for Minecraft (chat colours and formats): not the real code, only what the mod uses.
package net.minecraft;

import java.util.Locale;

/** Text colours and formats with their legacy section-sign code. */
public enum ChatFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
    GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
    WHITE('f'), OBFUSCATED('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    /** True for the style flags (bold, italic, ...), false for colours and RESET. */
    public boolean isFormat() {
        return ordinal() >= OBFUSCATED.ordinal() && this != RESET;
    }

    public boolean isColor() {
        return ordinal() < OBFUSCATED.ordinal();
    }

    /** Lower-case name, as used in JSON text. */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** By lower-case name, or null. */
    public static ChatFormatting getByName(String name) {
        for (ChatFormatting f : values()) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
