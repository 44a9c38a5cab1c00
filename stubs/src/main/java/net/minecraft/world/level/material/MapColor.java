// Stand-in for Minecraft (map colours of blocks): not the real code, only what the mod uses.
package net.minecraft.world.level.material;

/** A map colour: an id and an RGB value. */
public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    /** The colour the totem block is given. */
    public static final MapColor f_283889_ = new MapColor(26, 0x664C33);

    public final int id;
    public final int col;

    public MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
