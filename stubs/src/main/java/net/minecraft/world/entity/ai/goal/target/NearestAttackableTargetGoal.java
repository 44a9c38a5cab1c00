// Stand-in for Minecraft (target the nearest entity of a class): not the real code, only what the mod uses.
package net.minecraft.world.entity.ai.goal.target;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * One tick in randomInterval (every tick for 0): targets the nearest entity of the class within
 * follow range that passes the predicate and that the mob may attack (and, if it must, can see).
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    private final Predicate<LivingEntity> selector;
    protected LivingEntity target;

    /** The target test. Its own (non-generic) type, so lambdas get a LivingEntity even with a raw goal type. */
    @FunctionalInterface
    public interface TargetPredicate extends Predicate<LivingEntity> {
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, TargetPredicate selector) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) {
            return false;
        }
        double range = getFollowDistance();
        List<T> found = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(range, 4.0, range),
                e -> (selector == null || selector.test(e)) && canAttack(e) && mob.m_20280_(e) <= range * range);
        target = null;
        for (T e : found) {
            if (target == null || mob.m_20280_(e) < mob.m_20280_(target)) {
                target = e;
            }
        }
        return target != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
        targetMob = target;
        super.m_8056_();
    }
}
