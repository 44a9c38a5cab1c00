/*
 * Implements a large pig mob, animated through GeckoLib, that is calm until provoked and then
 * fights with four timed attacks. The server tick in m_8119_ runs timers for blinking, mood,
 * eating, stuns, persecution jumps, stuck recovery and attack counters, and publishes the result
 * through synced flags and an animation-state integer that handleAnimations reads to pick a clip.
 * Attacks enter through m_7327_, which the chase and melee goals call. It picks MELEE, LUNGE,
 * THROW or SPIN from a shuffled eight-slot rotation, adjusted by distance, health, nearby targets
 * and a rotating combat style; the start method then sets a countdown and broadcasts an entity
 * event so m_7822_ sets the same counter on the receiving side. Damage lands later, when m_8119_
 * decrements a counter to a fixed hit tick, and m_6469_ turns incoming damage into aggression and
 * possible stuns.
 */
package pe.dorsano.kindpig.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pe.dorsano.kindpig.init.ModItems;
import pe.dorsano.kindpig.sound.ModSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Extends Animal so the standard goal selectors drive it, and implements GeoEntity so GeckoLib
 * calls registerControllers and getAnimatableInstanceCache.
 */
public class KindPig extends Animal implements GeoEntity {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * One animation instance cache per entity, built from this and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Synced flags and state shared with clients; all six accessors get their defaults in m_8097_,
     * and any new accessor must be registered there before it is read or set.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_AGGRESSIVE = SynchedEntityData
            .m_135353_(KindPig.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_MOVING = SynchedEntityData
            .m_135353_(KindPig.class, EntityDataSerializers.f_135035_);
    /**
     * Holds one of the ANIMATION_* values; only updateAnimationState writes it, on the server, and
     * handleAnimations reads it to choose the clip and playback speed.
     */
    private static final EntityDataAccessor<Integer> DATA_ANIMATION_STATE = SynchedEntityData.m_135353_(KindPig.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_ANGRY = SynchedEntityData
            .m_135353_(KindPig.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_CELEBRATING = SynchedEntityData
            .m_135353_(KindPig.class, EntityDataSerializers.f_135035_);
    /**
     * Toggled only by the blink cycle in m_8119_, and read through areEyesClosed.
     */
    private static final EntityDataAccessor<Boolean> DATA_EYES_CLOSED = SynchedEntityData
            .m_135353_(KindPig.class, EntityDataSerializers.f_135035_);

    /**
     * Values stored in DATA_ANIMATION_STATE; determineAnimationState returns them by priority, and
     * handleAnimations and getAnimationName switch on them, so a new state needs a case in each of
     * those.
     */
    private static final int ANIMATION_IDLE = 0;
    private static final int ANIMATION_WALK = 1;
    private static final int ANIMATION_ATTACK = 2;
    private static final int ANIMATION_THROW = 3;
    private static final int ANIMATION_PERSECUTION = 4;
    private static final int ANIMATION_EAT = 5;
    private static final int ANIMATION_LUNGE = 6;
    private static final int ANIMATION_AGGRO_TRANSITION = 7;
    private static final int ANIMATION_STUNNED = 8;
    private static final int ANIMATION_DESCENDING_ATTACK = 9;
    private static final int ANIMATION_SPIN = 10;

    /**
     * thenLoop clips repeat for the open-ended states (idle, walk, persecution); thenPlay clips
     * run once for timed actions whose length the matching tick counter controls.
     */
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin()
            .thenLoop("animation.kindpig.idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin()
            .thenLoop("animation.kindpig.walk");
    private static final RawAnimation ATTACK_ANIMATION = RawAnimation.begin()
            .thenPlay("animation.kindpig.attack");
    private static final RawAnimation THROW_ANIMATION = RawAnimation.begin()
            .thenPlay("animation.kindpig.throw");
    private static final RawAnimation PERSECUTION_ANIMATION = RawAnimation.begin()
            .thenLoop("animation.kindpig.persecution");
    private static final RawAnimation EAT_ANIMATION = RawAnimation.begin()
            .thenPlay("animation.kindpig.eat");
    private static final RawAnimation LUNGE_ANIMATION = RawAnimation.begin()
            .thenPlay("animation.kindpig.lunge");
    private static final RawAnimation AGGRO_TRANSITION = RawAnimation.begin()
            .thenPlay("animation.kindpig.aggro_transition");
    private static final RawAnimation STUNNED_ANIMATION = RawAnimation.begin()
            .thenPlay("animation.kindpig.stunned");
    private static final RawAnimation DESCENDING_ATTACK_ANIMATION = RawAnimation.begin()
            .thenPlay("animation.kindpig.golpe_decendente");
    private static final RawAnimation SPIN_ANIMATION = RawAnimation.begin()
            .thenPlay("animation.kindpig.vueltas");

    /**
     * Countdown counters for the timed actions; each start method sets its own (attack 18, throw
     * 30, lunge 12, spin 21) and the server tick decrements it once per tick, firing effects at
     * fixed remaining values.
     */
    private int attackAnimationTick;
    private int throwAnimationTick;
    private int lungeAnimationTick;
    private int spinAnimationTick;
    /**
     * Ticks until the next block scan while chasing; the tick sets it to 3 before each scan and a
     * scan that breaks something raises it to 5.
     */
    private int blockBreakCooldown;
    private int lookAroundCooldown = 0;
    /**
     * Set to 15 on the false-to-true edge in m_21561_; while above zero the aggro transition clip
     * outranks everything except a stun.
     */
    private int aggroTransitionTick = 0;
    /**
     * Started at 30 in m_6469_ by a heavy hit; when it counts back to zero the speed attribute is
     * restored to originalMovementSpeed.
     */
    private int stunnedTick = 0;

    /**
     * Entity held during a throw: grabbed at throw tick 18, pinned in front of the pig each tick,
     * thrown at tick 8, and dropped once the throw counter is no longer positive.
     */
    private LivingEntity grabbedTarget = null;
    /**
     * One-shot guards so each timed action applies its effect at most once; the end of the server
     * tick clears each guard once its counter is back to zero.
     */
    private boolean hasAppliedDamage = false;
    private boolean hasAppliedLungeDamage = false;
    private boolean hasAppliedThrow = false;
    private boolean hasAppliedSpinDamage = false;
    private boolean isGrabbing = false;

    /**
     * Speed attribute value read in the constructor; stuns, the chase goal, the aggression reset
     * and death all restore the attribute to it or scale from it.
     */
    private double originalMovementSpeed;

    /**
     * Eating state: eatCooldown blocks a new random meal, eatAnimationTick runs the 80-tick meal,
     * and hasHealedFromEating keeps the heal at tick 40 to one per meal.
     */
    private int eatCooldown = 0;
    private int eatAnimationTick = 0;
    private boolean hasHealedFromEating = false;

    /**
     * Stuck detection, used only while aggressive with a target: counts consecutive ticks with
     * almost no movement and almost no turning.
     */
    private int stuckTimer = 0;
    private Vec3 lastPos = Vec3.f_82478_;
    private float lastYaw = 0;

    /**
     * Entity that last damaged the pig; isValidTarget accepts it while the pig is aggressive, and
     * m_21561_(false) clears it.
     */
    private LivingEntity lastAttacker = null;
    private int attackCombo = 0;
    /**
     * Tick count of the last accepted m_7327_ call; it enforces the 20-tick gap between attacks
     * and starts the 80-tick combo reset.
     */
    private int lastAttackTick = 0;
    /**
     * Countdowns for the synced angry and celebrating flags; setAngry and setCelebrating start
     * them at 200 and 120, and the tick clears the flag when they reach zero.
     */
    private int angryTimer = 0;
    private int celebratingTimer = 0;
    /**
     * Kept so the tick, determineAnimationState and checkIsMoving can ask whether a chase is
     * running; null until m_8099_ registers the goals.
     */
    private KindPigChaseGoal chaseGoal;

    /**
     * REQUIRED_TICKS is 25 × 24000 = 600000 ticks of game time before applyStatsBoost runs.
     */
    private static final int DAYS_FOR_BUFF = 25;
    private static final int TICKS_PER_DAY = 24000;
    private static final int REQUIRED_TICKS = DAYS_FOR_BUFF * TICKS_PER_DAY;
    /**
     * -1 means not recorded. The server-side constructor stores the current game time, and m_7378_
     * replaces it with the saved value, so the age count continues across reloads.
     */
    private long spawnTime = -1;
    /**
     * Saved in NBT so the 1.25x boost is applied only once per entity.
     */
    private boolean statsBoosted = false;

    /**
     * A persecution jump is prepared on one tick and launched on the first later tick where
     * m_20096_() holds; the 60-99 tick cooldown counts from preparation.
     */
    private int jumpInPersecutionCooldown = 0;
    private boolean wantsToJump = false;
    private Vec3 jumpDirection = Vec3.f_82478_;

    /**
     * Blink cycle: blinkTimer counts the closed-eye ticks and nextBlinkTime counts the open gap
     * before the next blink.
     */
    private int blinkTimer = 0;
    private int nextBlinkTime = 0;

    /**
     * The four attack kinds that the rotation, the modifiers and executeAttack work with.
     */
    private enum AttackType {
        MELEE, LUNGE, THROW, SPIN
    }

    /**
     * Current style changes how rotation picks are rewritten; updateCombatStyle rolls it at random
     * and applyBehaviorPattern forces it from what the target is doing.
     */
    private enum CombatStyle {
        BALANCED, AGGRESSIVE, DEFENSIVE, UNPREDICTABLE
    }

    /**
     * Eight-slot shuffled schedule walked in a cycle by currentRotationIndex; it is built lazily
     * while slot 0 is null, which includes every freshly loaded entity because it is not saved.
     */
    private final AttackType[] attackRotation = new AttackType[8];
    private int currentRotationIndex = 0;
    private int lastAttackPickTick = -1;
    private CombatStyle currentStyle = CombatStyle.BALANCED;
    /**
     * Counts down once per accepted attack in updateCombatStyle, not once per tick, so a value of
     * 100 lasts about 100 attack attempts before the next style roll.
     */
    private int styleDuration = 0;
    private static final float NETHER_SPAWN_CHANCE = 0.3F;
    private static final float OVERWORLD_SPAWN_CHANCE = 0.1F;

    /**
     * Reads originalMovementSpeed from the attribute set at construction. On the server it also
     * records spawnTime and schedules the first blink 100-299 ticks away; on the client both keep
     * their defaults.
     */
    public KindPig(EntityType<? extends Animal> type, Level level) {
        super(type, level);
        this.f_21364_ = 20;
        this.originalMovementSpeed = this.m_21133_(Attributes.f_22279_);

        if (!level.m_5776_()) {
            this.spawnTime = level.m_46467_();
            this.nextBlinkTime = 100 + this.f_19796_.m_188503_(200);
        }
    }

    /**
     * Registers the six synced values with their defaults: calm, still, idle, not angry, not
     * celebrating, eyes open.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_AGGRESSIVE, false);
        this.f_19804_.m_135372_(DATA_IS_MOVING, false);
        this.f_19804_.m_135372_(DATA_ANIMATION_STATE, ANIMATION_IDLE);
        this.f_19804_.m_135372_(DATA_ANGRY, false);
        this.f_19804_.m_135372_(DATA_CELEBRATING, false);
        this.f_19804_.m_135372_(DATA_EYES_CLOSED, false);
    }

    /**
     * Builds the attribute set on top of Animal.m_21183_(). f_22281_ (15.0) is the base for every
     * hit this class deals, and f_22279_ (0.3) becomes originalMovementSpeed. applyStatsBoost
     * later multiplies f_22276_, f_22281_ and f_22284_ by 1.25.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 180.0D)
                .m_22268_(Attributes.f_22281_, 15.0D)
                .m_22268_(Attributes.f_22279_, 0.3F)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22278_, 0.8D)
                .m_22268_(Attributes.f_22288_, 1.0D);
    }

    /**
     * Spawn predicate. It logs each call and accepts non-natural spawns outright; natural spawns
     * need a clear two-block space over a solid floor and a dimension-specific floor block.
     */
    public static boolean checkKindPigSpawnRules(EntityType<KindPig> entityType, ServerLevelAccessor level,
            MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        LOGGER.info("🎯 KINDPIG SPAWN RULES - Dimensión: {}, Tipo: {}",
                level.m_6018_().m_46472_().m_135782_(), spawnType);

        // Only NATURAL spawns are checked; every other spawn type passes without looking at
        // blocks.
        if (spawnType != MobSpawnType.NATURAL)
            return true;

        BlockState blockBelow = level.m_8055_(pos.m_7495_());
        BlockState blockAtPos = level.m_8055_(pos);
        BlockState blockAbove = level.m_8055_(pos.m_7494_());

        // The spawn block and the block above must satisfy m_60795_, and the block below must fail
        // it and pass m_60804_; any miss rejects the spot before the dimension matters.
        boolean hasAirAtPos = blockAtPos.m_60795_();
        boolean hasAirAbove = blockAbove.m_60795_();
        boolean hasSolidBelow = !blockBelow.m_60795_() && blockBelow.m_60804_(level, pos.m_7495_());

        if (!hasAirAtPos || !hasAirAbove || !hasSolidBelow)
            return false;

        boolean isNether = level.m_6018_().m_46472_() == Level.f_46429_;
        boolean isOverworld = level.m_6018_().m_46472_() == Level.f_46428_;

        // In the Nether the floor only has to avoid three specific blocks; in the Overworld it
        // must be in tag f_144274_ or be one of two listed blocks; every other dimension falls
        // through to false.
        if (isNether) {
            boolean isSafeBelow = !blockBelow.m_60713_(Blocks.f_49991_) &&
                    !blockBelow.m_60713_(Blocks.f_50083_) &&
                    !blockBelow.m_60713_(Blocks.f_50084_);
            LOGGER.info("🔥 NETHER SPAWN: Seguro={}", isSafeBelow);
            return isSafeBelow;
        } else if (isOverworld) {
            boolean isDirt = blockBelow.m_204336_(BlockTags.f_144274_) ||
                    blockBelow.m_60713_(Blocks.f_50440_) ||
                    blockBelow.m_60713_(Blocks.f_50599_);
            LOGGER.info("🌳 OVERWORLD SPAWN: Tierra={}", isDirt);
            return isDirt;
        }

        return false;
    }

    /**
     * Goal priorities: FloatGoal at 0, eating at 1 so a meal outranks combat, the custom melee and
     * chase goals both at 3, then strolling and looking. The revenge goal is configured through
     * m_26044_(KindPig.class), and the three nearest-target goals use isValidTarget, so they find
     * nothing until the pig is aggressive.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new KindPigEatGoal(this));
        this.f_21345_.m_25352_(3, new KindPigMeleeAttackGoal(this, 1.2D, false));
        // Stored in chaseGoal before registration so other code can query isChasing.
        this.chaseGoal = new KindPigChaseGoal(this, 1.0D);
        this.f_21345_.m_25352_(3, chaseGoal);
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 15.0F, 1.0F));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Mob.class, 10.0F, 0.8F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(9, new KindPigLookAroundGoal(this));
        this.f_21345_.m_25352_(10, new LeapAtTargetGoal(this, 0.4F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_(KindPig.class));
        this.f_21346_.m_25352_(2,
                new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::isValidTarget));
        this.f_21346_.m_25352_(3,
                new NearestAttackableTargetGoal<>(this, Mob.class, 5, true, false, this::isValidTarget));
        this.f_21346_.m_25352_(4,
                new NearestAttackableTargetGoal<>(this, KindPig.class, 5, true, false, this::isValidTarget));
    }

    /**
     * Returns null, so this class creates no offspring.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }

    @Override
    public boolean m_5825_() {
        return false;
    }

    @Override
    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
        if (this.isInNether()) {
            super.m_7840_(y, onGroundIn, state, pos);
        } else {
            super.m_7840_(y, onGroundIn, state, pos);
        }
    }

    /**
     * Compares the level's dimension key with Level.f_46429_; the tick logging and dropLoot's
     * Nether table depend on it.
     */
    public boolean isInNether() {
        return this.m_9236_().m_46472_() == Level.f_46429_;
    }

    public boolean isInOverworld() {
        return this.m_9236_().m_46472_() == Level.f_46428_;
    }

    public boolean isInEnd() {
        return this.m_9236_().m_46472_() == Level.f_46430_;
    }

    /**
     * Reads the synced flag, so client copies see the blink state set by the server tick.
     */
    public boolean areEyesClosed() {
        return this.f_19804_.m_135370_(DATA_EYES_CLOSED);
    }

    public void setEyesClosed(boolean closed) {
        this.f_19804_.m_135381_(DATA_EYES_CLOSED, closed);
    }

    /**
     * Returns the ambient sound only when the pig is calm, not eating and has no target; the null
     * result leaves it silent in every other state.
     */
    @Override
    protected SoundEvent m_7515_() {
        boolean shouldPlay = !m_5912_() &&
                !this.isEating() &&
                m_5448_() == null;

        if (shouldPlay) {
            return ModSounds.KINDPIG_AMBIENT.get();
        }
        return null; // Silencio basado en el estado
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.KINDPIG_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.KINDPIG_DEATH.get();
    }

    /**
     * Plays the step sound at a fixed volume of 0.15 and pitch 1.0, whatever the block.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(ModSounds.KINDPIG_STEP.get(), 0.15F, 1.0F);
    }

    /**
     * Returns a random interval of 200 plus 0-199, i.e. 200-399.
     */
    @Override
    public int m_8100_() {
        return 200 + this.f_19796_.m_188503_(200);
    }

    /**
     * The f_46443_ check keeps the sound and its log line to one side of the game.
     */
    public void playAngrySound() {
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.KINDPIG_ANGRY.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
            LOGGER.info("KINDPIG SOUND: Reproduciendo sonido de enojo");
        }
    }

    public void playCelebratingSound() {
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.KINDPIG_CELEBRATING.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
            LOGGER.info("KINDPIG SOUND: Reproduciendo sonido de celebración");
        }
    }

    /**
     * Rejects everything while calm, for null and for itself. Otherwise it accepts the last
     * attacker and the current target first, then any Player, Mob or KindPig; the whole filter
     * depends on aggression having been switched on elsewhere, mainly by m_6469_.
     */
    public boolean isValidTarget(LivingEntity entity) {
        if (!this.m_5912_() || entity == null || entity == this)
            return false;
        if (entity == this.lastAttacker)
            return true;
        if (entity == this.m_5448_())
            return true;
        return (entity instanceof Player) || (entity instanceof Mob) || (entity instanceof KindPig);
    }

    /**
     * Same rule as isValidTarget; it also filters getNearbyTargetCount, applySpinDamage and
     * applyAttackDamage, so none of them counts or hits anything while the pig is calm.
     */
    @Override
    public boolean m_6779_(LivingEntity entity) {
        return this.m_5912_() && entity != null && isValidTarget(entity);
    }

    /**
     * Counts live entities other than itself that pass m_6779_ in the bounding box grown by 5 in
     * every direction; it returns 0 whenever the pig is not aggressive.
     */
    private int getNearbyTargetCount() {
        return this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(5.0D),
                entity -> entity != this && entity.m_6084_() && m_6779_(entity)).size();
    }

    /**
     * Uniform pick among MELEE, LUNGE and THROW, each with a 1/3 chance.
     */
    private AttackType getRandomNonSpinAttack() {
        AttackType[] nonSpinAttacks = { AttackType.MELEE, AttackType.LUNGE, AttackType.THROW };
        List<AttackType> list = Arrays.asList(nonSpinAttacks);
        return list.get(this.f_19796_.m_188503_(list.size()));
    }

    /**
     * Rewrites a SPIN drawn from the rotation. BALANCED keeps it half the time with 2+ nearby
     * targets and otherwise swaps it for a non-spin attack; AGGRESSIVE always swaps; DEFENSIVE
     * keeps it; UNPREDICTABLE rerolls uniformly over all four kinds half the time, so SPIN
     * survives with chance 0.5 + 0.5 × 1/4 = 62.5%.
     */
    private AttackType handleSpinProbability(AttackType baseAttack, int nearbyTargets) {
        switch (currentStyle) {
            case BALANCED:
                if (nearbyTargets >= 2) {
                    return this.f_19796_.m_188501_() < 0.5F ? baseAttack : getRandomNonSpinAttack();
                }
                return getRandomNonSpinAttack();

            case AGGRESSIVE:
                return getRandomNonSpinAttack();

            case DEFENSIVE:
                return baseAttack;

            case UNPREDICTABLE:
                float unpredictableChance = this.f_19796_.m_188501_();
                if (unpredictableChance < 0.5F) {
                    AttackType[] allAttacks = AttackType.values();
                    return allAttacks[this.f_19796_.m_188503_(allAttacks.length)];
                }
                return baseAttack;

            default:
                return baseAttack;
        }
    }

    /**
     * Builds a log-only summary from the style and nearby count, starting from the rotation's 1/8
     * SPIN share. BALANCED with 2+ targets gives 6.25%, DEFENSIVE 8.75% and UNPREDICTABLE 15.63%;
     * 3+ targets override the scenario to 15.63%. Nothing else reads the result.
     */
    private String getSpinProbabilityInfo() {
        int nearbyTargets = getNearbyTargetCount();
        float baseProbability = 1.0F / 8.0F;
        float finalProbability = 0.0F;
        String scenario = "";

        switch (currentStyle) {
            case BALANCED:
                if (nearbyTargets >= 2) {
                    finalProbability = baseProbability * 0.5F;
                    scenario = "2+ enemigos (BALANCED)";
                } else {
                    finalProbability = 0.0F;
                    scenario = "0-1 enemigos (BALANCED)";
                }
                break;
            case AGGRESSIVE:
                finalProbability = 0.0F;
                scenario = "Modo AGRESIVO";
                break;
            case DEFENSIVE:
                finalProbability = baseProbability * 0.7F;
                scenario = "Modo DEFENSIVO";
                break;
            case UNPREDICTABLE:
                finalProbability = baseProbability * 1.25F;
                scenario = "Modo IMPREDECIBLE";
                break;
        }

        if (nearbyTargets >= 3) {
            scenario = "3+ objetivos (IMPREDECIBLE forzado)";
            finalProbability = baseProbability * 1.25F;
        }

        return String.format("Escenario: %s | Objetivos: %d | Prob. SPIN: %.2f%%",
                scenario, nearbyTargets, finalProbability * 100);
    }

    /**
     * Per-tick update. Debug logging, the blink cycle and the two mood timers run first. The
     * server block then handles combat style, throw and spin locks, persecution jumps, the age
     * boost, animation sync, attack counters, eating, stuns, cooldowns, block breaking, stuck
     * recovery, aggression reset and the one-shot flag cleanup, in that order.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        // Logs position every 200 ticks, and every 100 ticks while in the Nether, on the server
        // only.
        if (!this.m_9236_().m_5776_() && this.f_19797_ % 200 == 0) {
            LOGGER.info("KINDPIG DEBUG: Posición - Dimensión: {}, X: {}, Y: {}, Z: {}, En Nether: {}",
                    this.m_9236_().m_46472_().m_135782_(),
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    this.isInNether());
        }

        if (!this.m_9236_().m_5776_() && this.isInNether() && this.f_19797_ % 100 == 0) {
            LOGGER.info("🔥 KINDPIG EN NETHER: Vivo en ({}, {}, {}) - Salud: {}/{}",
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    this.m_21223_(), this.m_21233_());
        }

        // Blink cycle on the server: while blinkTimer runs, the eyes stay shut; then nextBlinkTime
        // counts down the open gap; at zero a new blink starts.
        if (!this.m_9236_().m_5776_()) {
            if (blinkTimer > 0) {
                blinkTimer--;
                if (blinkTimer == 0) {
                    setEyesClosed(false);
                }
            } else if (nextBlinkTime > 0) {
                nextBlinkTime--;
            } else {
                // Eyes close for 4-6 ticks, and the next gap of 80-199 ticks only starts counting
                // after they reopen.
                blinkTimer = 4 + f_19796_.m_188503_(3);
                setEyesClosed(true);
                nextBlinkTime = 80 + f_19796_.m_188503_(120);
            }
        }

        // These countdowns sit outside the server-only block, so they run on whichever side has a
        // positive timer.
        if (this.angryTimer > 0) {
            this.angryTimer--;
            if (this.angryTimer <= 0) {
                setAngry(false);
            }
        }

        if (this.celebratingTimer > 0) {
            this.celebratingTimer--;
            if (this.celebratingTimer <= 0) {
                setCelebrating(false);
            }
        }

        if (!this.m_9236_().m_5776_()) {

            if (this.f_19797_ % 200 == 0 && m_5448_() != null) {
                LOGGER.info("KINDPIG PROBABILITIES: {}", getSpinProbabilityInfo());
            }

            // Lazily builds the attack rotation the first time the server ticks, including after a
            // reload.
            if (attackRotation[0] == null) {
                initializeAttackRotation();
            }

            // Every 40 ticks with a target, applyBehaviorPattern may force a combat style from the
            // target count or the target's stance.
            if (f_19797_ % 40 == 0 && m_5448_() != null) {
                applyBehaviorPattern();
            }

            // While throwing or spinning, the pig stops navigating and stays aggressive every
            // tick, and m_20331_ is set true; it is cleared below once both counters are done.
            if (throwAnimationTick > 0 || spinAnimationTick > 0) {
                this.m_21573_().m_26573_();
                this.m_21561_(true);
                this.m_20331_(true);
            }

            if (jumpInPersecutionCooldown > 0) {
                jumpInPersecutionCooldown--;
            }

            // A jump prepared on an earlier tick waits here until the pig is on the ground.
            if (wantsToJump && this.m_20096_()) {
                executePersecutionJump();
            }

            // Each eligible tick has a 2% roll, so about one tick in 50 qualifies; a jump is then
            // prepared only when the target is strictly between 4 and 12 blocks away.
            if (chaseGoal != null && chaseGoal.isChasing() && m_5912_() && m_5448_() != null &&
                    jumpInPersecutionCooldown <= 0 && this.m_20096_() && this.m_217043_().m_188501_() < 0.02F) {

                LivingEntity target = m_5448_();
                if (target != null) {
                    double distance = this.m_20270_(target);
                    if (distance > 4.0 && distance < 12.0) {
                        preparePersecutionJump();
                    }
                }
            }

            // Example: spawned at game time 1000, the boost fires on the first tick at or after
            // 601000; statsBoosted then stops any further check.
            if (!statsBoosted && spawnTime > 0) {
                long currentTime = this.m_9236_().m_46467_();
                long timeAlive = currentTime - spawnTime;

                if (timeAlive >= REQUIRED_TICKS) {
                    applyStatsBoost();
                    statsBoosted = true;
                    LOGGER.info("KINDPIG DEBUG: Estadísticas aumentadas después de {} días", DAYS_FOR_BUFF);
                }
            }

            // The animation state is computed before this tick's counters are decremented, so a
            // counter that reaches zero below still shows its clip in this tick's sync.
            updateAnimationState();
            boolean isCurrentlyMoving = checkIsMoving();
            setMoving(isCurrentlyMoving);

            // The melee counter is decremented first and then checked, so starting at 18 the hit
            // check fires on the 8th tick, when it reads 10.
            if (attackAnimationTick > 0) {
                attackAnimationTick--;
                if (!this.m_9236_().m_5776_()) {
                    checkAttackHit();
                }
            }

            if (lungeAnimationTick > 0) {
                lungeAnimationTick--;
                if (!this.m_9236_().m_5776_()) {
                    checkLungeHit();
                }
            }

            // Throw timeline from 30: the grab happens at 18, the grabbed entity is repositioned
            // every tick while held, and the throw fires at 8.
            if (throwAnimationTick > 0) {
                throwAnimationTick--;
                if (!this.m_9236_().m_5776_()) {
                    checkThrowHit();
                    if (isGrabbing && grabbedTarget != null) {
                        updateGrabbedTargetPosition();
                    }

                    // The hasAppliedThrow guard keeps a second throw from firing if the counter
                    // were set back to 8 again during the same throw.
                    if (throwAnimationTick == 8 && grabbedTarget != null && !hasAppliedThrow) {
                        executeThrow();
                    }
                }
            } else {
                // Once the throw counter is at zero, any grab still held is dropped and m_20331_
                // is cleared unless a spin is running.
                if (!this.m_9236_().m_5776_() && isGrabbing) {
                    releaseGrabbedTarget();
                }

                if (this.m_20147_() && spinAnimationTick <= 0) {
                    this.m_20331_(false);
                }
            }

            // Spin from 21: damage pulses are tried at 15, 10 and 5, but applySpinDamage stops
            // after the first pulse that hurts anything, so at most one pulse lands per spin.
            if (spinAnimationTick > 0) {
                spinAnimationTick--;
                if (!this.m_9236_().m_5776_()) {
                    checkSpinHit();
                    if (spinAnimationTick == 10 && !hasAppliedSpinDamage) {
                        applySpinDamage();
                    }
                }
            } else if (this.m_20147_() && throwAnimationTick <= 0) {
                this.m_20331_(false);
            }

            // An 80-tick meal heals 20 at its midpoint, when the counter reads 40, and only if
            // health is below the maximum read from m_21233_().
            if (eatAnimationTick > 0) {
                eatAnimationTick--;
                if (!this.m_9236_().m_5776_() && eatAnimationTick == 40 && !hasHealedFromEating
                        && this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(20.0F);
                    hasHealedFromEating = true;

                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123750_,
                                this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(),
                                8, 0.5, 0.5, 0.5, 0.1);
                    }
                }
            }

            if (aggroTransitionTick > 0) {
                aggroTransitionTick--;
            }

            // The end of the stun restores speed from originalMovementSpeed, undoing the 0.3
            // multiplier that m_6469_ applied.
            if (stunnedTick > 0) {
                stunnedTick--;
                if (stunnedTick == 0 && !this.m_9236_().m_5776_()) {
                    this.m_21051_(Attributes.f_22279_).m_22100_(originalMovementSpeed);
                }
            }

            if (eatCooldown > 0)
                eatCooldown--;
            if (blockBreakCooldown > 0)
                blockBreakCooldown--;
            if (lookAroundCooldown > 0)
                lookAroundCooldown--;

            // A calm pig with no target and no cooldown has a 1.5% chance per tick to start a
            // meal.
            if (!m_5912_() && m_5448_() == null && eatCooldown <= 0 && eatAnimationTick <= 0 &&
                    this.m_217043_().m_188501_() < 0.015F) {
                startEating();
            }

            // Block breaking is throttled to one scan every 3 calls while chasing and moving, 5 after a break.
            if (chaseGoal != null && chaseGoal.isChasing() && blockBreakCooldown <= 0 && isCurrentlyMoving) {
                blockBreakCooldown = 3;
                breakObstructingBlocksDuringPersecution();
            }

            // Stuck check: a tick counts as stuck when the position change measured by m_82557_ is
            // under 0.01 and the yaw changed under 5 degrees; any larger change resets the count.
            if (m_5448_() != null && m_5912_()) {
                Vec3 currentPos = this.m_20182_();
                float currentYaw = this.m_146908_();

                if (currentPos.m_82557_(lastPos) < 0.01 && Math.abs(currentYaw - lastYaw) < 5.0F) {
                    stuckTimer++;
                } else {
                    stuckTimer = 0;
                }

                lastPos = currentPos;
                lastYaw = currentYaw;

                // After 41 consecutive stuck ticks the pig lunges if the target is more than 5 and
                // at most 8 away. Otherwise it paths toward a point 3 blocks along the direction
                // to the target at speed 1.2; e.g. pig at (0,64,0), target at (10,64,0) gives a
                // path goal of (3,64,0).
                if (stuckTimer > 40) {
                    if (this.m_20270_(this.m_5448_()) > 5.0 && this.m_20270_(this.m_5448_()) <= 8.0) {
                        startLungeAnimation();
                    } else {
                        this.m_21573_().m_26573_();
                        Vec3 targetPos = m_5448_().m_20182_();
                        Vec3 direction = targetPos.m_82546_(currentPos).m_82541_();
                        Vec3 newTargetPos = currentPos.m_82549_(direction.m_82490_(3.0));
                        this.m_21573_().m_26519_(newTargetPos.f_82479_, newTargetPos.f_82480_,
                                newTargetPos.f_82481_, 1.2);
                    }

                    stuckTimer = 0;
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123792_,
                                this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                                5, 0.2, 0.2, 0.2, 0.0);
                    }
                }
            }

            // With no live target, aggression is cleared only on ticks where the tick count is a
            // multiple of 100, so it can linger for up to 99 ticks.
            if (m_5912_() && (m_5448_() == null || !m_5448_().m_6084_())) {
                if (f_19797_ % 100 == 0) {
                    this.m_21561_(false);
                    this.setAngry(false);
                    this.setCelebrating(false);
                    this.lastAttacker = null;
                    this.m_21051_(Attributes.f_22279_).m_22100_(originalMovementSpeed);
                    LOGGER.info("KINDPIG DEBUG: Resetando agresión por falta de objetivo");
                }
            }

            // The combo count is dropped once 80 ticks pass without an accepted attack.
            if (f_19797_ - lastAttackTick > 80 && attackCombo > 0) {
                attackCombo = 0;
                LOGGER.info("KINDPIG DEBUG: Combo reseteado por tiempo");
            }

            // Clears each one-shot guard once its counter is done, so the next start of that
            // action can apply its effect again; grabbedTarget is cleared only when no grab is
            // held.
            if (attackAnimationTick <= 0)
                hasAppliedDamage = false;
            if (lungeAnimationTick <= 0)
                hasAppliedLungeDamage = false;
            if (throwAnimationTick <= 0) {
                hasAppliedThrow = false;
                if (!isGrabbing)
                    grabbedTarget = null;
            }
            if (spinAnimationTick <= 0)
                hasAppliedSpinDamage = false;
            if (eatAnimationTick <= 0)
                hasHealedFromEating = false;
        }
    }

    /**
     * Stores the normalized full 3D direction to the target and sets the cooldown at preparation
     * time, so the 60-99 tick wait covers the airborne time as well.
     */
    private void preparePersecutionJump() {
        LivingEntity target = m_5448_();
        if (target == null)
            return;

        Vec3 targetPos = target.m_20182_();
        Vec3 currentPos = this.m_20182_();

        this.jumpDirection = targetPos.m_82546_(currentPos).m_82541_();
        this.wantsToJump = true;
        this.jumpInPersecutionCooldown = 60 + this.m_217043_().m_188503_(40);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123796_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    8, 0.5, 0.2, 0.5, 0.1);
        }

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11979_, SoundSource.NEUTRAL, 0.8F, 0.9F);

        LOGGER.info("KINDPIG DEBUG: Preparando salto de persecución hacia {}", target.m_7755_().getString());
    }

    /**
     * Uses only the stored direction's x and z, scaled by 1.2, with a fixed upward 0.6; e.g.
     * direction (0.6, 0, 0.8) gives velocity (0.72, 0.6, 0.96).
     */
    private void executePersecutionJump() {
        if (!wantsToJump)
            return;

        double horizontalForce = 1.2;
        double verticalForce = 0.6;

        Vec3 jumpForce = new Vec3(
                jumpDirection.f_82479_ * horizontalForce,
                verticalForce,
                jumpDirection.f_82481_ * horizontalForce);

        this.m_20256_(jumpForce);
        this.f_19812_ = true;

        wantsToJump = false;

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 5; i++) {
                double offsetX = (f_19796_.m_188500_() - 0.5) * 0.5;
                double offsetZ = (f_19796_.m_188500_() - 0.5) * 0.5;

                serverLevel.m_8767_(ParticleTypes.f_123796_,
                        this.m_20185_() + offsetX, this.m_20186_(), this.m_20189_() + offsetZ,
                        3, 0.1, 0.1, 0.1, 0.05);
            }
        }

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12361_, SoundSource.NEUTRAL, 1.0F, 0.8F);

        LOGGER.info("KINDPIG DEBUG: Ejecutando salto de persecución");
    }

    /**
     * Fills eight slots with four MELEE, two LUNGE, one THROW and one SPIN, then shuffles them, so
     * each pass through the rotation holds exactly one SPIN (1/8 = 12.5%).
     */
    private void initializeAttackRotation() {
        List<AttackType> basePattern = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            if (i < 4)
                basePattern.add(AttackType.MELEE);
            else if (i < 6)
                basePattern.add(AttackType.LUNGE);
            else
                basePattern.add(AttackType.THROW);
        }
        basePattern.add(AttackType.SPIN);

        // Collections.shuffle draws from its own randomness, not from the entity's random source.
        Collections.shuffle(basePattern);

        for (int i = 0; i < 8; i++) {
            attackRotation[i] = basePattern.get(i);
        }

        currentRotationIndex = 0;
        LOGGER.info("KINDPIG DEBUG: Rotación inicializada con 12.5% SPIN");
    }

    /**
     * Reads the next rotation slot and advances the index modulo 8 (7 wraps to 0), then lets
     * applyContextualModifiers rewrite the pick based on distance and surroundings.
     */
    private AttackType selectNextAttack() {
        if (attackRotation[0] == null) {
            initializeAttackRotation();
        }

        AttackType baseAttack = attackRotation[currentRotationIndex];
        currentRotationIndex = (currentRotationIndex + 1) % 8;

        AttackType modifiedAttack = applyContextualModifiers(baseAttack);
        lastAttackPickTick = f_19797_;

        return modifiedAttack;
    }

    /**
     * Rewrites the rotation pick from distance and health; with no target it returns the pick
     * unchanged. For example, a MELEE pick at distance 4.0 becomes LUNGE with 60% chance, and a
     * LUNGE pick at 7.0 becomes THROW with 50% chance.
     */
    private AttackType applyContextualModifiers(AttackType baseAttack) {
        LivingEntity target = m_5448_();
        if (target == null)
            return baseAttack;

        double distance = this.m_20270_(target);
        float healthRatio = this.m_21223_() / this.m_21233_();
        int nearbyTargets = getNearbyTargetCount();

        switch (baseAttack) {
            case MELEE:
                if (distance > 3.5 && f_19796_.m_188501_() < 0.6f) {
                    return AttackType.LUNGE;
                }
                break;

            case LUNGE:
                if (distance <= 2.0 && f_19796_.m_188501_() < 0.4f) {
                    return AttackType.MELEE;
                }
                if (distance > 6.0 && f_19796_.m_188501_() < 0.5f) {
                    return AttackType.THROW;
                }
                break;

            case THROW:
                if (distance > 4.5 && f_19796_.m_188501_() < 0.7f) {
                    return AttackType.LUNGE;
                }
                if (healthRatio <= 0.3f && f_19796_.m_188501_() < 0.8f) {
                    return baseAttack;
                }
                break;

            case SPIN:
                return handleSpinProbability(baseAttack, nearbyTargets);
        }

        return baseAttack;
    }

    /**
     * While styleDuration is positive it only decrements it. At zero it draws a new duration of
     * 100-199 attack attempts and a uniform style among four, which can repeat the current one.
     */
    private void updateCombatStyle() {
        if (styleDuration > 0) {
            styleDuration--;
            return;
        }

        styleDuration = 100 + f_19796_.m_188503_(100);

        CombatStyle[] styles = CombatStyle.values();
        CombatStyle newStyle = styles[f_19796_.m_188503_(styles.length)];

        if (newStyle != currentStyle) {
            currentStyle = newStyle;
            LOGGER.info("KINDPIG DEBUG: Cambiando estilo de combate a: {}", newStyle);
        }
    }

    /**
     * Second rewrite pass after the rotation. BALANCED leaves the pick alone. AGGRESSIVE turns
     * THROW into MELEE 30% of the time and SPIN always into MELEE. DEFENSIVE turns MELEE into
     * LUNGE 40% of the time and SPIN into MELEE 30% of the time. UNPREDICTABLE rerolls uniformly
     * over all four half the time.
     */
    private AttackType applyCombatStyleModifiers(AttackType attack, double distance) {
        if (currentStyle == CombatStyle.BALANCED)
            return attack;

        float changeChance = 0.0f;

        switch (currentStyle) {
            case AGGRESSIVE:
                changeChance = 0.3f;
                if (attack == AttackType.THROW && f_19796_.m_188501_() < changeChance) {
                    return AttackType.MELEE;
                }
                if (attack == AttackType.SPIN) {
                    return AttackType.MELEE;
                }
                break;

            case DEFENSIVE:
                changeChance = 0.4f;
                if (attack == AttackType.MELEE && f_19796_.m_188501_() < changeChance) {
                    return AttackType.LUNGE;
                }
                if (attack == AttackType.SPIN && f_19796_.m_188501_() < 0.3f) {
                    return AttackType.MELEE;
                }
                break;

            case UNPREDICTABLE:
                changeChance = 0.5f;
                if (f_19796_.m_188501_() < changeChance) {
                    AttackType[] allAttacks = AttackType.values();
                    return allAttacks[f_19796_.m_188503_(allAttacks.length)];
                }
                break;
        }

        return attack;
    }

    /**
     * Distance windows: MELEE up to 3.5, LUNGE above 2.0 and up to 6.0, THROW up to 4.5, SPIN up
     * to 5.0.
     */
    private boolean isAttackViable(AttackType attack, double distance) {
        switch (attack) {
            case MELEE:
                return distance <= 3.5;
            case LUNGE:
                return distance > 2.0 && distance <= 6.0;
            case THROW:
                return distance <= 4.5;
            case SPIN:
                return distance <= 5.0;
            default:
                return true;
        }
    }

    /**
     * Picks uniformly among the kinds whose window contains the distance; e.g. at 5.5 only LUNGE
     * qualifies, and at 1.5 MELEE, THROW and SPIN do. Beyond 6.0 nothing qualifies, and the
     * fallback returns LUNGE there.
     */
    private AttackType getViableAttack(double distance) {
        List<AttackType> viable = new ArrayList<>();
        for (AttackType type : AttackType.values()) {
            if (isAttackViable(type, distance)) {
                viable.add(type);
            }
        }

        if (viable.isEmpty()) {
            return distance <= 3.0 ? AttackType.MELEE : AttackType.LUNGE;
        }

        return viable.get(f_19796_.m_188503_(viable.size()));
    }

    /**
     * Style overrides, checked every 40 ticks. 3+ nearby targets force UNPREDICTABLE for 100
     * attempts and end the method. Otherwise a Player target for which m_21254_() holds forces
     * UNPREDICTABLE for 80, or a ranged weapon in the target's main hand forces AGGRESSIVE for 60;
     * a style already in force is not reset.
     */
    private void applyBehaviorPattern() {
        LivingEntity target = m_5448_();
        if (target == null)
            return;

        int nearbyTargets = getNearbyTargetCount();

        if (nearbyTargets >= 3 && currentStyle != CombatStyle.UNPREDICTABLE) {
            currentStyle = CombatStyle.UNPREDICTABLE;
            styleDuration = 100;
            LOGGER.info("KINDPIG DEBUG: 3+ objetivos detectados, forzando modo IMPREDECIBLE para vueltas");
            return;
        }

        boolean playerBlocking = target instanceof Player && ((Player) target).m_21254_();
        boolean playerRanged = isPlayerUsingRangedWeapon(target);

        if (playerBlocking && currentStyle != CombatStyle.UNPREDICTABLE) {
            currentStyle = CombatStyle.UNPREDICTABLE;
            styleDuration = 80;
            LOGGER.info("KINDPIG DEBUG: Jugador bloqueando, activando modo IMPREDECIBLE");
        } else if (playerRanged && currentStyle != CombatStyle.AGGRESSIVE) {
            currentStyle = CombatStyle.AGGRESSIVE;
            styleDuration = 60;
            LOGGER.info("KINDPIG DEBUG: Jugador a distancia, activando modo AGRESIVO");
        }
    }

    /**
     * True only for a Player whose main-hand item is a BowItem, CrossbowItem or TridentItem.
     */
    private boolean isPlayerUsingRangedWeapon(LivingEntity target) {
        if (target instanceof Player) {
            Player player = (Player) target;
            ItemStack mainHand = player.m_21205_();

            return mainHand.m_41720_() instanceof BowItem ||
                    mainHand.m_41720_() instanceof CrossbowItem ||
                    mainHand.m_41720_() instanceof TridentItem;
        }
        return false;
    }

    /**
     * Multiplies three attributes by 1.25 from their current values: f_22276_ 180 → 225, f_22281_
     * 15 → 18.75, f_22284_ 10 → 12.5. It then calls m_21153_ with the new m_21233_() value. The
     * caller sets statsBoosted, so this runs once.
     */
    private void applyStatsBoost() {
        double newMaxHealth = this.m_21133_(Attributes.f_22276_) * 1.25;
        this.m_21051_(Attributes.f_22276_).m_22100_(newMaxHealth);
        this.m_21153_(this.m_21233_());

        double newAttackDamage = this.m_21133_(Attributes.f_22281_) * 1.25;
        this.m_21051_(Attributes.f_22281_).m_22100_(newAttackDamage);

        double newArmor = this.m_21133_(Attributes.f_22284_) * 1.25;
        this.m_21051_(Attributes.f_22284_).m_22100_(newArmor);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123808_,
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    20, 1.0, 1.0, 1.0, 0.5);
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.NEUTRAL, 1.0F, 0.8F);
        }
    }

    public boolean isAngry() {
        return this.f_19804_.m_135370_(DATA_ANGRY);
    }

    /**
     * Angry and celebrating exclude each other: turning one on turns the other off. The false
     * branch does nothing beyond the flag, so the two setters do not recurse.
     */
    public void setAngry(boolean angry) {
        this.f_19804_.m_135381_(DATA_ANGRY, angry);
        if (angry) {
            this.angryTimer = 200;
            setCelebrating(false);
            playAngrySound();
        }
    }

    /**
     * setAngry first starts the default 200-tick timer, and this then overwrites it with the given
     * length.
     */
    public void setAngryForTicks(int ticks) {
        setAngry(true);
        this.angryTimer = ticks;
    }

    public boolean isCelebrating() {
        return this.f_19804_.m_135370_(DATA_CELEBRATING);
    }

    public void setCelebrating(boolean celebrating) {
        this.f_19804_.m_135381_(DATA_CELEBRATING, celebrating);
        if (celebrating) {
            this.celebratingTimer = 120;
            setAngry(false);
            playCelebratingSound();
        }
    }

    /**
     * Same pattern as setAngryForTicks: the default 120 ticks is replaced by the given length.
     */
    public void setCelebratingForTicks(int ticks) {
        setCelebrating(true);
        this.celebratingTimer = ticks;
    }

    /**
     * Writes the synced value only when it changes, so clients receive an update only on state
     * transitions.
     */
    private void updateAnimationState() {
        int newAnimationState = determineAnimationState();
        int currentAnimationState = this.f_19804_.m_135370_(DATA_ANIMATION_STATE);

        if (newAnimationState != currentAnimationState) {
            this.f_19804_.m_135381_(DATA_ANIMATION_STATE, newAnimationState);
        }
    }

    /**
     * Fixed priority: stun, aggro transition, throw, lunge, spin, melee, eat, chase, walk, idle;
     * e.g. a lunge started during a stun shows the stun clip until the stun ends.
     */
    private int determineAnimationState() {
        if (stunnedTick > 0)
            return ANIMATION_STUNNED;
        if (aggroTransitionTick > 0)
            return ANIMATION_AGGRO_TRANSITION;
        if (throwAnimationTick > 0)
            return ANIMATION_THROW;
        if (lungeAnimationTick > 0)
            return ANIMATION_LUNGE;
        if (spinAnimationTick > 0)
            return ANIMATION_SPIN;
        if (attackAnimationTick > 0)
            return ANIMATION_ATTACK;
        if (eatAnimationTick > 0)
            return ANIMATION_EAT;
        if (chaseGoal != null && chaseGoal.isChasing())
            return ANIMATION_PERSECUTION;
        if (isMoving())
            return ANIMATION_WALK;
        return ANIMATION_IDLE;
    }

    /**
     * Logs only real target changes, but always passes the value on to the base method.
     */
    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        if (target != this.m_5448_()) {
            LOGGER.info("KINDPIG DEBUG: Cambiando objetivo a {}",
                    target != null ? target.m_7755_().getString() : "null");
        }
        super.m_6710_(target);
    }

    /**
     * Aggression is kept in synced data rather than in a field, so the client animation side and
     * every target filter read the same value.
     */
    @Override
    public boolean m_5912_() {
        return this.f_19804_.m_135370_(DATA_IS_AGGRESSIVE);
    }

    /**
     * Only the false-to-true edge starts the 15-tick aggro transition, so the tick's repeated
     * m_21561_(true) calls during a throw or spin do not restart it. Every false call, including
     * repeats, clears lastAttacker and attackCombo.
     */
    @Override
    public void m_21561_(boolean aggressive) {
        boolean wasAggressive = this.m_5912_();
        this.f_19804_.m_135381_(DATA_IS_AGGRESSIVE, aggressive);

        if (!wasAggressive && aggressive) {
            this.aggroTransitionTick = 15;
            LOGGER.info("KINDPIG DEBUG: Modo agresivo activado");
        } else if (wasAggressive && !aggressive) {
            LOGGER.info("KINDPIG DEBUG: Modo agresivo desactivado");
        }

        if (!aggressive) {
            this.lastAttacker = null;
            this.attackCombo = 0;
        }
    }

    public boolean isMoving() {
        return this.f_19804_.m_135370_(DATA_IS_MOVING);
    }

    public void setMoving(boolean moving) {
        this.f_19804_.m_135381_(DATA_IS_MOVING, moving);
    }

    public int getAnimationState() {
        return this.f_19804_.m_135370_(DATA_ANIMATION_STATE);
    }

    /**
     * Reports still during any attack or meal. Otherwise it counts as moving when m_165925_ of the
     * velocity exceeds 1.0E-6, or, when aggressive with a target, while navigation m_26572_()
     * holds or the target is over 3 away. An active chase always counts as moving.
     */
    private boolean checkIsMoving() {
        if (attackAnimationTick > 0 || throwAnimationTick > 0 || lungeAnimationTick > 0 ||
                eatAnimationTick > 0 || spinAnimationTick > 0) {
            return false;
        }

        Vec3 deltaMovement = this.m_20184_();
        boolean isMoving = deltaMovement.m_165925_() > 1.0E-6D;

        if (!isMoving && this.m_5448_() != null && this.m_5912_()) {
            isMoving = this.m_21573_().m_26572_() ||
                    this.m_20270_(this.m_5448_()) > 3.0;
        }

        if (this.chaseGoal != null && this.chaseGoal.isChasing()) {
            isMoving = true;
        }

        return isMoving;
    }

    /**
     * Damage is ignored entirely during a throw or spin. Otherwise, for example, 20 damage in tag
     * f_268745_ becomes 8; tag f_268524_ keeps 5% of it and f_268415_ keeps 10%, and only one of
     * those last two applies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (throwAnimationTick > 0 || spinAnimationTick > 0) {
            return false;
        }

        if (source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268745_)) {
            amount *= 0.4F;
            LOGGER.debug("KINDPIG: Recibe daño por fuego reducido: {} -> {}", amount / 0.4F, amount);
        }

        if (source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268524_)) {
            amount *= 0.05F;
        } else if (source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268415_)) {
            amount *= 0.10F;
        }

        // The stun is decided on the scaled amount before the base damage call: more than 10
        // starts a 30-tick stun at 30% of originalMovementSpeed (0.3 → 0.09) unless a stun is
        // already running.
        if (!this.m_9236_().m_5776_() && amount > 10.0F && stunnedTick <= 0) {
            stunnedTick = 30;
            this.m_21051_(Attributes.f_22279_).m_22100_(originalMovementSpeed * 0.3);

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123797_,
                        this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                        10, 0.5, 0.5, 0.5, 0.1);
            }
        }

        // Only damage that the base method reports as applied, from a living attacker, turns on
        // aggression and anger. That attacker becomes the target only when there is no live target
        // already.
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && !this.m_9236_().m_5776_()) {
            Entity attacker = source.m_7639_();
            if (attacker instanceof LivingEntity) {
                LivingEntity livingAttacker = (LivingEntity) attacker;
                this.m_21561_(true);
                this.setAngry(true);
                this.lastAttacker = livingAttacker;

                if (this.m_5448_() == null || !this.m_5448_().m_6084_()) {
                    this.m_6710_(livingAttacker);
                    LOGGER.info("KINDPIG DEBUG: Nuevo objetivo establecido por daño: {}",
                            livingAttacker.m_7755_().getString());
                }
            }
        }

        return hurt;
    }

    /**
     * Attack entry point for both combat goals. The 20-tick gate returns false without changing
     * state. After it, the style is updated, a rotation pick is rewritten twice, and the pick runs
     * if its distance window fits, or a viable substitute runs. The return is true before any
     * damage lands; the hit is applied later by the tick counters.
     */
    @Override
    public boolean m_7327_(Entity target) {
        if (this.m_5912_() && target instanceof LivingEntity) {
            LivingEntity livingTarget = (LivingEntity) target;
            double distance = this.m_20270_(livingTarget);
            int currentTick = this.f_19797_;

            if (currentTick - lastAttackTick < 20)
                return false;
            lastAttackTick = currentTick;

            updateCombatStyle();

            AttackType nextAttack = selectNextAttack();
            nextAttack = applyCombatStyleModifiers(nextAttack, distance);

            if (isAttackViable(nextAttack, distance)) {
                executeAttack(nextAttack, livingTarget);
                LOGGER.info("KINDPIG DEBUG: Ejecutando ataque: {} (Estilo: {})", nextAttack, currentStyle);
                return true;
            } else {
                AttackType viableAttack = getViableAttack(distance);
                executeAttack(viableAttack, livingTarget);
                LOGGER.info("KINDPIG DEBUG: Ataque no viable, usando: {} en lugar de {}",
                        viableAttack, nextAttack);
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the chosen action and plays its sound; each kind uses its own volume and pitch.
     */
    private void executeAttack(AttackType attack, LivingEntity target) {
        switch (attack) {
            case MELEE:
                startMeleeAttack();
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.KINDPIG_ATTACK.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                break;
            case LUNGE:
                startLungeAttack();
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.KINDPIG_ATTACK.get(), SoundSource.NEUTRAL, 1.2F, 0.9F);
                break;
            case THROW:
                startThrowAttack();
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.KINDPIG_GRAB.get(), SoundSource.NEUTRAL, 1.0F, 0.8F);
                break;
            case SPIN:
                startSpinAttack();
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.KINDPIG_ATTACK.get(), SoundSource.NEUTRAL, 1.5F, 0.6F);
                break;
        }
    }

    /**
     * Melee: an 18-tick counter, with the hit at 10. Entity event 4 makes m_7822_ set the same
     * counter on the receiving side.
     */
    private void startMeleeAttack() {
        attackAnimationTick = 18;
        hasAppliedDamage = false;
        this.m_9236_().m_7605_(this, (byte) 4);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123797_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    5, 0.5, 0.5, 0.5, 0.1);
        }
    }

    /**
     * Lunge: a 12-tick counter, with the hit at 8; sends entity event 6.
     */
    private void startLungeAttack() {
        lungeAnimationTick = 12;
        hasAppliedLungeDamage = false;
        this.m_9236_().m_7605_(this, (byte) 6);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123766_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    8, 1.0, 0.5, 1.0, 0.1);
        }
    }

    /**
     * Throw: a 30-tick counter; the grab is cleared so checkThrowHit can take a new target at 18.
     * Sends entity event 5.
     */
    private void startThrowAttack() {
        throwAnimationTick = 30;
        hasAppliedThrow = false;
        isGrabbing = false;
        this.m_9236_().m_7605_(this, (byte) 5);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123796_,
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    10, 0.7, 0.7, 0.7, 0.2);
        }
    }

    /**
     * Spin: a 21-tick counter with damage pulses at 15, 10 and 5. Navigation stops and m_20331_ is
     * set here, and the tick keeps both while the counter runs. Sends entity event 8.
     */
    private void startSpinAttack() {
        spinAnimationTick = 21;
        hasAppliedSpinDamage = false;
        this.m_20331_(true);
        this.m_21573_().m_26573_();

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123766_,
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    15, 2.0, 1.5, 2.0, 0.3);

            serverLevel.m_8767_(ParticleTypes.f_123797_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    20, 2.5, 1.0, 2.5, 0.2);
        }

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ModSounds.KINDPIG_ATTACK.get(), SoundSource.NEUTRAL, 1.5F, 0.6F);
        LOGGER.info("KINDPIG SOUND: Reproduciendo sonido de ataque SPIN");

        this.m_9236_().m_7605_(this, (byte) 8);
        LOGGER.info("KINDPIG DEBUG: Iniciando ataque de vueltas (área)");
    }

    /**
     * Tries a pulse at three fixed counter values; applySpinDamage stops each later try once one
     * has hurt something.
     */
    private void checkSpinHit() {
        if (spinAnimationTick == 15 || spinAnimationTick == 10 || spinAnimationTick == 5) {
            applySpinDamage();
        }
    }

    /**
     * Hits every valid target in the bounding box grown by 4, 2 and 4, for 70% of f_22281_ (15 →
     * 10.5). Each target is pushed 1.5 along the horizontal-and-vertical direction away from the
     * pig, plus 0.4 up. The guard is set only if at least one target was hurt, so an empty pulse
     * leaves later pulses free to try.
     */
    private void applySpinDamage() {
        if (!this.m_9236_().m_5776_() && m_5912_() && !hasAppliedSpinDamage) {
            AABB spinArea = this.m_20191_().m_82377_(4.0D, 2.0D, 4.0D);
            List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, spinArea,
                    entity -> entity != this && entity.m_6084_() && m_6779_(entity));

            int targetsHit = 0;
            for (LivingEntity target : targets) {
                boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this),
                        (float) this.m_21133_(Attributes.f_22281_) * 0.7F);
                if (hurt) {
                    Vec3 direction = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    Vec3 knockback = direction.m_82490_(1.5D).m_82520_(0.0D, 0.4D, 0.0D);
                    target.m_20256_(knockback);
                    targetsHit++;

                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123797_,
                                target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                                5, 0.3, 0.3, 0.3, 0.1);
                    }
                }
            }

            if (targetsHit > 0) {
                hasAppliedSpinDamage = true;

                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123766_,
                            this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                            10, 2.0, 1.0, 2.0, 0.2);
                }

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.KINDPIG_ATTACK.get(), SoundSource.NEUTRAL, 1.2F, 0.8F);
                LOGGER.info("KINDPIG SOUND: Reproduciendo sonido de impacto SPIN ({} objetivos)", targetsHit);

                LOGGER.info("KINDPIG DEBUG: Vueltas golpeó a {} objetivos", targetsHit);
            }
        }
    }

    /**
     * Receiving side of the byte events sent by the start methods: 4 melee, 5 throw, 6 lunge, 7
     * eat and 8 spin set the same counters and guards. Any other byte goes to the base handler.
     */
    @Override
    public void m_7822_(byte id) {
        switch (id) {
            case 4:
                attackAnimationTick = 18;
                hasAppliedDamage = false;
                break;
            case 5:
                throwAnimationTick = 30;
                hasAppliedThrow = false;
                isGrabbing = false;
                break;
            case 6:
                lungeAnimationTick = 12;
                hasAppliedLungeDamage = false;
                break;
            case 7:
                eatAnimationTick = 80;
                break;
            case 8:
                spinAnimationTick = 21;
                hasAppliedSpinDamage = false;
                break;
            default:
                super.m_7822_(id);
        }
    }

    /**
     * One GeckoLib controller named main_controller, with a transition length of 1, drives every
     * clip through handleAnimations.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main_controller", 1, this::handleAnimations));
    }

    /**
     * Picks the clip from the synced animation state every frame. Movement clips scale with
     * speedFactor, the horizontal speed divided by the speed attribute and clamped to 0-3. For
     * example, 0.15 at attribute 0.3 gives 0.5, so walk plays at 0.9 + 0.5 = 1.4 and persecution
     * at 1.0 + 0.75 = 1.75. Each branch sets both the clip and its speed on every call.
     */
    private PlayState handleAnimations(AnimationState<KindPig> event) {
        int animationState = getAnimationState();
        AnimationController<?> controller = event.getController();

        double actualSpeed = this.m_20184_().m_165924_();
        double baseMovementSpeed = this.m_21133_(Attributes.f_22279_);
        double speedFactor = baseMovementSpeed > 0.001 ? actualSpeed / baseMovementSpeed : 0.0;
        speedFactor = Math.min(Math.max(speedFactor, 0.0), 3.0);

        String currentAnimationName = controller.getCurrentAnimation() != null
                ? controller.getCurrentAnimation().animation().name()
                : "";
        String nextAnimationName = getAnimationName(animationState);

        if (!currentAnimationName.contains("attack") && !currentAnimationName.contains("throw") &&
                !currentAnimationName.contains("lunge") && !currentAnimationName.contains("spin") &&
                !currentAnimationName.contains("stunned") && !currentAnimationName.contains("eat")) {

            if (!currentAnimationName.equals(nextAnimationName)) {
                controller.setAnimationSpeed(1.0D);
            }
        }

        switch (animationState) {
            case ANIMATION_ATTACK:
                controller.setAnimation(ATTACK_ANIMATION);
                controller.setAnimationSpeed(1.3D);
                break;
            case ANIMATION_THROW:
                controller.setAnimation(THROW_ANIMATION);
                controller.setAnimationSpeed(1.0D);
                break;
            case ANIMATION_LUNGE:
                controller.setAnimation(LUNGE_ANIMATION);
                controller.setAnimationSpeed(1.2D);
                break;
            case ANIMATION_SPIN:
                controller.setAnimation(SPIN_ANIMATION);
                controller.setAnimationSpeed(1.4D);
                break;
            case ANIMATION_AGGRO_TRANSITION:
                controller.setAnimation(AGGRO_TRANSITION);
                controller.setAnimationSpeed(1.5D);
                break;
            case ANIMATION_STUNNED:
                controller.setAnimation(STUNNED_ANIMATION);
                controller.setAnimationSpeed(0.8D);
                break;
            case ANIMATION_DESCENDING_ATTACK:
                controller.setAnimation(DESCENDING_ATTACK_ANIMATION);
                controller.setAnimationSpeed(1.1D);
                break;
            case ANIMATION_PERSECUTION:
                controller.setAnimation(PERSECUTION_ANIMATION);
                controller.setAnimationSpeed(1.0D + (speedFactor * 1.5D));
                break;
            case ANIMATION_WALK:
                controller.setAnimation(WALK_ANIMATION);
                controller.setAnimationSpeed(0.9D + (speedFactor * 1.0D));
                break;
            case ANIMATION_EAT:
                controller.setAnimation(EAT_ANIMATION);
                controller.setAnimationSpeed(0.9D);
                break;
            default:
                controller.setAnimation(IDLE_ANIMATION);
                controller.setAnimationSpeed(0.9D);
                break;
        }

        return PlayState.CONTINUE;
    }

    /**
     * Short label for a state, compared against the controller's current clip name in
     * handleAnimations.
     */
    private String getAnimationName(int animationState) {
        switch (animationState) {
            case ANIMATION_ATTACK:
                return "attack";
            case ANIMATION_THROW:
                return "throw";
            case ANIMATION_LUNGE:
                return "lunge";
            case ANIMATION_SPIN:
                return "spin";
            case ANIMATION_AGGRO_TRANSITION:
                return "aggro_transition";
            case ANIMATION_STUNNED:
                return "stunned";
            case ANIMATION_DESCENDING_ATTACK:
                return "descending_attack";
            case ANIMATION_PERSECUTION:
                return "persecution";
            case ANIMATION_WALK:
                return "walk";
            case ANIMATION_EAT:
                return "eat";
            default:
                return "idle";
        }
    }

    /**
     * Only the tick where the counter reads 10 is checked, so a hit that does not land is not
     * retried. A target within 3.5 takes the full f_22281_ damage and is pushed 1.2 along the
     * pig's look vector plus 0.2 up. Otherwise the swing falls back to an area hit in front at
     * range 2.0.
     */
    private void checkAttackHit() {
        if (attackAnimationTick == 10 && !hasAppliedDamage) {
            LOGGER.info("KINDPIG DEBUG: Aplicando daño en el momento del impacto (tick 10/18)");

            LivingEntity target = m_5448_();
            if (target != null && this.m_20270_(target) <= 3.5) {
                LOGGER.info("KINDPIG DEBUG: Golpeando directamente al objetivo principal {}",
                        target.m_7755_().getString());
                boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this),
                        (float) this.m_21133_(Attributes.f_22281_));
                if (hurt) {
                    Vec3 knockback = this.m_20154_().m_82490_(1.2D).m_82520_(0.0D, 0.2D, 0.0D);
                    target.m_20256_(knockback);

                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123797_,
                                target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                                6, 0.4, 0.4, 0.4, 0.05);
                    }
                    hasAppliedDamage = true;

                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            ModSounds.KINDPIG_ATTACK.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                    LOGGER.info("KINDPIG SOUND: Reproduciendo sonido de ataque MELEE");
                }
            } else {
                applyAttackDamage(2.0D, 1.0F);
            }
        }
    }

    /**
     * The lunge lands once, at counter 8, and only while a target is set.
     */
    private void checkLungeHit() {
        if (lungeAnimationTick == 8 && !hasAppliedLungeDamage && m_5448_() != null) {
            applyLungeDamage();
        }
    }

    /**
     * Takes hold of the current target at throw counter 18, unless something is already held.
     */
    private void checkThrowHit() {
        if (throwAnimationTick == 18 && m_5448_() != null && grabbedTarget == null) {
            grabTarget(m_5448_());
        }
    }

    /**
     * The hit box is the bounding box grown by range × 0.8 sideways and 1.5 vertically, then
     * shifted range × 0.5 along the look direction. With range 2.0 that is 1.6 of growth pushed 1
     * block forward, and each target hurt takes f_22281_ × damageMultiplier.
     */
    private void applyAttackDamage(double range, float damageMultiplier) {
        if (!this.m_9236_().m_5776_() && m_5912_()) {
            Vec3 lookVec = this.m_20154_();
            AABB attackArea = this.m_20191_().m_82377_(range * 0.8, 1.5, range * 0.8)
                    .m_82386_(lookVec.f_82479_ * range * 0.5, 0, lookVec.f_82481_ * range * 0.5);

            List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, attackArea,
                    entity -> entity != this && entity.m_6084_() && m_6779_(entity));

            int targetsHit = 0;
            for (LivingEntity target : targets) {
                boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this),
                        (float) this.m_21133_(Attributes.f_22281_) * damageMultiplier);
                if (hurt) {
                    Vec3 knockback = lookVec.m_82490_(1.2D).m_82520_(0.0D, 0.2D, 0.0D);
                    target.m_20256_(knockback);
                    targetsHit++;

                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123797_,
                                target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                                6, 0.4, 0.4, 0.4, 0.05);
                    }
                }
            }

            if (targetsHit > 0) {
                hasAppliedDamage = true;

                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    Vec3 center = this.m_20182_().m_82520_(lookVec.f_82479_ * range * 0.5, 1.0,
                            lookVec.f_82481_ * range * 0.5);
                    serverLevel.m_8767_(ParticleTypes.f_123766_,
                            center.f_82479_, center.f_82480_, center.f_82481_,
                            8, range * 0.6, 1.0, range * 0.6, 0.1);
                }

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.KINDPIG_ATTACK.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                LOGGER.info("KINDPIG SOUND: Reproduciendo sonido de ataque ÁREA ({} objetivos)", targetsHit);
            }
        }
    }

    /**
     * Hits only the current target, if alive, within 5 and while aggressive, for 1.2 × f_22281_
     * (15 → 18). The guard is set only on a hit that lands.
     */
    private void applyLungeDamage() {
        LivingEntity target = m_5448_();
        if (target != null && target.m_6084_() && this.m_20270_(target) <= 5.0 && m_5912_()) {
            boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this),
                    (float) this.m_21133_(Attributes.f_22281_) * 1.2F);
            if (hurt) {
                Vec3 knockback = this.m_20154_().m_82490_(1.0D).m_82520_(0.0D, 0.2D, 0.0D);
                target.m_20256_(knockback);

                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123797_,
                            target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                            12, 0.5, 0.5, 0.5, 0.1);
                }
                hasAppliedLungeDamage = true;

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        ModSounds.KINDPIG_ATTACK.get(), SoundSource.NEUTRAL, 1.0F, 0.9F);
                LOGGER.info("KINDPIG SOUND: Reproduciendo sonido de ataque LUNGE");
            }
        }
    }

    /**
     * Records the held entity and marks the grab active. The effects and grab sound play only on a
     * ServerLevel.
     */
    private void grabTarget(LivingEntity target) {
        grabbedTarget = target;
        isGrabbing = true;

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123797_,
                    grabbedTarget.m_20185_(), grabbedTarget.m_20186_() + 1.0,
                    grabbedTarget.m_20189_(), 20, 0.5, 0.5, 0.5, 0.2);

            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.KINDPIG_GRAB.get(), SoundSource.NEUTRAL, 1.0F, 0.8F);
            LOGGER.info("KINDPIG SOUND: Reproduciendo sonido de AGARRE");
        }
    }

    /**
     * Each tick it teleports the held entity to 1.5 along the pig's horizontal look and 1.8 up,
     * and zeroes its velocity. For example, with look (0,0,1) and the pig at (0,64,0) it sits at
     * (0,65.8,1.5).
     */
    private void updateGrabbedTargetPosition() {
        if (grabbedTarget != null && grabbedTarget.m_6084_()) {
            Vec3 lookVec = this.m_20154_();
            Vec3 grabPos = this.m_20182_().m_82520_(lookVec.f_82479_ * 1.5D, 1.8, lookVec.f_82481_ * 1.5D);
            grabbedTarget.m_6021_(grabPos.f_82479_, grabPos.f_82480_, grabPos.f_82481_);
            grabbedTarget.m_20256_(Vec3.f_82478_);
        }
    }

    /**
     * Drops the held entity and ends the grab; called when the throw counter is done and on death.
     */
    private void releaseGrabbedTarget() {
        if (grabbedTarget != null) {
            grabbedTarget = null;
        }
        isGrabbing = false;
    }

    /**
     * Throws with velocity (look.x × 2.5, 0.8, look.z × 2.5) and 12 damage. Against a Player for
     * which m_21254_() holds, a 50% roll cancels the velocity and cuts the damage to 3.6 (30% of
     * 12); otherwise the damage is 6. In that Player case, if the item in use is Items.f_42740_,
     * m_41622_ is applied to it with 5.
     */
    private void executeThrow() {
        if (grabbedTarget != null && grabbedTarget.m_6084_()) {
            Vec3 lookVec = this.m_20154_();
            double horizontalForce = 2.5;
            double verticalForce = 0.8;

            Vec3 throwDirection = new Vec3(
                    lookVec.f_82479_ * horizontalForce,
                    verticalForce,
                    lookVec.f_82481_ * horizontalForce);

            boolean knockbackBlocked = false;
            float damage = 12.0F;

            if (grabbedTarget instanceof Player player && player.m_21254_()) {
                if (f_19796_.m_188501_() < 0.5F) {
                    knockbackBlocked = true;

                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123808_,
                                player.m_20185_(),
                                player.m_20186_() + 1.5,
                                player.m_20189_(),
                                10, 0.5, 0.5, 0.5, 0.1);

                        this.m_9236_().m_6263_(null,
                                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                SoundEvents.f_12346_, SoundSource.PLAYERS, 1.2F, 1.0F);
                    }

                    damage = 3.6000001F;
                    LOGGER.info("KINDPIG DEBUG: Jugador bloqueó exitosamente el knockback del lanzamiento");
                } else {
                    LOGGER.info("KINDPIG DEBUG: Jugador intentó bloquear pero falló (50% probabilidad)");
                    damage = 6.0F;
                }

                if (player.m_21211_().m_150930_(Items.f_42740_)) {
                    player.m_21211_().m_41622_(5, player, entity -> entity.m_21190_(player.m_7655_()));
                }
            }

            if (!knockbackBlocked) {
                grabbedTarget.m_20256_(throwDirection);
            }

            grabbedTarget.m_6469_(this.m_269291_().m_269333_(this), damage);

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123796_,
                        grabbedTarget.m_20185_(), grabbedTarget.m_20186_(), grabbedTarget.m_20189_(),
                        15, 0.8, 0.8, 0.8, 0.2);
            }

            hasAppliedThrow = true;
            isGrabbing = false;
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.KINDPIG_THROW.get(), SoundSource.NEUTRAL, 1.5F, 0.8F);
            LOGGER.info("KINDPIG SOUND: Reproduciendo sonido de LANZAMIENTO");
        }
    }

    /**
     * Scans a 5 × 7 × 5 box around the pig's block, x and z from -2 to 2 and y from -1 to 5, for
     * 175 positions. Each non-empty position that passes both block filters is removed through
     * m_46953_ with particles and a sound; any break raises the cooldown to 5.
     */
    private void breakObstructingBlocksDuringPersecution() {
        if (this.m_9236_().m_5776_() || !isMoving())
            return;

        BlockPos centerPos = this.m_20183_();
        int radius = 2;
        int height = 5;
        boolean destroyedAnyBlock = false;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= height; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = centerPos.m_7918_(x, y, z);

                    if (Math.abs(y) <= 6 && !this.m_9236_().m_46859_(checkPos)) {
                        BlockState state = this.m_9236_().m_8055_(checkPos);

                        if (isNaturalBlock(state) && shouldBreakBlockDuringPersecution(state, checkPos)) {
                            this.m_9236_().m_46953_(checkPos, true, this);
                            destroyedAnyBlock = true;

                            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                                serverLevel.m_8767_(
                                        new BlockParticleOption(ParticleTypes.f_123794_, state),
                                        checkPos.m_123341_() + 0.5,
                                        checkPos.m_123342_() + 0.5,
                                        checkPos.m_123343_() + 0.5,
                                        8, 0.3, 0.3, 0.3, 0.1);
                            }

                            this.m_9236_().m_5594_(null, checkPos, getBreakSoundForBlock(state), SoundSource.BLOCKS,
                                    0.7F, 1.0F);
                        }
                    }
                }
            }
        }

        if (destroyedAnyBlock) {
            blockBreakCooldown = 5;
        }
    }

    /**
     * m_60800_ above 10 is refused. Rows within 3 vertically always pass, so with the scan's y
     * range only rows 4 and 5 above the pig's block are limited to foliage.
     */
    private boolean shouldBreakBlockDuringPersecution(BlockState state, BlockPos pos) {
        if (state.m_60800_(this.m_9236_(), pos) > 10.0F)
            return false;

        BlockPos entityPos = this.m_20183_();
        int verticalDistance = Math.abs(pos.m_123342_() - entityPos.m_123342_());

        if (verticalDistance <= 3)
            return true;

        return isNaturalFoliage(state);
    }

    /**
     * Foliage set that may still be broken in the two highest scan rows.
     */
    private boolean isNaturalFoliage(BlockState state) {
        return state.m_204336_(BlockTags.f_13035_) ||
                state.m_204336_(BlockTags.f_13041_) ||
                state.m_204336_(BlockTags.f_13104_) ||
                state.m_60734_() == Blocks.f_50034_ ||
                state.m_60734_() == Blocks.f_50359_ ||
                state.m_60734_() == Blocks.f_50035_ ||
                state.m_60734_() == Blocks.f_50360_ ||
                state.m_60734_() == Blocks.f_50191_ ||
                state.m_60734_() == Blocks.f_152475_;
    }

    /**
     * Only blocks in tag f_13106_ get a different break sound; every other block uses f_11988_.
     */
    private SoundEvent getBreakSoundForBlock(BlockState state) {
        if (state.m_204336_(BlockTags.f_13035_)) {
            return SoundEvents.f_11988_;
        } else if (state.m_204336_(BlockTags.f_13106_)) {
            return SoundEvents.f_12630_;
        } else if (state.m_204336_(BlockTags.f_13041_) ||
                state.m_204336_(BlockTags.f_13104_)) {
            return SoundEvents.f_11988_;
        }

        return SoundEvents.f_11988_;
    }

    /**
     * Block whitelist for persecution breaking: several tags and listed blocks, plus tag f_13106_
     * when m_60800_, checked at BlockPos.f_121853_, is at most 3.
     */
    private boolean isNaturalBlock(BlockState state) {
        return state.m_204336_(BlockTags.f_13035_) ||
                state.m_204336_(BlockTags.f_13041_) ||
                state.m_204336_(BlockTags.f_13104_) ||
                state.m_204336_(BlockTags.f_13073_) ||
                state.m_60734_() == Blocks.f_50034_ ||
                state.m_60734_() == Blocks.f_50359_ ||
                state.m_60734_() == Blocks.f_50035_ ||
                state.m_60734_() == Blocks.f_50360_ ||
                state.m_60734_() == Blocks.f_50036_ ||
                state.m_60734_() == Blocks.f_50191_ ||
                state.m_60734_() == Blocks.f_152475_ ||
                state.m_60734_() == Blocks.f_50072_ ||
                state.m_60734_() == Blocks.f_50073_ ||
                state.m_60734_() == Blocks.f_50700_ ||
                state.m_60734_() == Blocks.f_50691_ ||
                state.m_60734_() == Blocks.f_50654_ ||
                state.m_60734_() == Blocks.f_50693_ ||
                state.m_60734_() == Blocks.f_50694_ ||
                state.m_60734_() == Blocks.f_50702_ ||
                state.m_60734_() == Blocks.f_50704_ ||
                (state.m_204336_(BlockTags.f_13106_) && state.m_60800_(this.m_9236_(), BlockPos.f_121853_) <= 3.0F);
    }

    public void startAttackAnimation() {
        startMeleeAttack();
    }

    /**
     * Also used by the stuck recovery in m_8119_ to lunge out of a stall.
     */
    public void startLungeAnimation() {
        startLungeAttack();
    }

    public void startThrowAnimation() {
        startThrowAttack();
    }

    public void startSpinAnimation() {
        startSpinAttack();
    }

    /**
     * Starts an 80-tick meal and a 600-1199 tick cooldown. The sound pitch varies from 0.8 to 1.2,
     * and entity event 7 mirrors the counter for m_7822_. KindPigEatGoal then holds the pig still
     * while isEating is true.
     */
    private void startEating() {
        this.eatAnimationTick = 80;
        this.eatCooldown = 600 + this.m_217043_().m_188503_(600);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ModSounds.KINDPIG_EAT.get(), SoundSource.NEUTRAL, 1.0F,
                0.8F + this.m_217043_().m_188501_() * 0.4F);
        LOGGER.info("KINDPIG SOUND: Reproduciendo sonido de COMER");

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, Items.f_42410_.m_7968_()),
                    this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                    8, 0.3, 0.3, 0.3, 0.1);
        }

        this.m_9236_().m_7605_(this, (byte) 7);
    }

    public int getEatAnimationTick() {
        return eatAnimationTick;
    }

    /**
     * True for the whole 80-tick meal; the ambient sound and the eat goal both depend on it.
     */
    public boolean isEating() {
        return eatAnimationTick > 0;
    }

    public int getSpinAnimationTick() {
        return spinAnimationTick;
    }

    /**
     * Always drops three of Items.f_42485_, then one bonus item from a single roll: below 0.30
     * (30%), 0.30-0.55 (25%), 0.55-0.80 (25%) or 0.80 and above (20%). The Nether has its own
     * table, and every other dimension uses the second one.
     */
    private void dropLoot() {
        this.m_19983_(new ItemStack(Items.f_42485_, 3));
        float randomValue = this.f_19796_.m_188501_();

        if (this.isInNether()) {
            if (randomValue < 0.30f) {
                this.m_19983_(new ItemStack(Items.f_42586_, 1));
                LOGGER.info("KINDPIG DROPS: Lágrima de Ghast (Nether)");
            } else if (randomValue < 0.55f) {
                this.m_19983_(new ItemStack(ModItems.NETHER_KINDPIG_FANG.get(), 1));
                LOGGER.info("KINDPIG DROPS: Colmillo infernal (Nether)");
            } else if (randomValue < 0.80f) {
                this.m_19983_(new ItemStack(ModItems.KINDPIG_HAM.get(), 1));
                LOGGER.info("KINDPIG DROPS: Jamón (Nether)");
            } else {
                this.m_19983_(new ItemStack(ModItems.KINDPIG_SWORD.get(), 1));
                LOGGER.info("KINDPIG DROPS: Espada personalizada (Nether)");
            }
        } else {
            if (randomValue < 0.30f) {
                this.m_19983_(new ItemStack(Items.f_42436_, 1));
                LOGGER.info("KINDPIG DROPS: Manzana dorada (Overworld)");
            } else if (randomValue < 0.55f) {
                this.m_19983_(new ItemStack(ModItems.KINDPIG_TUSK.get(), 1));
                LOGGER.info("KINDPIG DROPS: Colmillo normal (Overworld)");
            } else if (randomValue < 0.80f) {
                this.m_19983_(new ItemStack(Items.f_42747_, 1));
                LOGGER.info("KINDPIG DROPS: Tótem de la inmortalidad (Overworld)");
            } else {
                this.m_19983_(new ItemStack(ModItems.KINDPIG_SWORD.get(), 1));
                LOGGER.info("KINDPIG DROPS: Espada personalizada (Overworld)");
            }
        }

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123748_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    15, 0.5, 0.5, 0.5, 0.1);
        }
    }

    /**
     * Drops any grab and clears aggression, mood and combo before the base death handling. Speed
     * reset and loot happen only on the server.
     */
    @Override
    public void m_6667_(DamageSource source) {
        if (isGrabbing && grabbedTarget != null) {
            releaseGrabbedTarget();
        }

        this.m_21561_(false);
        this.setAngry(false);
        this.setCelebrating(false);
        this.lastAttacker = null;
        this.attackCombo = 0;

        if (!this.m_9236_().m_5776_()) {
            this.m_21051_(Attributes.f_22279_).m_22100_(originalMovementSpeed);
            dropLoot();
        }

        super.m_6667_(source);
    }

    /**
     * Only the spawn time and the boost flag are saved. Attack rotation, style, timers and mood
     * all start fresh after a reload.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128356_("SpawnTime", this.spawnTime);
        compound.m_128379_("StatsBoosted", this.statsBoosted);
    }

    /**
     * Each key is read only if present, so older saves keep the values set by the constructor.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("SpawnTime")) {
            this.spawnTime = compound.m_128454_("SpawnTime");
        }
        if (compound.m_128441_("StatsBoosted")) {
            this.statsBoosted = compound.m_128471_("StatsBoosted");
        }
    }

    public int getAttackAnimationTick() {
        return attackAnimationTick;
    }

    public int getLungeAnimationTick() {
        return lungeAnimationTick;
    }

    public int getThrowAnimationTick() {
        return throwAnimationTick;
    }

    /**
     * Set by KindPigLookAroundGoal when it starts; the pig's tick counts it down.
     */
    public void setLookAroundCooldown(int cooldown) {
        this.lookAroundCooldown = cooldown;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Chase goal: it runs while there is a live target and the pig is aggressive, and its
     * isChasing flag drives the persecution animation, block breaking and jumps.
     */
    static class KindPigChaseGoal extends Goal {
        private final KindPig kindPig;
        private final double speedModifier;
        private boolean isChasing = false;
        private int pathfindTimer = 0;

        public KindPigChaseGoal(KindPig kindPig, double speedModifier) {
            this.kindPig = kindPig;
            this.speedModifier = speedModifier;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.kindPig.m_5448_();
            return target != null && target.m_6084_() && this.kindPig.m_5912_();
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = this.kindPig.m_5448_();
            return target != null && target.m_6084_() && this.kindPig.m_5912_();
        }

        /**
         * Sets speed to originalMovementSpeed × speedModifier; with the 1.0 used in m_8099_ this
         * leaves the speed unchanged.
         */
        @Override
        public void m_8056_() {
            this.isChasing = true;
            this.kindPig.m_21051_(Attributes.f_22279_).m_22100_(
                    this.kindPig.originalMovementSpeed * this.speedModifier);
            this.pathfindTimer = 0;
        }

        /**
         * Restores the original speed and stops navigation, so the pig does not keep walking a
         * chase path.
         */
        @Override
        public void m_8041_() {
            this.isChasing = false;
            this.kindPig.m_21051_(Attributes.f_22279_).m_22100_(
                    this.kindPig.originalMovementSpeed);
            this.kindPig.m_21573_().m_26573_();
        }

        /**
         * Always faces the target, but does nothing else while an attack is running or a jump is
         * pending. Every 10th tick it re-paths, then tries m_7327_ whenever the target is within 5
         * and the pig is idle; m_7327_'s own 20-tick gate limits the actual attack rate.
         */
        @Override
        public void m_8037_() {
            LivingEntity target = this.kindPig.m_5448_();
            if (target == null)
                return;

            this.kindPig.m_21563_().m_24960_(target, 30.0F, 30.0F);

            if (this.kindPig.attackAnimationTick > 0 || this.kindPig.lungeAnimationTick > 0 ||
                    this.kindPig.throwAnimationTick > 0 || this.kindPig.spinAnimationTick > 0 ||
                    this.kindPig.wantsToJump)
                return;

            this.pathfindTimer++;
            if (this.pathfindTimer >= 10) {
                this.pathfindTimer = 0;

                double distance = this.kindPig.m_20270_(target);
                // Over 8 away it paths to the entity at 1.2x. Between 3 and 8 it leads the target
                // by twice its velocity: at (10,64,0) moving (0.2,0,0) the goal is (10.4,64,0). At
                // 3 or closer it paths to the entity at 0.8x.
                if (distance > 8.0) {
                    this.kindPig.m_21573_().m_5624_(target, this.speedModifier * 1.2);
                } else if (distance > 3.0) {
                    Vec3 targetPos = target.m_20182_();
                    Vec3 targetMotion = target.m_20184_();
                    Vec3 predictedPos = targetPos.m_82549_(targetMotion.m_82490_(2.0));
                    this.kindPig.m_21573_().m_26519_(
                            predictedPos.f_82479_,
                            predictedPos.f_82480_,
                            predictedPos.f_82481_,
                            this.speedModifier);
                } else {
                    this.kindPig.m_21573_().m_5624_(target, this.speedModifier * 0.8);
                }
            }

            double distance = this.kindPig.m_20270_(target);
            if (distance <= 5.0 && this.kindPig.attackAnimationTick <= 0 && this.kindPig.lungeAnimationTick <= 0 &&
                    this.kindPig.throwAnimationTick <= 0 && this.kindPig.spinAnimationTick <= 0 &&
                    !this.kindPig.wantsToJump) {
                this.kindPig.m_7327_(target);
            }
        }

        public boolean isChasing() {
            return isChasing;
        }
    }

    /**
     * Melee goal that adds the pig's own checks to MeleeAttackGoal and sends its attacks through
     * m_7327_, so the rotation logic applies here as well.
     */
    static class KindPigMeleeAttackGoal extends MeleeAttackGoal {
        private final KindPig kindPig;
        private int attackCooldown = 0;

        public KindPigMeleeAttackGoal(KindPig kindPig, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(kindPig, speedModifier, followingTargetEvenIfNotSeen);
            this.kindPig = kindPig;
        }

        /**
         * Cannot start during any attack counter. Continuing ignores the melee counter, so an
         * ongoing melee swing does not end the goal.
         */
        @Override
        public boolean m_8036_() {
            return super.m_8036_() && this.kindPig.m_5912_() &&
                    this.kindPig.getThrowAnimationTick() <= 0 &&
                    this.kindPig.getAttackAnimationTick() <= 0 &&
                    this.kindPig.getLungeAnimationTick() <= 0 &&
                    this.kindPig.getSpinAnimationTick() <= 0;
        }

        @Override
        public boolean m_8045_() {
            return super.m_8045_() && this.kindPig.m_5912_() &&
                    this.kindPig.getThrowAnimationTick() <= 0 &&
                    this.kindPig.getLungeAnimationTick() <= 0 &&
                    this.kindPig.getSpinAnimationTick() <= 0;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            if (this.attackCooldown > 0)
                this.attackCooldown--;
        }

        /**
         * A separate 10-tick cooldown limits how often this goal calls m_7327_, on top of
         * m_7327_'s 20-tick gate.
         */
        @Override
        protected void m_6739_(LivingEntity target, double distance) {
            double attackRange = this.m_6639_(target);
            if (distance <= attackRange && this.attackCooldown <= 0) {
                this.attackCooldown = 10;
                this.kindPig.m_7327_(target);
                this.m_25563_();
            }
        }

        /**
         * Returns 1.5 × (w × 2 × w × 2 + target width), where w is the mob's m_20205_(); for w =
         * 1.0 and target width 0.6 that is 1.5 × 4.6 = 6.9.
         */
        @Override
        protected double m_6639_(LivingEntity attackTarget) {
            return 1.5D * (this.f_25540_.m_20205_() * 2.0F * this.f_25540_.m_20205_() * 2.0F + attackTarget.m_20205_());
        }
    }

    /**
     * Idle look-around: while walking calm and targetless, it turns the head toward a random point
     * for a short time.
     */
    static class KindPigLookAroundGoal extends Goal {
        private final KindPig kindPig;
        private double lookX;
        private double lookZ;
        private int lookTime;

        public KindPigLookAroundGoal(KindPig kindPig) {
            this.kindPig = kindPig;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Starts on a 2% roll per check, only while moving, after the pig's look cooldown, and
         * while calm with no target.
         */
        @Override
        public boolean m_8036_() {
            return this.kindPig.m_217043_().m_188501_() < 0.02F && this.kindPig.isMoving() &&
                    this.kindPig.lookAroundCooldown <= 0 && !this.kindPig.m_5912_() &&
                    this.kindPig.m_5448_() == null;
        }

        @Override
        public boolean m_8045_() {
            return this.lookTime > 0;
        }

        /**
         * Picks a point 6 blocks away at a random angle, looks there for 10-19 ticks, and sets the
         * pig's cooldown to 40-79 ticks before the next try.
         */
        @Override
        public void m_8056_() {
            double angle = this.kindPig.m_217043_().m_188500_() * 2.0D * Math.PI;
            this.lookX = this.kindPig.m_20185_() + Math.cos(angle) * 6.0D;
            this.lookZ = this.kindPig.m_20189_() + Math.sin(angle) * 6.0D;
            this.lookTime = 10 + this.kindPig.m_217043_().m_188503_(10);
            this.kindPig.setLookAroundCooldown(40 + this.kindPig.m_217043_().m_188503_(40));
        }

        @Override
        public void m_8037_() {
            if (this.lookTime > 0) {
                this.lookTime--;
                this.kindPig.m_21563_().m_24946_(lookX, this.kindPig.m_20188_(), lookZ);
            }
        }
    }

    /**
     * Holds the pig in place during a meal; at priority 1 it outranks the combat goals registered
     * after it.
     */
    static class KindPigEatGoal extends Goal {
        private final KindPig kindPig;

        public KindPigEatGoal(KindPig kindPig) {
            this.kindPig = kindPig;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return this.kindPig.isEating();
        }

        @Override
        public boolean m_8045_() {
            return this.kindPig.isEating();
        }

        @Override
        public void m_8056_() {
            this.kindPig.m_21573_().m_26573_();
        }

        /**
         * Each tick it aims the look one block above the pig's own position.
         */
        @Override
        public void m_8037_() {
            this.kindPig.m_21563_().m_24946_(
                    this.kindPig.m_20185_(),
                    this.kindPig.m_20186_() + 1.0,
                    this.kindPig.m_20189_());
        }
    }
}
