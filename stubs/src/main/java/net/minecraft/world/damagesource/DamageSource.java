// Stand-in for Minecraft (damage source): not the real code, only what the mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/** A hit: its damage type, the entity that dealt it directly and the entity responsible. */
public class DamageSource {
    private final DamageType type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(DamageType type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(DamageType type) {
        this(type, null, null);
    }

    public DamageType type() {
        return type;
    }

    /** getEntity(): the entity responsible (for a projectile, its owner), or null. */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity(): the entity that touched the victim, or null. */
    public Entity m_7640_() {
        return directEntity;
    }

    /** is(tag): true if this source's type is in the damage type tag. */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return tag.contains(type);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.msgId() + ")";
    }
}
