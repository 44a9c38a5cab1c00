// Stand-in for Minecraft (damage type tags): not the real code, only what the mod uses.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

/** The damage type tags the mod tests, with their member types. */
public final class DamageTypeTags {
    private DamageTypeTags() {
    }

    private static TagKey<DamageType> tag(String name) {
        return TagKey.create(new ResourceLocation("damage_type"), new ResourceLocation(name));
    }

    /** Fire damage. */
    public static final TagKey<DamageType> f_268745_ = tag("is_fire").add(DamageTypes.IN_FIRE, DamageTypes.LAVA);
    /** Projectile damage. */
    public static final TagKey<DamageType> f_268524_ = tag("is_projectile").add(DamageTypes.ARROW);
    /** Explosion damage. */
    public static final TagKey<DamageType> f_268415_ = tag("is_explosion").add(DamageTypes.EXPLOSION);
}
