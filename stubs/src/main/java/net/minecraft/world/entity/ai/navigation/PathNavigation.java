// Stand-in for Minecraft (mob path following): not the real code, only what the mod uses.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/**
 * Straight-line navigation (no path finding): walks toward a point or an entity at the movement speed
 * attribute times the speed modifier, turning to face the way it walks (unless the look control has a
 * wanted point this tick) and jumping when it runs into a block. Done once within reach.
 */
public class PathNavigation {
    private final Mob mob;
    private Vec3 targetPos;
    private Entity targetEntity;
    private double speedModifier;
    private boolean canFloat;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /** moveTo(x, y, z, speed): always accepted. */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetPos = new Vec3(x, y, z);
        targetEntity = null;
        speedModifier = speed;
        return true;
    }

    /** moveTo(entity, speed): follows the entity's current position. */
    public boolean m_5624_(Entity entity, double speed) {
        if (entity == null) {
            return false;
        }
        targetEntity = entity;
        targetPos = null;
        speedModifier = speed;
        return true;
    }

    /** stop */
    public void m_26573_() {
        targetPos = null;
        targetEntity = null;
    }

    /** isInProgress: still walking somewhere. */
    public boolean m_26572_() {
        return targetPos != null || targetEntity != null;
    }

    /** A navigation option the mod switches on (swimming across liquids); kept, no liquids exist. */
    public void m_7008_(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public boolean canFloat() {
        return canFloat;
    }

    /** The point walked to (the entity's position when following one), or null. */
    public Vec3 getTargetPos() {
        return targetEntity != null ? targetEntity.m_20182_() : targetPos;
    }

    public void tick() {
        if (targetEntity != null && (targetEntity.isRemoved() || targetEntity.m_9236_() != mob.m_9236_())) {
            m_26573_();
        }
        Vec3 goal = getTargetPos();
        if (goal == null) {
            return;
        }
        double dx = goal.f_82479_ - mob.m_20185_();
        double dz = goal.f_82481_ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double reach = targetEntity != null ? (mob.m_20205_() + targetEntity.m_20205_()) / 2.0 + 0.25
                : Math.max(0.5, mob.m_20205_() / 2.0);
        if (dist <= reach) {
            if (targetEntity == null) {
                m_26573_();
            }
            return;
        }
        double speed = mob.m_21133_(Attributes.f_22279_) * speedModifier;
        double step = Math.min(speed, dist - reach + 0.05);
        double vx = dx / dist * step;
        double vz = dz / dist * step;
        if (!mob.m_21563_().isLookingAtTarget()) {
            mob.m_146922_(Entity.yawFor(dx, dz));
        }
        Vec3 v = mob.m_20184_();
        if (mob.f_19812_) {
            return;
        }
        if (mob.m_20096_()) {
            double vy = v.f_82480_;
            if (mob.horizontalCollision) {
                vy = 0.42;
            }
            mob.m_20334_(vx, vy, vz);
        } else {
            mob.m_20334_(v.f_82479_ + vx * 0.1, v.f_82480_, v.f_82481_ + vz * 0.1);
        }
    }
}
