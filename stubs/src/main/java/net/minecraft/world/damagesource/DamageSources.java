// Stand-in for Minecraft (damage source factory): not the real code, only what the mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes the damage sources the mod and the hosts ask for. */
public class DamageSources {
    private final DamageSource generic = new DamageSource(DamageTypes.GENERIC);

    /** generic(): no entity. */
    public DamageSource m_269341_() {
        return generic;
    }

    /** playerAttack(player) */
    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
    }

    /** mobAttack(mob) */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource source(DamageType type, Entity direct, Entity causing) {
        return new DamageSource(type, direct, causing);
    }

    public DamageSource inFire() {
        return new DamageSource(DamageTypes.IN_FIRE);
    }

    public DamageSource lava() {
        return new DamageSource(DamageTypes.LAVA);
    }

    public DamageSource explosion(Entity direct, Entity causing) {
        return new DamageSource(DamageTypes.EXPLOSION, direct, causing);
    }

    public DamageSource arrow(Entity arrow, Entity owner) {
        return new DamageSource(DamageTypes.ARROW, arrow, owner);
    }
}
