// Stand-in for Minecraft (NBT tag): not the real code, only what the mod uses.
package net.minecraft.nbt;

/** A value in an NBT tree. */
public interface Tag {
    /** A deep copy. */
    Tag copy();

    /** The value as text. */
    String getAsString();
}
