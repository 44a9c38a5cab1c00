// Stand-in for Minecraft (one entity's attributes): not the real code, only what the mod uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attribute instances of one entity, made from a supplier. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.baseValues().forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
    }

    /** The instance, or null when the entity does not have that attribute. */
    public AttributeInstance getInstance(Attribute attribute) {
        return instances.get(attribute);
    }

    /** The current value (the attribute's default when the entity lacks it). */
    public double getValue(Attribute attribute) {
        AttributeInstance i = instances.get(attribute);
        return i != null ? i.getValue() : attribute.getDefaultValue();
    }

    public double getBaseValue(Attribute attribute) {
        AttributeInstance i = instances.get(attribute);
        return i != null ? i.getBaseValue() : attribute.getDefaultValue();
    }

    public Collection<AttributeInstance> getInstances() {
        return instances.values();
    }
}
