// Stand-in for Minecraft (where a mob looks): not the real code, only what the mod uses.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Holds a wanted point for one tick and turns the mob's yaw and pitch toward it by at most the given
 * degrees per tick (the stand-in turns the whole body, so the look vector follows).
 */
public class LookControl {
    private final Mob mob;
    private boolean lookAtCooldown;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private float yMaxRotSpeed;
    private float xMaxRotAngle;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /** setLookAt(entity, max yaw change, max pitch change): the entity's eyes. */
    public void m_24960_(Entity entity, float yMax, float xMax) {
        setLookAt(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMax, xMax);
    }

    /** setLookAt(x, y, z) with 10 degrees of yaw and 40 of pitch per tick. */
    public void m_24946_(double x, double y, double z) {
        setLookAt(x, y, z, 10.0F, 40.0F);
    }

    public void setLookAt(double x, double y, double z, float yMax, float xMax) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        yMaxRotSpeed = yMax;
        xMaxRotAngle = xMax;
        lookAtCooldown = true;
    }

    /** True while a wanted point was set and not yet used by tick. */
    public boolean isLookingAtTarget() {
        return lookAtCooldown;
    }

    public void tick() {
        if (!lookAtCooldown) {
            return;
        }
        lookAtCooldown = false;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20188_();
        double dz = wantedZ - mob.m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz);
        if (h > 1.0E-5) {
            mob.m_146922_(rotateTowards(mob.m_146908_(), Entity.yawFor(dx, dz), yMaxRotSpeed));
        }
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, h));
        mob.setXRot(rotateTowards(mob.getXRot(), pitch, xMaxRotAngle));
    }

    private static float rotateTowards(float from, float to, float max) {
        float diff = (to - from) % 360.0F;
        if (diff >= 180.0F) {
            diff -= 360.0F;
        }
        if (diff < -180.0F) {
            diff += 360.0F;
        }
        return from + Math.max(-max, Math.min(max, diff));
    }
}
