// Stand-in for Minecraft (tag key): not the real code, only what the mod uses.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A named tag, kept as the set of its members (the hosts add the members). */
public final class TagKey<T> {
    private final ResourceLocation registry;
    private final ResourceLocation location;
    private final Set<T> members = ConcurrentHashMap.newKeySet();

    private TagKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> create(ResourceLocation registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public ResourceLocation registry() {
        return registry;
    }

    public ResourceLocation location() {
        return location;
    }

    /** True if the value is a member of this tag. */
    public boolean contains(T value) {
        return value != null && members.contains(value);
    }

    /** Adds members; returns this tag. */
    @SafeVarargs
    public final TagKey<T> add(T... values) {
        Collections.addAll(members, values);
        return this;
    }

    public Set<T> values() {
        return Collections.unmodifiableSet(members);
    }

    @Override
    public String toString() {
        return "TagKey[" + registry + " / " + location + "]";
    }
}
