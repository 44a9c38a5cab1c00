// Stand-in for Minecraft (synced data value kinds): not the real code, only what the mod uses.
package net.minecraft.network.syncher;

/** The value kinds the mod's synced data uses. */
public final class EntityDataSerializers {
    private EntityDataSerializers() {
    }

    /** Integer values. */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>("int", Integer.class);
    /** Boolean values. */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>("boolean", Boolean.class);
}
