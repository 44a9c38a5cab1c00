// Stand-in for Minecraft (target whoever hurt the mob): not the real code, only what the mod uses.
package net.minecraft.world.entity.ai.goal.target;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

/**
 * Starts when the mob was hurt by a new attacker (not of an ignored class) that it may attack, and
 * targets it. With m_26044_ it also sets the attacker as target of nearby mobs of the same class that
 * have none, except mobs of the classes passed to m_26044_.
 */
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];
    private int timestamp = -1;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true, false);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.getLastHurtByMob();
        if (attacker == null || mob.getLastHurtByMobTimestamp() == timestamp) {
            return false;
        }
        for (Class<?> c : toIgnoreDamage) {
            if (c.isInstance(attacker)) {
                return false;
            }
        }
        return target(attacker);
    }

    private boolean target(LivingEntity attacker) {
        return attacker != mob && attacker.m_6084_() && mob.m_6779_(attacker);
    }

    /** setAlertOthers: alert mobs of the same class, except those of the given classes. */
    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = mob.getLastHurtByMob();
        mob.m_6710_(attacker);
        targetMob = attacker;
        timestamp = mob.getLastHurtByMobTimestamp();
        if (alertSameType) {
            alertOthers(attacker);
        }
        super.m_8056_();
    }

    private void alertOthers(LivingEntity attacker) {
        double range = getFollowDistance();
        List<? extends Mob> others = mob.m_9236_().m_6443_(mob.getClass(),
                mob.m_20191_().m_82377_(range, 10.0, range), m -> m != mob && m.m_5448_() == null
                        && !m.m_7307_(attacker));
        for (Mob other : others) {
            boolean ignored = false;
            for (Class<?> c : toIgnoreAlert) {
                ignored |= c.isInstance(other);
            }
            if (!ignored) {
                other.m_6710_(attacker);
            }
        }
    }
}
