// Stand-in for Minecraft (NBT list): not the real code, only what the mod uses.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.stream.Collectors;

/** An ordered list of tags. */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag t : this) {
            copy.add(t.copy());
        }
        return copy;
    }

    /** The element at i as text ("" when out of range). */
    public String getString(int i) {
        return i >= 0 && i < size() ? get(i).getAsString() : "";
    }

    @Override
    public String getAsString() {
        return toString();
    }

    @Override
    public String toString() {
        return stream().map(Object::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
