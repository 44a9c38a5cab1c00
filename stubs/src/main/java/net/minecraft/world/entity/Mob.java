// Stand-in for Minecraft (an entity with AI): not the real code, only what the mod uses.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A mob: goal and target selectors (goals registered once through m_8099_, right after construction,
 * the first time the mob is added to a level, ticked or its selectors are asked for), target,
 * aggressive flag, navigation, look control, persistence, no-AI flag, ambient sounds and a leash.
 * Each server tick runs the target selector, the goal selector, navigation and look control.
 */
public abstract class Mob extends LivingEntity {
    /** goalSelector */
    protected final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    protected final GoalSelector f_21346_ = new GoalSelector();
    /** xpReward */
    protected int f_21364_;
    private final PathNavigation navigation;
    private final LookControl lookControl;
    private LivingEntity target;
    private boolean aggressive;
    private boolean persistenceRequired;
    private boolean noAi;
    private boolean goalsRegistered;
    private int ambientSoundTime;
    private int nextAmbientSound = -1;
    private Entity leashHolder;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this);
        this.lookControl = new LookControl(this);
    }

    /** createMobAttributes: the base every mob's attributes start from. */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.builder()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22277_, 16.0)
                .m_22268_(Attributes.f_22278_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.7)
                .m_22268_(Attributes.f_22284_, 0.0)
                .m_22268_(Attributes.f_22285_, 0.0)
                .m_22268_(Attributes.f_22282_, 0.0);
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    private void ensureGoals() {
        if (!goalsRegistered) {
            goalsRegistered = true;
            m_8099_();
        }
    }

    public GoalSelector goalSelector() {
        ensureGoals();
        return f_21345_;
    }

    public GoalSelector targetSelector() {
        ensureGoals();
        return f_21346_;
    }

    @Override
    public void onAddedToLevel() {
        ensureGoals();
    }

    /** getNavigation */
    public PathNavigation m_21573_() {
        return navigation;
    }

    /** getLookControl */
    public LookControl m_21563_() {
        return lookControl;
    }

    /** getTarget */
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget */
    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    /** isAggressive */
    public boolean m_5912_() {
        return aggressive;
    }

    /** setAggressive */
    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /** setPersistenceRequired */
    public void m_21530_() {
        this.persistenceRequired = true;
    }

    /** isPersistenceRequired */
    public boolean m_21532_() {
        return persistenceRequired;
    }

    /** setNoAi: no goals, navigation or looking while set. */
    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    /** removeWhenFarAway(distance squared to the nearest player): mobs stay by default. */
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    /** checkDespawn: a mob that is not persistent goes away when m_6785_ says so. */
    public void m_6043_() {
        if (persistenceRequired) {
            return;
        }
        double nearest = Double.MAX_VALUE;
        for (Player p : m_9236_().players()) {
            nearest = Math.min(nearest, m_20280_(p));
        }
        if (m_6785_(nearest)) {
            discard();
        }
    }

    /** doHurtTarget: hurts the target by the attack damage attribute, plus attack knockback. */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        boolean hurt = target instanceof LivingEntity living
                && living.m_6469_(m_269291_().m_269333_(this), damage);
        double kb = m_21133_(Attributes.f_22282_);
        if (hurt && kb > 0 && target instanceof LivingEntity living) {
            double yaw = Math.toRadians(m_146908_());
            living.m_147240_(kb * 0.5, -Math.sin(yaw), Math.cos(yaw));
        }
        return hurt;
    }

    /** getAmbientSound (none by default). */
    protected SoundEvent m_7515_() {
        return null;
    }

    /** getAmbientSoundInterval: ticks between ambient sounds. */
    public int m_8100_() {
        return 80;
    }

    // ---- leash ----

    /** getLeashHolder: who holds this mob's lead, or null. */
    public Entity m_21524_() {
        return leashHolder;
    }

    /** Ties the mob to the holder (null unties it). */
    public void setLeashedTo(Entity holder, boolean broadcast) {
        this.leashHolder = holder;
    }

    public void dropLeash(boolean broadcast, boolean dropItem) {
        this.leashHolder = null;
    }

    // ---- ticking ----

    @Override
    protected void aiStep() {
        ensureGoals();
        m_6043_();
        if (isRemoved() || noAi) {
            return;
        }
        f_21346_.tick();
        f_21345_.tick();
        tickLeash();
        navigation.tick();
        lookControl.tick();
        if (nextAmbientSound < 0) {
            nextAmbientSound = m_8100_();
        }
        if (++ambientSoundTime >= nextAmbientSound) {
            ambientSoundTime = 0;
            nextAmbientSound = m_8100_();
            m_5496_(m_7515_(), 1.0F, 1.0F);
        }
    }

    /** A leashed mob walks back toward a holder more than 6 blocks away; past 10 the leash breaks. */
    private void tickLeash() {
        if (leashHolder == null) {
            return;
        }
        if (leashHolder.isRemoved() || leashHolder.m_9236_() != m_9236_() || m_20270_(leashHolder) > 10.0F) {
            dropLeash(true, true);
        } else if (m_20270_(leashHolder) > 6.0F) {
            navigation.m_5624_(leashHolder, 1.0);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128379_("NoAI", noAi);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
    }
}
