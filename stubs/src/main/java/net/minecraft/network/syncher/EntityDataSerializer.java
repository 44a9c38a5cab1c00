// Stand-in for Minecraft (synced data value kind): not the real code, only what the mod uses.
package net.minecraft.network.syncher;

/** The kind of value a synced data slot holds (values are kept as they are; nothing is sent). */
public final class EntityDataSerializer<T> {
    private final String name;
    private final Class<T> type;

    public EntityDataSerializer(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
