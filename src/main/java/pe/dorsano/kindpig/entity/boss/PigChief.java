/*
 * Runs a two-phase boss mob from a per-tick loop: m_8119_ does shared bookkeeping (stuck checks,
 * combo reset, phase change, throw stages) and then hands off to handleServerTick or
 * handleClientTick. Goals call m_7327_, which picks an attack by distance and combat style and
 * passes it to executeAttack; the server counts the synced attack timer down, landing hits at
 * fixed timer values and calling endAttack at zero. What clients render lives in synced entity
 * data, while timers are plain fields saved to NBT. Underground with no target, an escape path
 * scores routes upward and breaks blocks, and death waits out a 100-tick effect sequence before
 * loot drops.
 */
package pe.dorsano.kindpig.entity.boss;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Vector3f;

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
 * GeoEntity links the mob to GeckoLib: registerControllers and getAnimatableInstanceCache supply
 * the controller and cache that play whichever clip matches the synced animation id.
 */
public class PigChief extends PathfinderMob implements GeoEntity {
    private static final Logger LOGGER = LogManager.getLogger(PigChief.class);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * One boss bar per chief. Players join it in m_6457_ and leave in m_6452_, updateBossBar
     * refreshes its progress, name and color every server tick, and completeDeath calls m_7706_ on
     * it once the death sequence ends.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.m_237113_("§6§lPig Chief §4☠"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    );

    // Entity id -> game tick at which it was grabbed, shared by all chiefs
    private static final Map<Integer, Integer> GRABBED_TARGETS = new ConcurrentHashMap<>();

    /**
     * These ids serve two purposes: they are the values of the synced animation state that
     * predicate reads, and 2 to 5 double as the synced attack type, which is why executeAttack can
     * pass its attack type straight to setAnimationState. An attack type of -1 means no attack is
     * running.
     */
    public static final int ANIMATION_NONE = -1;
    public static final int ANIMATION_IDLE = 0;
    public static final int ANIMATION_WALK = 1;
    public static final int ANIMATION_ATTACK = 2;
    public static final int ANIMATION_LUNGE = 3;
    public static final int ANIMATION_SPIN = 4;
    public static final int ANIMATION_THROW = 5;
    public static final int ANIMATION_ROAR = 6;
    public static final int ANIMATION_ENRAGED = 7;

    /**
     * These four codes only fill the shuffled attackRotation array; attack selection and the
     * synced attack type use the ANIMATION_ values instead, so the two sets must not be mixed when
     * adding an attack.
     */
    private static final int ATTACK_MELEE = 0;
    private static final int ATTACK_LUNGE = 1;
    private static final int ATTACK_THROW = 2;
    private static final int ATTACK_SPIN = 3;

    private static final float PRIORITY_MELEE = 1.0f;
    private static final float PRIORITY_LUNGE = 1.0f;
    private static final float PRIORITY_THROW = 1.0f;
    private static final float PRIORITY_SPIN = 1.0f;

    /**
     * Phase-one hit values. releaseThrowTarget multiplies the throw value by 1.2 (18 becomes
     * 21.6), and applyMeleeDamage multiplies melee by 1.3 once the combo count reaches 3 (20
     * becomes 26).
     */
    private static final float DAMAGE_MELEE_BASE = 20.0F;
    private static final float DAMAGE_LUNGE_BASE = 20.0F;
    private static final float DAMAGE_THROW_BASE = 18.0F;
    private static final float DAMAGE_SPIN_BASE = 15.0F;

    /**
     * Phase-two counterparts, chosen whenever getPhase() is PHASE_TWO; a phase-two throw deals 20
     * * 1.2 = 24 after the release multiplier, and a boosted phase-two melee hit deals 25 * 1.3 =
     * 32.5.
     */
    private static final float DAMAGE_MELEE_PHASE2 = 25.0F;
    private static final float DAMAGE_LUNGE_PHASE2 = 20.0F;
    private static final float DAMAGE_THROW_PHASE2 = 20.0F;
    private static final float DAMAGE_SPIN_PHASE2 = 15.0F;

    /**
     * Attack lengths in ticks, written to the synced attack timer by executeAttack; the server
     * decrements that timer once per tick and calls endAttack when it reaches zero.
     * ANIM_ENRAGED_TICKS sets enragedTimer for the phase change instead.
     */
    private static final int ANIM_MELEE_TICKS = 18;
    private static final int ANIM_LUNGE_TICKS = 12;
    private static final int ANIM_THROW_TICKS = 30;
    private static final int ANIM_SPIN_TICKS = 21;
    private static final int ANIM_ENRAGED_TICKS = 40;

    /**
     * Offsets counted from the start of an attack. handleAttackDamage compares the timer value
     * from before that tick's decrement, so melee lands when the timer reads 18 - 8 = 10 and lunge
     * when it reads 12 - 5 = 7; the throw offsets are compared against 30 minus the timer in
     * updateThrowTarget.
     */
    private static final int MELEE_DAMAGE_TICK = 8;
    private static final int LUNGE_DAMAGE_TICK = 5;
    private static final int THROW_GRAB_TICK = 8;
    private static final int THROW_HOLD_TICKS = 15;
    private static final int THROW_RELEASE_TICK = 22;

    /**
     * Distances as returned by m_20270_. A target at 3.0 fits every attack, at 4.2 only throw and
     * spin, and beyond 5.0 none, in which case getBalancedViableAttack returns the lunge. Only the
     * lunge has a lower bound, so at 1.5 it does not fit.
     */
    private static final float RANGE_MELEE = 3.5F;
    private static final float RANGE_LUNGE_MIN = 2.0F;
    private static final float RANGE_LUNGE_MAX = 4.0F;
    private static final float RANGE_THROW = 4.5F;
    private static final float RANGE_SPIN = 5.0F;

    /**
     * MIN_COOLDOWN_BETWEEN_ATTACKS is both the floor and the default in getAttackCooldown;
     * COMBO_RESET_TIME is how many ticks without an attack make updateComboSystem clear the combo
     * count and history.
     */
    private static final int MIN_COOLDOWN_BETWEEN_ATTACKS = 15;
    private static final int COMBO_RESET_TIME = 60;

    /**
     * Values of the synced combat style. updateCombatStyle picks one at every environment check
     * and before each attack, and applyBalancedCombatStyleModifiers and handleSpinProbability
     * branch on it.
     */
    private static final int STYLE_BALANCED = 0;
    private static final int STYLE_AGGRESSIVE = 1;
    private static final int STYLE_DEFENSIVE = 2;
    private static final int STYLE_UNPREDICTABLE = 3;

    /**
     * The synced phase starts at PHASE_ONE and moves to PHASE_TWO once, after the 40-tick
     * transition that begins when m_21223_() divided by m_21233_() falls to 0.4 or below.
     */
    private static final int PHASE_ONE = 1;
    private static final int PHASE_TWO = 2;
    private static final float PHASE_TRANSITION_HEALTH = 0.4f;

    /**
     * Caps applied with Math.min in releaseThrowTarget; the values passed there are 2.0 or 2.5
     * horizontally and 1.0 vertically, so the caps leave them unchanged.
     */
    private static final float MAX_THROW_HORIZONTAL = 2.5f;
    private static final float MAX_THROW_VERTICAL = 1.0f;
    private static final float MAX_KNOCKBACK_HORIZONTAL = 3.0f;
    private static final float MAX_KNOCKBACK_VERTICAL = 1.5f;

    /**
     * caveEscapeAttempts above 10 selects escape level 2 and above 25 level 3; checkIfStuck adds
     * 10 at a time, capped at 50, so a few stuck periods push the chief into the harsher levels
     * quickly.
     */
    private static final int ESCAPE_ATTEMPT_THRESHOLD_1 = 10;
    private static final int ESCAPE_ATTEMPT_THRESHOLD_2 = 25;
    /**
     * Indexed by escape level minus one. VERTICAL_FORCES is multiplied by 1.2 in applyEscapeForce
     * (level 2 gives 0.54), and SEARCH_COOLDOWNS is the delay in ticks set after each escape
     * attempt (level 3 waits 10 ticks).
     */
    private static final double[] VERTICAL_FORCES = {0.3, 0.45, 0.6};
    private static final int[] BLOCK_BREAK_RADII = {2, 3, 4};
    private static final int[] SEARCH_COOLDOWNS = {20, 15, 10};

    /**
     * The staircase ends once spiralHeight reaches 8, which takes 16 calls of buildSpiralStaircase
     * at two steps per level; m_8119_ makes a call whenever the tick counter is a multiple of 5.
     */
    private static final int MAX_SPIRAL_HEIGHT = 8;
    private static final int STAIRCASE_BUILD_INTERVAL = 5;

    /**
     * Crack geometry for updateGroundCrack: the crack grows to 5 blocks over its 10 ticks,
     * particles scatter up to 0.75 either side of the line and sit 0.5 below the start height, and
     * at 10 per block the full-length crack emits 50 dust particles in one tick.
     */
    private static final int GROUND_CRACK_LENGTH = 5;
    private static final float GROUND_CRACK_WIDTH = 1.5f;
    private static final float GROUND_CRACK_DEPTH = 0.5f;
    private static final int CRACK_PARTICLES_PER_METER = 10;
    /**
     * RGB components for the crack's dust particle, picked on each update from the current phase.
     */
    private static final Vector3f CRACK_COLOR_PHASE1 = new Vector3f(0.5f, 0.3f, 0.1f);
    private static final Vector3f CRACK_COLOR_PHASE2 = new Vector3f(0.8f, 0.1f, 0.1f);

    /**
     * Idle and walk use thenLoop and keep repeating while their state holds; the others use
     * thenPlay and run once each time predicate switches to them.
     */
    private static final RawAnimation ANIM_IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation ANIM_WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ANIM_ATTACK = RawAnimation.begin().thenPlay("attack");
    private static final RawAnimation ANIM_LUNGE = RawAnimation.begin().thenPlay("lunge");
    private static final RawAnimation ANIM_SPIN = RawAnimation.begin().thenPlay("spin");
    private static final RawAnimation ANIM_THROW = RawAnimation.begin().thenPlay("throw");
    private static final RawAnimation ANIM_ROAR = RawAnimation.begin().thenPlay("roar");
    private static final RawAnimation ANIM_ENRAGED = RawAnimation.begin().thenPlay("enraged");

    /**
     * Each accessor is registered once on this class and gets its starting value in m_8097_;
     * values written on the server through the setters below reach clients, which is how predicate
     * and handleClientTick see attack and phase state.
     */
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TYPE =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_IS_ATTACKING =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_MOVING =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_ANIMATION_STATE =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_IS_AGGRESSIVE =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_ROARING =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_IN_CAVE =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_COMBAT_STYLE =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_COMBO_COUNT =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_IS_INVULNERABLE =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_THROW_TARGET_ID =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TIMER =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_PHASE =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_IS_ENRAGED =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_PHASE_TRANSITIONING =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_PREFER_THROW =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_TERRIFYING =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_CREATING_CRACK =
            SynchedEntityData.m_135353_(PigChief.class, EntityDataSerializers.f_135035_);

    /**
     * blinkTimer is advanced only on the client side in m_8119_ and read through isBlinking.
     */
    private int blinkTimer = 0;
    /**
     * Set by getAttackCooldown after each attack and counted down in handleServerTick;
     * ChiefChaseGoal only calls m_7327_ once it is 5 or less, and a successful hit on the chief
     * cuts it to 3.
     */
    private int attackCooldown = 0;
    private boolean hasAppliedDamage = false;
    /**
     * Value that endAttack writes back to Attributes.f_22279_ in phase one; it equals the 0.3 that
     * createAttributes gives that attribute and undoes the 0.1 set by startMeleeAttack.
     */
    private double originalMovementSpeed;
    private int roarCooldown = 0;
    private int animationTransitionTimer = 0;
    private int environmentCheckTimer = 0;
    private int roarTimer = 0;
    private int blockBreakTimer = 0;
    private int surfaceSeekTimer = 0;
    private int stuckTimer = 0;
    /**
     * Block position from the last tick the chief changed blocks; checkIfStuck compares against it
     * and only replaces it when the position differs.
     */
    private BlockPos lastPosition = BlockPos.f_121853_;
    private int enragedTimer = 0;
    /**
     * Makes the phase check fire once; it is saved in NBT so a reloaded chief still below 40% does
     * not start a second transition.
     */
    private boolean hasTransitionedToPhase2 = false;
    private int throwPreferenceCounter = 0;
    /**
     * Rises by one per escape attempt and by 10 per stuck period; entering a cave and
     * completeEscapeSequence both reset it to 0.
     */
    private int caveEscapeAttempts = 0;
    private int lastCaveCheckTick = 0;
    /**
     * Goal block for escape motion and tunnelling, null meaning rise straight up.
     * findOptimalEscapeRoute and extremeEscapeBehavior set it; completeEscapeSequence and cave
     * entry clear it.
     */
    private BlockPos targetSurfacePos = null;
    private int surfaceSearchCooldown = 0;
    /**
     * When true, shouldBreakInCave accepts any block with m_60800_ up to 80 instead of only blocks
     * overhead, and destroyBlockWithEffects uses the other particle and a louder sound.
     */
    private boolean isDesperateEscape = false;
    private int terrifyingAuraTimer = 0;
    /**
     * Death bookkeeping: isDying makes m_6469_ refuse damage, skips the per-side tick handlers and
     * makes m_6153_ skip the parent; deathAnimationTimer counts 100 ticks down in
     * handleDeathAnimation.
     */
    private int deathAnimationTimer = 0;
    private boolean isDying = false;
    /**
     * Ground-crack state set by createGroundCrack: a 10-tick countdown, the start point and a unit
     * direction, all read by updateGroundCrack and spawnCrackFinalEffect.
     */
    private int crackAnimationTimer = 0;
    private Vec3 crackStartPos = null;
    private Vec3 crackDirection = null;

    /**
     * Tick of the last accepted m_7327_ call; calls within 20 ticks of it are refused.
     */
    private int lastAttackTick = 0;
    /**
     * Eight slots holding two of each ATTACK_ code in shuffled order; saved and restored in NBT
     * together with attackRotationIndex.
     */
    private int[] attackRotation = new int[8];
    private int attackRotationIndex = 0;
    /**
     * Ticks since executeAttack last ran, capped at 1000 in m_8119_; updateComboSystem clears the
     * combo once it reaches 60.
     */
    private int timeSinceLastAttack = 0;
    /**
     * Last attack as an ANIMATION_ value; selectBalancedAttackType drops it from the choices when
     * another attack fits, and updateThrowPreference checks it for melee.
     */
    private int lastAttackType = -1;

    /**
     * Throw state. The synced throw target id is the reference; updateThrowTarget re-resolves
     * throwTarget from it every tick. isThrowTargetGrabbed covers the window from grab to release,
     * and isThrowInProgress spans from attack start to release and keeps endAttack from clearing
     * the invulnerable flag.
     */
    private LivingEntity throwTarget = null;
    private boolean isThrowTargetGrabbed = false;
    private int throwHoldTimer = 0;
    private boolean isThrowInProgress = false;

    /**
     * Up to the six most recent attack types, oldest first; executeAttack appends and trims it,
     * checkComboPattern inspects its tail, and updateComboSystem clears it.
     */
    private List<Integer> attackHistory = new ArrayList<>();
    private static final int MAX_ATTACK_HISTORY = 6;
    private int sameAttackCount = 0;

    /**
     * Staircase state: spiralDirection indexes getDirectionOffset, spiralStep counts steps on the
     * current level (0 or 1), spiralHeight counts finished levels, and isBuildingStaircase makes
     * m_8119_ continue the build every 5 ticks.
     */
    private int spiralDirection = 0;
    private int spiralHeight = 0;
    private int spiralStep = 0;
    private boolean isBuildingStaircase = false;

    /**
     * Sets up the chief before any tick runs; the attack rotation is shuffled with the entity's
     * own random source, so each chief gets its own order.
     */
    public PigChief(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.f_21364_ = 500;
        this.m_274367_(1.5F);
        this.originalMovementSpeed = 0.3F;
        this.m_21573_().m_7008_(true);
        // Seeds the stuck check with the spawn block so the first comparison uses a real position
        // instead of the field's default.
        this.lastPosition = this.m_20183_();
        this.m_21530_();
        initializeAttackRotation();
        // Four effects with duration 999999 and amplifier 1; applyPhaseTwoEffects later removes
        // two of them and adds all four again plus f_19617_.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 999999, 1));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 999999, 1));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 999999, 1));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 999999, 1));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ATTACK_TYPE, -1);
        this.f_19804_.m_135372_(DATA_IS_ATTACKING, false);
        this.f_19804_.m_135372_(DATA_IS_MOVING, false);
        this.f_19804_.m_135372_(DATA_ANIMATION_STATE, ANIMATION_IDLE);
        this.f_19804_.m_135372_(DATA_IS_AGGRESSIVE, false);
        this.f_19804_.m_135372_(DATA_IS_ROARING, false);
        this.f_19804_.m_135372_(DATA_IS_IN_CAVE, false);
        this.f_19804_.m_135372_(DATA_COMBAT_STYLE, STYLE_BALANCED);
        this.f_19804_.m_135372_(DATA_COMBO_COUNT, 0);
        this.f_19804_.m_135372_(DATA_IS_INVULNERABLE, false);
        this.f_19804_.m_135372_(DATA_THROW_TARGET_ID, -1);
        this.f_19804_.m_135372_(DATA_ATTACK_TIMER, 0);
        this.f_19804_.m_135372_(DATA_PHASE, PHASE_ONE);
        this.f_19804_.m_135372_(DATA_IS_ENRAGED, false);
        this.f_19804_.m_135372_(DATA_IS_PHASE_TRANSITIONING, false);
        this.f_19804_.m_135372_(DATA_PREFER_THROW, false);
        this.f_19804_.m_135372_(DATA_IS_TERRIFYING, false);
        this.f_19804_.m_135372_(DATA_CREATING_CRACK, false);
    }

    /**
     * True when m_21223_() is at most half of m_21233_(), when enraged, or when the aggressive
     * flag is set; for example 190 of 400 counts as angry even with no target.
     */
    public boolean isAngry() {
        return this.m_21223_() <= this.m_21233_() / 2.0F || isEnraged() || this.m_5912_();
    }

    public boolean isBlinking() {
        return this.blinkTimer > 0;
    }

    public boolean isTerrifying() {
        return this.f_19804_.m_135370_(DATA_IS_TERRIFYING);
    }

    public void setTerrifying(boolean terrifying) {
        this.f_19804_.m_135381_(DATA_IS_TERRIFYING, terrifying);
    }

    public boolean isCreatingCrack() {
        return this.f_19804_.m_135370_(DATA_CREATING_CRACK);
    }

    public void setCreatingCrack(boolean creatingCrack) {
        this.f_19804_.m_135381_(DATA_CREATING_CRACK, creatingCrack);
    }

    /**
     * Registers one controller with a transition length of 0 whose predicate reads the synced
     * animation state each time GeckoLib evaluates it, so whatever the server writes through
     * setAnimationState is what clients play.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Maps the synced animation id to a clip and always returns CONTINUE, so the controller never
     * stops. Unknown ids fall into the default branch and play idle, except that a moving chief in
     * phase two plays walk there.
     */
    private PlayState predicate(AnimationState<PigChief> state) {
        int animState = this.getAnimationState();
        switch (animState) {
            case ANIMATION_WALK:
                state.getController().setAnimation(ANIM_WALK);
                break;
            case ANIMATION_ATTACK:
                state.getController().setAnimation(ANIM_ATTACK);
                break;
            case ANIMATION_LUNGE:
                state.getController().setAnimation(ANIM_LUNGE);
                break;
            case ANIMATION_SPIN:
                state.getController().setAnimation(ANIM_SPIN);
                break;
            case ANIMATION_THROW:
                state.getController().setAnimation(ANIM_THROW);
                break;
            case ANIMATION_ROAR:
                state.getController().setAnimation(ANIM_ROAR);
                break;
            case ANIMATION_ENRAGED:
                state.getController().setAnimation(ANIM_ENRAGED);
                break;
            case ANIMATION_IDLE:
            default:
                if (this.getPhase() == PHASE_TWO && this.isMoving()) {
                    state.getController().setAnimation(ANIM_WALK);
                } else {
                    state.getController().setAnimation(ANIM_IDLE);
                }
        }
        return PlayState.CONTINUE;
    }

    // A grab older than 100 ticks is considered stale and is dropped
    public static boolean isTargetGrabbedByOther(LivingEntity target, int currentEntityId) {
        // Keyed by the target's m_19879_() value alone, so a grab made by any chief blocks every
        // other chief, and the entry is removed here once it is older than 100 ticks.
        Integer grabTick = GRABBED_TARGETS.get(target.m_19879_());
        if (grabTick == null) {
            return false;
        } else if (target.m_9236_().m_46467_() - grabTick > 100L) {
            GRABBED_TARGETS.remove(target.m_19879_());
            return false;
        } else {
            return true;
        }
    }

    private void registerTargetAsGrabbed(LivingEntity target) {
        // Stores the level time narrowed to int; isTargetGrabbedByOther and cleanupGrabbedTargets
        // subtract it from the current long time.
        GRABBED_TARGETS.put(target.m_19879_(), (int)this.m_9236_().m_46467_());
    }

    private void unregisterTargetAsGrabbed(LivingEntity target) {
        // Called on both release paths, releaseThrowTarget and forceReleaseThrowTarget, so the
        // target becomes grabbable again at once rather than after the 100-tick stale window.
        GRABBED_TARGETS.remove(target.m_19879_());
    }

    private void cleanupGrabbedTargets() {
        // Runs when this chief's tick counter is a multiple of 100 and drops entries older than
        // 200 ticks; entries between 100 and 200 ticks old are already treated as free by
        // isTargetGrabbedByOther.
        if (this.f_19797_ % 100 == 0) {
            long currentTime = this.m_9236_().m_46467_();
            GRABBED_TARGETS.entrySet().removeIf((entry) -> currentTime - entry.getValue() > 200L);
        }
    }

    /**
     * Refuses null targets, targets failing m_6084_(), other chiefs, and targets already in the
     * shared registry; executeAttack asks at attack start and grabThrowTarget asks again at the
     * grab tick.
     */
    private boolean canGrabTarget(LivingEntity target) {
        if (target != null && target.m_6084_()) {
            if (target instanceof PigChief) {
                return false;
            } else if (isTargetGrabbedByOther(target, this.m_19879_())) {
                LOGGER.debug("Objetivo {} ya está siendo agarrado por otra entidad", target.m_7755_().getString());
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Fills the array with two rounds of melee, lunge, throw and spin, exactly 2 x 4 = 8 entries
     * for the 8 slots, then shuffles it.
     */
    private void initializeAttackRotation() {
        List<Integer> basePattern = new ArrayList<>();

        for(int i = 0; i < 2; ++i) {
            basePattern.add(ATTACK_MELEE);
            basePattern.add(ATTACK_LUNGE);
            basePattern.add(ATTACK_THROW);
            basePattern.add(ATTACK_SPIN);
        }

        for(int i = 0; i < basePattern.size(); ++i) {
            this.attackRotation[i] = basePattern.get(i);
        }

        this.shuffleAttackRotation();
    }

    // Fisher-Yates shuffle
    private void shuffleAttackRotation() {
        // Walks i from 7 down to 1 and swaps slot i with a slot j drawn from 0..i, so with a
        // uniform m_188503_ every ordering of the eight slots is equally likely.
        for(int i = this.attackRotation.length - 1; i > 0; --i) {
            int j = this.f_19796_.m_188503_(i + 1);
            int temp = this.attackRotation[i];
            this.attackRotation[i] = this.attackRotation[j];
            this.attackRotation[j] = temp;
        }

    }

    public int getAttackType() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TYPE);
    }

    public void setAttackType(int type) {
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, type);
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(DATA_IS_ATTACKING);
    }

    public void setAttacking(boolean attacking) {
        this.f_19804_.m_135381_(DATA_IS_ATTACKING, attacking);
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

    public void setAnimationState(int state) {
        this.f_19804_.m_135381_(DATA_ANIMATION_STATE, state);
    }

    /**
     * The parent's aggressive accessors are redirected to DATA_IS_AGGRESSIVE, so every m_5912_ and
     * m_21561_ call in this class and its goals reads and writes the synced flag.
     */
    public boolean m_5912_() {
        return this.f_19804_.m_135370_(DATA_IS_AGGRESSIVE);
    }

    public void m_21561_(boolean aggressive) {
        this.f_19804_.m_135381_(DATA_IS_AGGRESSIVE, aggressive);
    }

    public boolean isRoaring() {
        return this.f_19804_.m_135370_(DATA_IS_ROARING);
    }

    public void setRoaring(boolean roaring) {
        this.f_19804_.m_135381_(DATA_IS_ROARING, roaring);
    }

    public boolean isInCave() {
        return this.f_19804_.m_135370_(DATA_IS_IN_CAVE);
    }

    public void setInCave(boolean inCave) {
        this.f_19804_.m_135381_(DATA_IS_IN_CAVE, inCave);
    }

    public int getCombatStyle() {
        return this.f_19804_.m_135370_(DATA_COMBAT_STYLE);
    }

    public void setCombatStyle(int style) {
        this.f_19804_.m_135381_(DATA_COMBAT_STYLE, style);
    }

    public int getComboCount() {
        return this.f_19804_.m_135370_(DATA_COMBO_COUNT);
    }

    public void setComboCount(int count) {
        this.f_19804_.m_135381_(DATA_COMBO_COUNT, count);
    }

    /**
     * Likewise m_20147_ and m_20331_ read and write DATA_IS_INVULNERABLE; m_6469_ checks it, and
     * the grab, the spin, the phase transition and the death sequence set it.
     */
    public boolean m_20147_() {
        return this.f_19804_.m_135370_(DATA_IS_INVULNERABLE);
    }

    public void m_20331_(boolean invulnerable) {
        this.f_19804_.m_135381_(DATA_IS_INVULNERABLE, invulnerable);
    }

    /**
     * -1 means no throw target; updateThrowTarget turns the id back into an entity each tick.
     */
    public int getThrowTargetId() {
        return this.f_19804_.m_135370_(DATA_THROW_TARGET_ID);
    }

    public void setThrowTargetId(int id) {
        this.f_19804_.m_135381_(DATA_THROW_TARGET_ID, id);
    }

    public int getAttackTimer() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TIMER);
    }

    public void setAttackTimer(int timer) {
        this.f_19804_.m_135381_(DATA_ATTACK_TIMER, timer);
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(DATA_PHASE);
    }

    public void setPhase(int phase) {
        this.f_19804_.m_135381_(DATA_PHASE, phase);
    }

    public boolean isEnraged() {
        return this.f_19804_.m_135370_(DATA_IS_ENRAGED);
    }

    public void setEnraged(boolean enraged) {
        this.f_19804_.m_135381_(DATA_IS_ENRAGED, enraged);
    }

    public boolean isPhaseTransitioning() {
        return this.f_19804_.m_135370_(DATA_IS_PHASE_TRANSITIONING);
    }

    public void setPhaseTransitioning(boolean transitioning) {
        this.f_19804_.m_135381_(DATA_IS_PHASE_TRANSITIONING, transitioning);
    }

    public boolean prefersThrow() {
        return this.f_19804_.m_135370_(DATA_PREFER_THROW);
    }

    public void setPreferThrow(boolean preferThrow) {
        this.f_19804_.m_135381_(DATA_PREFER_THROW, preferThrow);
    }

    public void m_6043_() {
        if (!this.m_21532_()) {
            super.m_6043_();
        }
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * Per-tick entry point on both sides. After the parent tick it advances client blinking and
     * shared timers, then runs the bookkeeping helpers in a fixed order; updateThrowTarget reads
     * the attack timer before handleServerTick decrements it later in the same tick, which is what
     * lets the throw stages line up with 30 minus the timer.
     */
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            if (this.blinkTimer > 0) {
                --this.blinkTimer;
            } else {
                // A blink starts with odds of 1 in 30 per tick when m_21223_() is below 30% of
                // m_21233_(), and 1 in 80 otherwise; each blink lasts 6 ticks.
                int chance = this.m_21223_() < this.m_21233_() * 0.3F ? 30 : 80;
                if (this.f_19796_.m_188503_(chance) == 0) {
                    this.blinkTimer = 6;
                }
            }
        }

        if (this.animationTransitionTimer > 0) {
            --this.animationTransitionTimer;
        }

        // Capped at 1000 so the counter stays bounded while idle; any value from 60 up already
        // resets the combo.
        if (this.timeSinceLastAttack < 1000) {
            ++this.timeSinceLastAttack;
        }

        this.checkIfStuck();
        this.updateComboSystem();
        this.checkPhaseTransition();
        this.updateThrowPreference();
        this.cleanupGrabbedTargets();
        this.updateThrowTarget();
        // Continues a staircase begun by checkIfStuck or the escape code; at one call per 5 ticks
        // a full eight-level spiral takes 16 calls, about 80 ticks, unless the escape code also
        // calls buildSpiralStaircase directly.
        if (this.isBuildingStaircase && this.f_19797_ % STAIRCASE_BUILD_INTERVAL == 0) {
            this.buildSpiralStaircase();
        }

        // The aura counter advances only in these states, so particles appear on every 10th tick
        // spent terrifying, enraged or in phase two; the transition leaves the terrifying flag
        // set, so the aura keeps running from then on.
        if (this.isTerrifying() || this.isEnraged() || this.getPhase() == PHASE_TWO) {
            ++this.terrifyingAuraTimer;
            if (this.terrifyingAuraTimer % 10 == 0) {
                this.spawnTerrifyingAura();
            }
        }

        // The crack runs only while the synced flag is set and the local countdown is positive;
        // the flag clears in the tick the countdown reaches zero, after that tick's update has
        // drawn the full-length crack.
        if (this.isCreatingCrack() && this.crackAnimationTimer > 0) {
            --this.crackAnimationTimer;
            this.updateGroundCrack();
            if (this.crackAnimationTimer <= 0) {
                this.setCreatingCrack(false);
            }
        }

        // While dying, the pursuit jump, eating and both per-side handlers are skipped; only the
        // death sequence advances.
        if (this.isDying) {
            this.handleDeathAnimation();
        } else {
            // At 1% odds per tick, an aggressive chief within 20 of its target leaps toward it.
            if (this.m_5912_() && this.m_5448_() != null && this.m_20270_(this.m_5448_()) < 20.0D && this.f_19796_.m_188501_() < 0.01F) {
                this.preparePersecutionJump();
            }

            // With no target and not aggressive, at 1.5% odds per tick it drops to a still, idle
            // pose.
            if (!this.m_5912_() && this.m_5448_() == null && this.f_19796_.m_188501_() < 0.015F) {
                this.startEating();
            }

            if (!this.m_9236_().m_5776_()) {
                this.handleServerTick();
            } else {
                this.handleClientTick();
            }
        }
    }

    /**
     * Launch vector: the unit vector toward the target scaled to 1.2 with 0.3 added upward, so a
     * target straight along +x gives (1.2, 0.3, 0), passed to m_20256_.
     */
    private void preparePersecutionJump() {
        LivingEntity target = this.m_5448_();
        if (target != null) {
            Vec3 jumpVec = target.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.2).m_82520_(0.0, 0.3, 0.0);
            this.m_20256_(jumpVec);
            this.f_19812_ = true;
            LOGGER.debug("PigChief realiza un salto de persecución reducido hacia " + target.m_7755_().getString());
        }

    }

    /**
     * Only clears the aggressive and moving flags and sets the idle animation.
     */
    private void startEating() {
        this.m_21561_(false);
        this.setMoving(false);
        this.setAnimationState(ANIMATION_IDLE);
        LOGGER.debug("PigChief empieza a comer");
    }

    /**
     * Swaps an attack by distance at fixed odds: melee beyond 3.5 becomes lunge 40% of the time;
     * lunge at 2.0 or closer becomes melee 30% of the time, and beyond 6.0 becomes throw 40% of
     * the time; throw beyond 4.5 becomes lunge half the time. Spin and other values pass through,
     * and at most one swap happens per call.
     */
    private int applyContextualModifiers(int attack, double distance) {
        float healthRatio = this.m_21223_() / this.m_21233_();
        switch(attack) {
            case ANIMATION_ATTACK:
                if (distance > RANGE_MELEE && this.f_19796_.m_188501_() < 0.4F) {
                    return ANIMATION_LUNGE;
                }
                break;
            case ANIMATION_LUNGE:
                if (distance <= 2.0D && this.f_19796_.m_188501_() < 0.3F) {
                    return ANIMATION_ATTACK;
                }

                if (distance > RANGE_LUNGE_MAX + 2.0F && this.f_19796_.m_188501_() < 0.4F) {
                    return ANIMATION_THROW;
                }
                break;
            case ANIMATION_THROW:
                if (distance > RANGE_THROW && this.f_19796_.m_188501_() < 0.5F) {
                    return ANIMATION_LUNGE;
                }

                if (healthRatio <= 0.3F && this.f_19796_.m_188501_() < 0.6F) {
                    return attack;
                }
        }

        return attack;
    }

    /**
     * Filters a spin pick by the synced style; any other attack is returned unchanged. Balanced
     * keeps spin 60% of the time with two or more nearby targets and never with fewer; aggressive
     * keeps it 30%, defensive 70%; unpredictable redraws over all four attacks half the time,
     * which can land on spin again. A dropped spin is replaced through getRandomNonSpinAttack.
     */
    private int handleSpinProbability(int attack, int nearbyTargets) {
        if (attack != ANIMATION_SPIN) {
            return attack;
        } else {
            int style = this.getCombatStyle();
            switch(style) {
                case STYLE_BALANCED:
                    if (nearbyTargets >= 2) {
                        if (this.f_19796_.m_188501_() < 0.6F) {
                            return attack;
                        }

                        return this.getRandomNonSpinAttack();
                    }

                    return this.getRandomNonSpinAttack();
                case STYLE_AGGRESSIVE:
                    if (this.f_19796_.m_188501_() < 0.3F) {
                        return attack;
                    }

                    return this.getRandomNonSpinAttack();
                case STYLE_DEFENSIVE:
                    if (this.f_19796_.m_188501_() < 0.7F) {
                        return attack;
                    }

                    return this.getRandomNonSpinAttack();
                case STYLE_UNPREDICTABLE:
                    if (this.f_19796_.m_188501_() < 0.5F) {
                        return this.getRandomAttack();
                    }

                    return attack;
                default:
                    return attack;
            }
        }
    }

    /**
     * Redraws until the result is not spin; each draw succeeds with probability 3/4, so about 4/3
     * draws are needed on average.
     */
    private int getRandomNonSpinAttack() {
        int attack;
        do {
            attack = this.getRandomAttack();
        } while(attack == ANIMATION_SPIN);

        return attack;
    }

    /**
     * Uniform pick among the four attack ids using the entity's random source.
     */
    private int getRandomAttack() {
        int[] attacks = new int[]{ANIMATION_ATTACK, ANIMATION_LUNGE, ANIMATION_THROW, ANIMATION_SPIN};
        return attacks[this.f_19796_.m_188503_(attacks.length)];
    }

    /**
     * Builds a debug line from its own formula: a 0.25 base scaled by style (balanced 0.8 with two
     * or more targets within 5, else 0.4; aggressive 0.3; defensive 0.7; unpredictable 1.0),
     * replaced by 0.375 when three or more targets are near. Example: balanced with two targets
     * gives 0.2, printed as 20.00%. An unknown style prints 0%.
     */
    private String getSpinProbabilityInfo() {
        float baseProbability = 0.25F;
        int style = this.getCombatStyle();
        int nearbyTargets = this.countNearbyTargets(5.0F);
        float currentProbability = 0.0F;
        switch(style) {
            case STYLE_BALANCED:
                currentProbability = nearbyTargets >= 2 ? baseProbability * 0.8F : baseProbability * 0.4F;
                break;
            case STYLE_AGGRESSIVE:
                currentProbability = baseProbability * 0.3F;
                break;
            case STYLE_DEFENSIVE:
                currentProbability = baseProbability * 0.7F;
                break;
            case STYLE_UNPREDICTABLE:
                currentProbability = baseProbability;
        }

        if (nearbyTargets >= 3) {
            currentProbability = baseProbability * 1.5F;
        }

        return String.format("Probabilidad de giro: %.2f%% (Estilo: %s, Objetivos cercanos: %d)", currentProbability * 100.0F, this.getCombatStyleName(style), nearbyTargets);
    }

    /**
     * Server-only start of the 10-tick crack. The direction is normalized here so
     * updateGroundCrack can scale it by lengths in blocks; the block position for the sound
     * truncates each coordinate with an int cast.
     */
    private void createGroundCrack(Vec3 startPos, Vec3 direction) {
        if (!this.m_9236_().m_5776_()) {
            this.setCreatingCrack(true);
            this.crackAnimationTimer = 10;
            this.crackStartPos = startPos;
            this.crackDirection = direction.m_82541_();
            LOGGER.debug("Creando fisura en el suelo desde {} dirección {}", startPos, direction);
            this.m_9236_().m_5594_(null, new BlockPos((int)startPos.f_82479_, (int)startPos.f_82480_, (int)startPos.f_82481_), ModSounds.PIG_CHIEF_ATTACK.get(), SoundSource.HOSTILE, this.getPhase() == PHASE_TWO ? 2.0F : 1.5F, 0.3F);
        }
    }

    // Spreads the crack particles a little further along the direction each tick
    private void updateGroundCrack() {
        if (this.crackStartPos != null && this.crackDirection != null && !this.m_9236_().m_5776_()) {
            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                // Progress grows by 0.1 per update as the countdown falls from 9 to 0; at timer 6
                // progress is 0.4, the length 2.0, and 20 dust particles are spread evenly along
                // it.
                float progress = 1.0F - this.crackAnimationTimer / 10.0F;
                float currentLength = progress * GROUND_CRACK_LENGTH;
                Vector3f crackColor = this.getPhase() == PHASE_TWO ? CRACK_COLOR_PHASE2 : CRACK_COLOR_PHASE1;
                DustParticleOptions dustParticle = new DustParticleOptions(crackColor, 1.0F);
                int particles = (int)(currentLength * CRACK_PARTICLES_PER_METER);

                for(int i = 0; i < particles; ++i) {
                    float distance = ((float)i / particles) * currentLength;
                    float widthOffset = (this.f_19796_.m_188501_() - 0.5F) * GROUND_CRACK_WIDTH;
                    // (-z, 0, x) is the direction turned a quarter turn in the horizontal plane,
                    // so widthOffset spreads particles across the crack rather than along it.
                    Vec3 perpendicular = (new Vec3(-this.crackDirection.f_82481_, 0.0, this.crackDirection.f_82479_)).m_82541_();
                    Vec3 particlePos = this.crackStartPos.m_82549_(this.crackDirection.m_82490_(distance)).m_82549_(perpendicular.m_82490_(widthOffset)).m_82520_(0.0, -GROUND_CRACK_DEPTH, 0.0);
                    serverLevel.m_8767_(dustParticle, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0.05, 0.05, 0.05, 0.02);
                    // About one point in five also reads the block state there and, when
                    // m_60795_() is false, spawns a block particle of that state 0.1 higher.
                    if (this.f_19796_.m_188503_(5) == 0) {
                        BlockState groundState = serverLevel.m_8055_(new BlockPos((int)particlePos.f_82479_, (int)particlePos.f_82480_, (int)particlePos.f_82481_));
                        if (!groundState.m_60795_()) {
                            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, groundState), particlePos.f_82479_, particlePos.f_82480_ + 0.1, particlePos.f_82481_, 1, 0.1, 0.1, 0.1, 0.05);
                        }
                    }

                    // Every third point also gets a particle 0.2 above the crack line.
                    if (i % 3 == 0) {
                        serverLevel.m_8767_(ParticleTypes.f_123762_, particlePos.f_82479_, particlePos.f_82480_ + 0.2, particlePos.f_82481_, 1, 0.1, 0.1, 0.1, 0.01);
                    }
                }

                // The final burst fires once, on the update where the countdown has reached 0 and
                // progress is exactly 1.0.
                if (progress >= 1.0F && this.crackAnimationTimer <= 1) {
                    this.spawnCrackFinalEffect(currentLength);
                }

                return;
            }

            return;
        }

    }

    /**
     * Closing burst: a sound at the crack start and 20 particle groups at random distances along
     * the full length and random sideways offsets, 0.2 above the start height.
     */
    private void spawnCrackFinalEffect(float length) {
        if (this.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();
            this.m_9236_().m_5594_(null, new BlockPos((int)this.crackStartPos.f_82479_, (int)this.crackStartPos.f_82480_, (int)this.crackStartPos.f_82481_), ModSounds.PIG_CHIEF_ROAR.get(), SoundSource.HOSTILE, 0.8F, 0.5F);

            for(int i = 0; i < 20; ++i) {
                float distance = this.f_19796_.m_188501_() * length;
                float widthOffset = (this.f_19796_.m_188501_() - 0.5F) * GROUND_CRACK_WIDTH;
                Vec3 perpendicular = (new Vec3(-this.crackDirection.f_82481_, 0.0, this.crackDirection.f_82479_)).m_82541_();
                Vec3 particlePos = this.crackStartPos.m_82549_(this.crackDirection.m_82490_(distance)).m_82549_(perpendicular.m_82490_(widthOffset)).m_82520_(0.0, 0.2, 0.0);
                serverLevel.m_8767_(ParticleTypes.f_123796_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 2, 0.1, 0.1, 0.1, 0.05);
            }

        }
    }

    /**
     * Fifteen points scattered within ±1.5 in x and z and 0 to 2.5 in y around the chief, each
     * getting two particle kinds, the second pulled 30% closer horizontally; each call also has a
     * 1-in-100 chance of a roar.
     */
    private void spawnTerrifyingAura() {
        if (this.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();

            for(int i = 0; i < 15; ++i) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 3.0;
                double offsetY = this.f_19796_.m_188500_() * 2.5;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 3.0;
                serverLevel.m_8767_(ParticleTypes.f_123762_, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ, 2, 0.1, 0.1, 0.1, 0.02);
                serverLevel.m_8767_(ParticleTypes.f_123745_, this.m_20185_() + offsetX * 0.7, this.m_20186_() + offsetY, this.m_20189_() + offsetZ * 0.7, 1, 0.05, 0.05, 0.05, 0.01);
            }

            if (this.f_19796_.m_188503_(100) == 0) {
                this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ROAR.get(), SoundSource.HOSTILE, 2.0F, 0.5F);
            }

        }
    }

    // A pit counts as deep when at least 4 of the 8 blocks below are air
    private boolean isInDeepPit(BlockPos pos) {
        // The loop stops at the first block below for which m_46859_ is false, so the result is
        // true only when the four blocks directly under pos all pass; a failing block two below
        // gives a depth of 1.
        int pitDepth = 0;

        for(int i = 1; i <= 8 && this.m_9236_().m_46859_(pos.m_6625_(i)); ++i) {
            ++pitDepth;
        }

        return pitDepth >= 4;
    }

    /**
     * Counts the four side neighbours at the chief's own height for which m_46859_ is false and
     * canBreakBlock agrees; two or more means there is wall to carve the spiral from.
     */
    private boolean hasWallsForStaircase() {
        BlockPos currentPos = this.m_20183_();
        int availableWalls = 0;

        for(int dir = 0; dir < 4; ++dir) {
            int[] offset = this.getDirectionOffset(dir);
            BlockPos wallPos = currentPos.m_7918_(offset[0], 0, offset[1]);
            if (!this.m_9236_().m_46859_(wallPos) && this.canBreakBlock(this.m_9236_().m_8055_(wallPos), wallPos)) {
                ++availableWalls;
            }
        }

        return availableWalls >= 2;
    }

    /**
     * Codes 0 to 3 give the x and z offsets (0,-1), (1,0), (0,1), (-1,0); adding 1 modulo 4 moves
     * to the next one in that cycle, and any other code falls back to code 0's offset.
     */
    private int[] getDirectionOffset(int direction) {
        switch(direction) {
            case 0:
                return new int[]{0, -1};
            case 1:
                return new int[]{1, 0};
            case 2:
                return new int[]{0, 1};
            case 3:
                return new int[]{-1, 0};
            default:
                return new int[]{0, -1};
        }
    }

    private String getDirectionName(int direction) {
        switch(direction) {
            case 0:
                return "NORTE";
            case 1:
                return "ESTE";
            case 2:
                return "SUR";
            case 3:
                return "OESTE";
            default:
                return "DESCONOCIDO";
        }
    }

    /**
     * Turns a unit offset from getDirectionOffset into a yaw in 90-degree steps; any other offset
     * keeps the current m_146908_() value.
     */
    private float getYRotFromDirection(int dx, int dz) {
        if (dx == 0 && dz == -1) {
            return 0.0F;
        } else if (dx == 1 && dz == 0) {
            return 90.0F;
        } else if (dx == 0 && dz == 1) {
            return 180.0F;
        } else {
            return dx == -1 && dz == 0 ? 270.0F : this.m_146908_();
        }
    }

    /**
     * Does nothing while a build runs, so repeated stuck or escape triggers cannot restart the
     * spiral midway; a new build starts toward a random side with height and step zeroed.
     */
    private void startStaircaseConstruction() {
        if (!this.isBuildingStaircase) {
            LOGGER.debug("INICIANDO construcción de escalera en espiral");
            this.isBuildingStaircase = true;
            this.spiralDirection = this.f_19796_.m_188503_(4);
            this.spiralHeight = 0;
            this.spiralStep = 0;
            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_CHARGE.get(), SoundSource.HOSTILE, 2.0F, 0.7F);
        }

    }

    /**
     * Ends the build and zeroes height and step; spiralDirection is left as is and replaced by the
     * next startStaircaseConstruction.
     */
    private void completeStaircase() {
        LOGGER.debug("COMPLETANDO escalera en espiral");
        this.isBuildingStaircase = false;
        this.spiralHeight = 0;
        this.spiralStep = 0;
        if (this.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();

            for(int i = 0; i < 30; ++i) {
                serverLevel.m_8767_(ParticleTypes.f_123809_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 2, 0.5, 0.5, 0.5, 0.2);
            }
        }

        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ROAR.get(), SoundSource.HOSTILE, 1.5F, 0.5F);
    }

    // Digs two steps per side, then turns 90 degrees and goes one level up
    private void buildSpiralStaircase() {
        // Each call clears a two-high gap one block along the current direction and another
        // two-high gap one block further and one higher, then pushes the chief into the near gap.
        // Example: with code 1 at (0,64,0) it clears (1,64,0), (1,65,0), (2,65,0) and (2,66,0).
        BlockPos currentPos = this.m_20183_();
        LOGGER.debug("Construyendo escalera en espiral. Dirección: {}, Paso: {}, Altura: {}", this.getDirectionName(this.spiralDirection), this.spiralStep, this.spiralHeight);
        int[] dirOffset = this.getDirectionOffset(this.spiralDirection);
        BlockPos stepPos = currentPos.m_7918_(dirOffset[0], 0, dirOffset[1]);
        BlockPos aboveStepPos = stepPos.m_7494_();
        BlockPos nextStepPos = stepPos.m_7918_(dirOffset[0], 1, dirOffset[1]);
        BlockPos nextStepAbovePos = nextStepPos.m_7494_();
        this.breakBlockForStair(stepPos);
        this.breakBlockForStair(aboveStepPos);
        this.breakBlockForStair(nextStepPos);
        this.breakBlockForStair(nextStepAbovePos);
        this.moveToStairPosition(stepPos);
        ++this.spiralStep;
        // Two steps per direction, then the direction code advances by one and the level count
        // rises, so eight levels need 16 calls.
        if (this.spiralStep >= 2) {
            ++this.spiralHeight;
            this.spiralStep = 0;
            this.spiralDirection = (this.spiralDirection + 1) % 4;
            LOGGER.debug("Cambiando dirección a: {}, Nueva altura: {}", this.getDirectionName(this.spiralDirection), this.spiralHeight);
        }

        // currentPos is the block from before this call's push, so the pit test uses where the
        // chief stood when the step began.
        if (this.spiralHeight >= MAX_SPIRAL_HEIGHT || !this.isInDeepPit(currentPos)) {
            this.completeStaircase();
        }

    }

    /**
     * Skips blocks where m_60795_() is true or canBreakBlock refuses; otherwise breaks with
     * cave-style effects and adds extra particles at the block centre.
     */
    private void breakBlockForStair(BlockPos pos) {
        BlockState state = this.m_9236_().m_8055_(pos);
        if (!state.m_60795_() && this.canBreakBlock(state, pos)) {
            this.destroyBlockWithEffects(pos, state, true);
            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                serverLevel.m_8767_(ParticleTypes.f_123748_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 5, 0.2, 0.2, 0.2, 0.05);
            }
        }

    }

    /**
     * Motion toward the step's centre: the unit offset's x and z times 0.5, a fixed 0.35 upward,
     * then facing the spiral direction. Example: at the centre of (0,64,0) with the step at
     * (1,64,0), the offset (1, 0.5, 0) normalizes to about (0.89, 0.45, 0), giving (0.45, 0.35,
     * 0).
     */
    private void moveToStairPosition(BlockPos stepPos) {
        Vec3 targetVec = (new Vec3(stepPos.m_123341_() + 0.5 - this.m_20185_(), stepPos.m_123342_() + 0.5 - this.m_20186_(), stepPos.m_123343_() + 0.5 - this.m_20189_())).m_82541_();
        double force = 0.5;
        this.m_20334_(targetVec.f_82479_ * force, 0.35, targetVec.f_82481_ * force);
        this.f_19812_ = true;
        int[] dirOffset = this.getDirectionOffset(this.spiralDirection);
        this.m_146922_(this.getYRotFromDirection(dirOffset[0], dirOffset[1]));
    }

    /**
     * Clears the chief's level and the one above in a square of the given radius, skipping the
     * centre column; radius 2 covers 24 columns, 48 blocks.
     */
    private void breakBlocksToSides(int radius) {
        BlockPos currentPos = this.m_20183_();

        for(int dx = -radius; dx <= radius; ++dx) {
            for(int dz = -radius; dz <= radius; ++dz) {
                if (dx != 0 || dz != 0) {
                    BlockPos checkPos = currentPos.m_7918_(dx, 0, dz);
                    BlockState state = this.m_9236_().m_8055_(checkPos);
                    if (!state.m_60795_() && this.canBreakBlock(state, checkPos)) {
                        this.destroyBlockWithEffects(checkPos, state, true);
                    }

                    BlockPos abovePos = checkPos.m_7494_();
                    BlockState aboveState = this.m_9236_().m_8055_(abovePos);
                    if (!aboveState.m_60795_() && this.canBreakBlock(aboveState, abovePos)) {
                        this.destroyBlockWithEffects(abovePos, aboveState, true);
                    }
                }
            }
        }

    }

    /**
     * Every 200 ticks with a target, the synced preference is set when the target is a player with
     * m_21254_() true or the last attack was melee, and cleared otherwise; a positive result also
     * arms a 100-tick counter that counts down every tick. With no target the flag keeps its old
     * value.
     */
    private void updateThrowPreference() {
        if (this.f_19797_ % 200 == 0) {
            LivingEntity target = this.m_5448_();
            if (target != null) {
                boolean shouldPreferThrow = false;
                if (target instanceof Player) {
                    Player player = (Player)target;
                    if (player.m_21254_()) {
                        shouldPreferThrow = true;
                    }
                }

                if (this.lastAttackType == ANIMATION_ATTACK) {
                    shouldPreferThrow = true;
                }

                this.setPreferThrow(shouldPreferThrow);
                if (shouldPreferThrow) {
                    this.throwPreferenceCounter = 100;
                }
            }
        }

        if (this.throwPreferenceCounter > 0) {
            --this.throwPreferenceCounter;
        }

    }

    /**
     * On the server, the transition starts once when m_21223_() divided by m_21233_() is 0.4 or
     * less in phase one. Example: 160 of 400 gives 0.4 and triggers; 161 gives 0.4025 and does
     * not.
     */
    private void checkPhaseTransition() {
        if (!this.m_9236_().m_5776_() && !this.hasTransitionedToPhase2) {
            float healthPercentage = this.m_21223_() / this.m_21233_();
            if (healthPercentage <= PHASE_TRANSITION_HEALTH && this.getPhase() == PHASE_ONE) {
                this.startPhaseTransition();
                this.hasTransitionedToPhase2 = true;
            }
        }

        // Wherever enragedTimer is positive, its expiry ends the transition: enraged,
        // transitioning and invulnerable flags clear, terrifying stays on, and phase one becomes
        // phase two with its effects.
        if (this.enragedTimer > 0) {
            --this.enragedTimer;
            if (this.enragedTimer <= 0) {
                this.setEnraged(false);
                this.setPhaseTransitioning(false);
                this.m_20331_(false);
                this.setTerrifying(true);
                if (this.getPhase() == PHASE_ONE) {
                    this.setPhase(PHASE_TWO);
                    this.applyPhaseTwoEffects();
                }
            }
        }

    }

    /**
     * Locks the chief for 40 ticks: the transitioning and invulnerable flags make m_6469_ refuse
     * damage, handleServerTick skips attack timers and animation updates, and both combat goals
     * refuse to start, which is why the enraged animation id is set directly here.
     */
    private void startPhaseTransition() {
        LOGGER.debug("PigChief inicia transición a Fase 2!");
        this.setPhaseTransitioning(true);
        this.setEnraged(true);
        this.m_20331_(true);
        this.setTerrifying(true);
        this.enragedTimer = ANIM_ENRAGED_TICKS;
        this.setAnimationState(ANIMATION_ENRAGED);
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ROAR.get(), SoundSource.HOSTILE, 5.0F, 0.6F);
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ENRAGED.get(), SoundSource.HOSTILE, 4.0F, 0.7F);
        if (this.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();
            serverLevel.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 3, 0.0, 0.0, 0.0, 0.0);

            // 80 random points within ±2.5 in x and z and up to 4 in y, each given three particle
            // kinds at full, 80% and 50% of the horizontal offset.
            for(int i = 0; i < 80; ++i) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 5.0;
                double offsetY = this.f_19796_.m_188500_() * 4.0;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 5.0;
                serverLevel.m_8767_(ParticleTypes.f_123744_, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ, 2, 0.0, 0.0, 0.0, 0.15);
                serverLevel.m_8767_(ParticleTypes.f_123745_, this.m_20185_() + offsetX * 0.8, this.m_20186_() + offsetY, this.m_20189_() + offsetZ * 0.8, 1, 0.0, 0.0, 0.0, 0.1);
                serverLevel.m_8767_(ParticleTypes.f_123756_, this.m_20185_() + offsetX * 0.5, this.m_20186_() + offsetY, this.m_20189_() + offsetZ * 0.5, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }

        this.bossEvent.m_6451_(BossEvent.BossBarColor.PURPLE);
        this.bossEvent.m_6456_(Component.m_237113_("§d§lPig Chief §4§l(ENFURECIDO)"));
    }

    /**
     * Sets five attribute bases, then calls m_21153_ with m_21233_(), so a fresh phase two starts
     * from the new m_21233_() value; on load m_7378_ puts the saved value back afterwards. Two
     * effects are removed before all five are added.
     */
    private void applyPhaseTwoEffects() {
        LOGGER.debug("PigChief ahora está en Fase 2!");
        this.m_21051_(Attributes.f_22279_).m_22100_(0.4F);
        this.m_21051_(Attributes.f_22281_).m_22100_(25.0);
        this.m_21051_(Attributes.f_22276_).m_22100_(500.0D);
        this.m_21051_(Attributes.f_22284_).m_22100_(12.0);
        this.m_21051_(Attributes.f_22285_).m_22100_(5.0);
        this.m_21153_(this.m_21233_());
        this.m_21195_(MobEffects.f_19600_);
        this.m_21195_(MobEffects.f_19605_);
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 999999, 1));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 999999, 1));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 999999, 1));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 999999, 1));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 999999, 1));
        // This burst depends on the tick counter at the moment of the call: it appears only when
        // that count is a multiple of 3.
        if (this.m_9236_() instanceof ServerLevel && this.f_19797_ % 3 == 0) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();
            serverLevel.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 5, 0.6, 0.6, 0.6, 0.03);
        }

        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ROAR.get(), SoundSource.HOSTILE, 4.0F, 0.5F);
    }

    /**
     * Hits are refused outright during the transition, while the synced invulnerable flag is up,
     * or while dying; hits whose m_7639_() is the chief report success with no effect. Otherwise
     * the amount is scaled by the two tag checks and by phase two, raised to at least 2.0, then
     * raised 20% for a player attacker. Example: a 10-point player hit in phase two becomes 6,
     * then 7.2.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!this.isPhaseTransitioning() && !this.m_20147_() && !this.isDying) {
            if (source.m_7639_() == this) {
                return true;
            } else {
                // f_20916_ and f_19802_ are set before the parent call, whether or not the hit
                // then lands.
                this.f_20916_ = 15;
                this.f_19802_ = 10;
                float finalDamage = amount;
                if (source.m_269533_(DamageTypeTags.f_268745_)) {
                    finalDamage *= 0.4F;
                }

                if (source.m_269533_(DamageTypeTags.f_268524_)) {
                    finalDamage *= 0.7F;
                }

                if (this.getPhase() == PHASE_TWO) {
                    finalDamage *= 0.6F;
                }

                // The floor comes before the player bonus, so an accepted player hit always
                // reaches the parent as at least 2.4.
                if (finalDamage < 2.0F) {
                    finalDamage = 2.0F;
                }

                if (source.m_7639_() instanceof Player) {
                    finalDamage *= 1.2F;
                }

                boolean wasHurt = super.m_6469_(source, finalDamage);
                if (wasHurt) {
                    if (!this.m_9236_().m_5776_()) {
                        if (this.m_9236_() instanceof ServerLevel) {
                            ServerLevel serverLevel = (ServerLevel)this.m_9236_();

                            for(int i = 0; i < 15; ++i) {
                                serverLevel.m_8767_(ParticleTypes.f_123798_, this.m_20208_(1.2), this.m_20187_(), this.m_20262_(1.2), 2, 0.0, 0.0, 0.0, 0.0);
                            }

                            if (source.m_7639_() instanceof Player) {
                                serverLevel.m_8767_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 12, 0.6, 0.6, 0.6, 0.15);
                            }
                        }

                        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_HURT.get(), SoundSource.HOSTILE, 1.2F, 1.0F);
                        // Any living attacker other than the chief becomes the target and makes it
                        // aggressive; a cooldown above 5 drops to 3 so the counter-attack comes
                        // sooner.
                        if (source.m_7639_() instanceof LivingEntity) {
                            LivingEntity attacker = (LivingEntity)source.m_7639_();
                            if (attacker != this) {
                                this.m_6710_(attacker);
                                this.m_21561_(true);
                                if (this.attackCooldown > 5) {
                                    this.attackCooldown = 3;
                                }
                            }
                        }

                        // A landed hit has a 40% chance to start a 20-tick roar once the 60-tick
                        // roar cooldown has run out; the roar flag then outranks attacks in
                        // updateAnimationState.
                        if (this.roarCooldown <= 0 && this.f_19796_.m_188501_() < 0.4F) {
                            this.roarCooldown = 60;
                            this.setRoaring(true);
                            this.roarTimer = 20;
                            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ROAR.get(), SoundSource.HOSTILE, 2.0F, 0.8F);
                        }
                    }

                    // When this runs on the client side, a landed hit starts a 15-tick blink.
                    if (this.m_9236_().m_5776_()) {
                        this.blinkTimer = 15;
                    }
                }

                return wasHurt;
            }
        } else {
            return false;
        }
    }

    /**
     * Server half of the tick. Cooldowns count down first, then the attack timer advances, the
     * boss bar, movement flag (every 10 ticks), animation, aggression and block clearing (every 5
     * ticks) update, and escape work runs last.
     */
    private void handleServerTick() {
        if (this.isDying) {
            return;
        }

        if (this.attackCooldown > 0) {
            --this.attackCooldown;
        }

        if (this.roarCooldown > 0) {
            --this.roarCooldown;
        }

        if (this.surfaceSeekTimer > 0) {
            --this.surfaceSeekTimer;
        }

        if (this.surfaceSearchCooldown > 0) {
            --this.surfaceSearchCooldown;
        }

        if (this.roarTimer > 0) {
            --this.roarTimer;
            if (this.roarTimer <= 0) {
                this.setRoaring(false);
            }
        }

        // The post-increment compares the old value, so the check fires when the counter already
        // reads 20: once every 21 ticks.
        if (this.environmentCheckTimer++ >= 20) {
            this.environmentCheckTimer = 0;
            this.updateEnvironmentDetection();
            this.updateCombatStyle();
        }

        if (this.f_19797_ % 50 == 0) {
            LOGGER.debug("SERVIDOR - Fase: {}, Enfurecido: {}, Salud: {}/{}, ThrowAgarró: {}, ThrowHoldTimer: {}", this.getPhase(), this.isEnraged(), this.m_21223_(), this.m_21233_(), this.isThrowTargetGrabbed, this.throwHoldTimer);
        }

        // The timer is decremented first, but handleAttackDamage and handleAttackEffects receive
        // the value from before the decrement; endAttack runs on the tick the timer reaches 0, or
        // at once when the flag is set with the timer already at 0.
        if (this.isAttacking() && !this.isPhaseTransitioning()) {
            int currentTimer = this.getAttackTimer();
            if (currentTimer > 0) {
                this.setAttackTimer(currentTimer - 1);
                this.handleAttackDamage(currentTimer);
                this.handleAttackEffects(currentTimer);
                if (this.getAttackTimer() <= 0) {
                    this.endAttack();
                }
            } else {
                this.endAttack();
            }
        }

        this.updateBossBar();
        if (this.f_19797_ % 10 == 0) {
            this.updateMovementState();
        }

        if (!this.isPhaseTransitioning()) {
            this.updateAnimationState();
        }

        this.updateAggressiveState();
        if (this.f_19797_ % 5 == 0) {
            this.breakObstructingBlocks();
        }

        // Escape work is throttled by surfaceSearchCooldown, which each attempt sets to 20, 15 or
        // 10 ticks.
        if (this.isInCave() && this.m_5448_() == null && this.surfaceSearchCooldown <= 0) {
            this.enhancedDesperateEscape();
        }

    }

    // Standing still, or sitting in a walled pit, for over 60 ticks counts as stuck
    private void checkIfStuck() {
        // Both tests run every tick on each side. Past 60 counted ticks, action is taken only in a
        // cave with no target: the spiral starts for a walled pit, or else a radius-3 area is
        // cleared around and above and m_20334_(0, 1, 0) launches the chief; the counter resets
        // either way.
        BlockPos currentPos = this.m_20183_();
        boolean inDeepPit = this.isInDeepPit(currentPos);
        boolean hasWalls = this.hasWallsForStaircase();
        if (currentPos.equals(this.lastPosition) || inDeepPit && hasWalls) {
            ++this.stuckTimer;
            if (this.stuckTimer > 60) {
                LOGGER.debug("PigChief atascado en hoyo con paredes. Usando escalera en espiral");
                if (this.isInCave() && this.m_5448_() == null) {
                    this.isDesperateEscape = true;
                    // Each stuck period adds 10, capped at 50; two periods pass the level-2
                    // threshold of 10 and three pass the level-3 threshold of 25.
                    this.caveEscapeAttempts = Math.min(50, this.caveEscapeAttempts + 10);
                    if (inDeepPit && hasWalls && !this.isBuildingStaircase) {
                        this.startStaircaseConstruction();
                    } else {
                        this.breakBlocksAround(3);
                        this.breakBlocksAbove(3);
                        this.m_20334_(0.0, 1.0, 0.0);
                    }

                    this.f_19812_ = true;
                }

                this.stuckTimer = 0;
            }
        } else {
            this.stuckTimer = 0;
            this.lastPosition = currentPos;
        }

    }

    /**
     * Reaching y above 70 or m_45527_ three blocks up ends the escape. Otherwise a walled pit gets
     * a staircase, a running staircase is continued, and anything else counts as one escape
     * attempt at a level chosen from the attempt count.
     */
    private void enhancedDesperateEscape() {
        if (this.isInCave() && this.m_5448_() == null) {
            BlockPos currentPos = this.m_20183_();
            if (currentPos.m_123342_() <= 70 && !this.m_9236_().m_45527_(currentPos.m_6630_(3))) {
                if (this.isInDeepPit(currentPos) && this.hasWallsForStaircase() && !this.isBuildingStaircase) {
                    this.startStaircaseConstruction();
                } else if (this.isBuildingStaircase) {
                    this.buildSpiralStaircase();
                } else {
                    // Example: the 11th attempt gives level 2 and a 15-tick cooldown; the 26th and
                    // later give level 3 and 10 ticks.
                    ++this.caveEscapeAttempts;
                    int desperationLevel = 1;
                    if (this.caveEscapeAttempts > ESCAPE_ATTEMPT_THRESHOLD_2) {
                        desperationLevel = 3;
                        this.isDesperateEscape = true;
                    } else if (this.caveEscapeAttempts > ESCAPE_ATTEMPT_THRESHOLD_1) {
                        desperationLevel = 2;
                        this.isDesperateEscape = true;
                    }

                    switch(desperationLevel) {
                        case 1:
                            this.gentleEscapeBehavior();
                            break;
                        case 2:
                            this.moderateEscapeBehavior();
                            break;
                        case 3:
                            this.extremeEscapeBehavior();
                    }

                    this.displayEscapeEffects(desperationLevel);
                    this.surfaceSearchCooldown = SEARCH_COOLDOWNS[desperationLevel - 1];
                }
            } else {
                LOGGER.debug("PigChief ha llegado a la superficie!");
                this.completeEscapeSequence();
            }
        }
    }

    /**
     * Level 1 plans a fresh route every attempt, pushes with 0.36 upward and 0.15 toward the goal,
     * and clears a 5 x 5 area from 1 to 4 blocks overhead.
     */
    private void gentleEscapeBehavior() {
        this.findOptimalEscapeRoute();
        this.applyEscapeForce(1);
        this.breakBlocksAbove(2);
    }

    /**
     * Level 2 reuses the last route, planning anew only when none exists or the tick counter is a
     * multiple of 40, and adds a 3 x 3 clearing at feet and head height to a 7 x 7 clearing
     * overhead.
     */
    private void moderateEscapeBehavior() {
        if (this.targetSurfacePos == null || this.f_19797_ % 40 == 0) {
            this.findOptimalEscapeRoute();
        }

        this.applyEscapeForce(2);
        this.breakBlocksAbove(3);
        this.breakBlocksAround(1);
    }

    /**
     * Level 3 skips route planning and aims 15 blocks straight up, then digs with every routine: a
     * 9 x 9 area overhead, a 5 x 5 area at feet and head, a tunnel toward the goal and the
     * importance-scored area.
     */
    private void extremeEscapeBehavior() {
        if (this.isInDeepPit(this.m_20183_()) && this.hasWallsForStaircase() && !this.isBuildingStaircase) {
            this.startStaircaseConstruction();
        } else if (this.isBuildingStaircase) {
            this.buildSpiralStaircase();
        } else {
            this.targetSurfacePos = this.m_20183_().m_6630_(15);
            this.applyEscapeForce(3);
            this.breakBlocksAbove(4);
            this.breakBlocksAround(2);
            this.intelligentBlockBreaking();
            if (this.m_9236_() instanceof ServerLevel && this.f_19797_ % 10 == 0) {
                ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 2, 0.5, 0.5, 0.5, 0.15);
            }

        }
    }

    /**
     * Motion passed to m_20334_: vertical 0.36, 0.54 or 0.72 for levels 1 to 3, and the goal
     * direction's unit x and z times 0.15 per level. With no goal only the vertical part is set.
     */
    private void applyEscapeForce(int desperationLevel) {
        double verticalForce = VERTICAL_FORCES[desperationLevel - 1] * 1.2;
        if (this.targetSurfacePos != null) {
            Vec3 direction = (new Vec3(this.targetSurfacePos.m_123341_() - this.m_20185_(), this.targetSurfacePos.m_123342_() - this.m_20186_(), this.targetSurfacePos.m_123343_() - this.m_20189_())).m_82541_();
            double horizontalForce = desperationLevel * 0.15;
            this.m_20334_(direction.f_82479_ * horizontalForce, verticalForce, direction.f_82481_ * horizontalForce);
        } else {
            this.m_20334_(0.0, verticalForce, 0.0);
        }

        this.f_19812_ = true;
    }

    // Scores a path in each of the 8 horizontal directions; falls back to digging straight up
    private void findOptimalEscapeRoute() {
        // Each of the eight directions gets a path and a score; only a strictly higher score
        // replaces the best, so the first direction in loop order wins ties. Starting at -1000
        // guarantees some path is taken first.
        BlockPos currentPos = this.m_20183_();
        BlockPos bestPath = null;
        int bestScore = -1000;

        for(int dx = -1; dx <= 1; ++dx) {
            for(int dz = -1; dz <= 1; ++dz) {
                if (dx != 0 || dz != 0) {
                    BlockPos testPath = this.findPathInDirection(currentPos, dx, dz);
                    int pathScore = this.evaluatePathScore(testPath);
                    if (pathScore > bestScore) {
                        bestScore = pathScore;
                        bestPath = testPath;
                    }
                }
            }
        }

        // A best score below 0 still switches to the vertical search, as does the null case.
        if (bestScore < 0 || bestPath == null) {
            bestPath = this.findVerticalEscape(currentPos);
        }

        this.targetSurfacePos = bestPath;
        this.lastCaveCheckTick = this.f_19797_;
    }

    /**
     * Walks up to ten blocks along one horizontal axis or diagonal at the start height. It stops
     * early at a block where m_46859_ holds and either m_45527_ holds or y is above 70, or at the
     * first block canBreakBlock refuses; otherwise it returns the tenth block. Breakable blocks
     * are walked through since the escape code can dig them.
     */
    private BlockPos findPathInDirection(BlockPos start, int dx, int dz) {
        BlockPos current = start;
        int airBlocks = 0;

        for(int i = 0; i < 10; ++i) {
            current = current.m_7918_(dx, 0, dz);
            if (this.m_9236_().m_46859_(current)) {
                ++airBlocks;
                int y = 1;

                while(y <= 5 && this.m_9236_().m_46859_(current.m_6630_(y))) {
                    airBlocks += 2;
                    ++y;
                }

                if (this.m_9236_().m_45527_(current) || current.m_123342_() > 70) {
                    return current;
                }
            } else {
                BlockState state = this.m_9236_().m_8055_(current);
                if (!this.canBreakBlock(state, current)) {
                    return current;
                }

                ++airBlocks;
            }
        }

        return current;
    }

    /**
     * Score = 2 x y, plus 5 for each of the four blocks from the path up that pass m_46859_, plus
     * 100 when m_45527_ holds, minus 10 for each of the path block and the two below that fail
     * m_46859_ and that canBreakBlock refuses. Example: y = 40, two passing blocks, one refused
     * block below gives 80 + 10 - 10 = 80. At y = -10 with nothing passing, the total is -20 or
     * less.
     */
    private int evaluatePathScore(BlockPos path) {
        int score = 0;
        score += path.m_123342_() * 2;

        for(int y = 0; y <= 3; ++y) {
            if (this.m_9236_().m_46859_(path.m_6630_(y))) {
                score += 5;
            }
        }

        if (this.m_9236_().m_45527_(path)) {
            score += 100;
        }

        for(int y = 0; y >= -2; --y) {
            if (!this.m_9236_().m_46859_(path.m_7918_(0, y, 0))) {
                BlockState state = this.m_9236_().m_8055_(path.m_7918_(0, y, 0));
                if (!this.canBreakBlock(state, path.m_7918_(0, y, 0))) {
                    score -= 10;
                }
            }
        }

        return score;
    }

    /**
     * Scores each column of a 5 x 5 square over 15 blocks up: 1 per block passing m_46859_, 0.5
     * per breakable one, and the column is dropped at the first block canBreakBlock refuses. The
     * best column's top, 15 up, becomes the goal; ties keep the first column, and if every column
     * is dropped or scores 0 the goal stays 10 straight up.
     */
    private BlockPos findVerticalEscape(BlockPos start) {
        BlockPos bestPos = start.m_6630_(10);
        float maxAirBlocks = 0.0F;

        for(int dx = -2; dx <= 2; ++dx) {
            for(int dz = -2; dz <= 2; ++dz) {
                float airBlocks = 0.0F;
                boolean blocked = false;

                for(int y = 1; y <= 15; ++y) {
                    BlockPos checkPos = start.m_7918_(dx, y, dz);
                    if (this.m_9236_().m_46859_(checkPos)) {
                        ++airBlocks;
                    } else {
                        BlockState state = this.m_9236_().m_8055_(checkPos);
                        if (!this.canBreakBlock(state, checkPos)) {
                            blocked = true;
                            break;
                        }

                        airBlocks += 0.5F;
                    }
                }

                if (!blocked && airBlocks > maxAirBlocks) {
                    maxAirBlocks = airBlocks;
                    bestPos = start.m_7918_(dx, 15, dz);
                }
            }
        }

        return bestPos;
    }

    /**
     * Covers the blocks 1 to 4 above the chief in a square of side 2r + 1; radius 3 checks 7 x 7 x
     * 4 = 196 positions. One particle burst marks the whole pass when any block broke.
     */
    private void breakBlocksAbove(int radius) {
        BlockPos currentPos = this.m_20183_();
        boolean brokeAny = false;

        for(int dx = -radius; dx <= radius; ++dx) {
            for(int dz = -radius; dz <= radius; ++dz) {
                for(int dy = 1; dy <= 4; ++dy) {
                    BlockPos checkPos = currentPos.m_7918_(dx, dy, dz);
                    BlockState state = this.m_9236_().m_8055_(checkPos);
                    if (!state.m_60795_() && this.canBreakBlock(state, checkPos)) {
                        this.destroyBlockWithEffects(checkPos, state, true);
                        brokeAny = true;
                    }
                }
            }
        }

        if (brokeAny && this.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();
            serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 8, radius * 0.5, 0.5, radius * 0.5, 0.15);
        }

    }

    /**
     * Clears the chief's level and the next one in a square of side 2r + 1, skipping only its own
     * feet block; radius 2 checks 5 x 5 x 2 - 1 = 49 positions.
     */
    private void breakBlocksAround(int radius) {
        BlockPos currentPos = this.m_20183_();

        for(int dx = -radius; dx <= radius; ++dx) {
            for(int dy = 0; dy <= 1; ++dy) {
                for(int dz = -radius; dz <= radius; ++dz) {
                    if (dx != 0 || dy != 0 || dz != 0) {
                        BlockPos checkPos = currentPos.m_7918_(dx, dy, dz);
                        BlockState state = this.m_9236_().m_8055_(checkPos);
                        if (!state.m_60795_() && this.canBreakBlock(state, checkPos)) {
                            this.destroyBlockWithEffects(checkPos, state, true);
                        }
                    }
                }
            }
        }

    }

    /**
     * Tunnels toward the goal first, then scans a 5 x 4 x 5 area from the feet up and breaks any
     * block whose importance exceeds 0.3. Every single term of calculateBlockImportance is above
     * 0.3, so one reason is enough: straight overhead, within about 45 degrees of the goal
     * direction, or in the inner 3 x 3 up to two above.
     */
    private void intelligentBlockBreaking() {
        BlockPos currentPos = this.m_20183_();
        if (this.targetSurfacePos != null) {
            this.breakBlocksTowardsTarget(currentPos, this.targetSurfacePos);
        }

        for(int dx = -2; dx <= 2; ++dx) {
            for(int dy = 0; dy <= 3; ++dy) {
                for(int dz = -2; dz <= 2; ++dz) {
                    BlockPos checkPos = currentPos.m_7918_(dx, dy, dz);
                    float importance = this.calculateBlockImportance(checkPos, dx, dy, dz);
                    if (importance > 0.3F) {
                        BlockState state = this.m_9236_().m_8055_(checkPos);
                        if (!state.m_60795_() && this.canBreakBlock(state, checkPos)) {
                            this.destroyBlockWithEffects(checkPos, state, true);
                        }
                    }
                }
            }
        }

    }

    // Carves a 3x2 tunnel along the straight line between the two positions
    private void breakBlocksTowardsTarget(BlockPos from, BlockPos to) {
        // steps is the truncated square root of from.m_123331_(to); each step advances by the
        // difference divided by steps, so the last step ends at the goal block up to rounding, and
        // a 3 x 2 x 3 block of space is cleared around each step point. Example: if m_123331_
        // gives 225 there are 15 steps; if it is below 1 there are none.
        int steps = (int)Math.sqrt(from.m_123331_(to));
        if (steps == 0) {
            return;
        }

        double dx = (double)(to.m_123341_() - from.m_123341_()) / steps;
        double dy = (double)(to.m_123342_() - from.m_123342_()) / steps;
        double dz = (double)(to.m_123343_() - from.m_123343_()) / steps;

        for(int i = 1; i <= steps; ++i) {
            BlockPos checkPos = new BlockPos((int)Math.floor(from.m_123341_() + dx * i), (int)Math.floor(from.m_123342_() + dy * i), (int)Math.floor(from.m_123343_() + dz * i));

            for(int ox = -1; ox <= 1; ++ox) {
                for(int oy = 0; oy <= 1; ++oy) {
                    for(int oz = -1; oz <= 1; ++oz) {
                        BlockPos targetPos = checkPos.m_7918_(ox, oy, oz);
                        BlockState state = this.m_9236_().m_8055_(targetPos);
                        if (!state.m_60795_() && this.canBreakBlock(state, targetPos)) {
                            this.destroyBlockWithEffects(targetPos, state, true);
                        }
                    }
                }
            }
        }

    }

    /**
     * Adds 1.0 for blocks straight overhead, 0.8 when the unit offset's dot product with the unit
     * direction to the goal exceeds 0.7, and 0.5 inside the inner 3 x 3 up to two above. Example:
     * with the goal straight up, offset (0, 2, 0) scores 1.0 + 0.8 + 0.5 = 2.3 and offset (2, 0,
     * 2) scores 0.
     */
    private float calculateBlockImportance(BlockPos pos, int dx, int dy, int dz) {
        float importance = 0.0F;
        if (dy > 0 && dx == 0 && dz == 0) {
            importance += 1.0F;
        }

        if (this.targetSurfacePos != null) {
            Vec3 toTarget = (new Vec3(this.targetSurfacePos.m_123341_() - this.m_20185_(), this.targetSurfacePos.m_123342_() - this.m_20186_(), this.targetSurfacePos.m_123343_() - this.m_20189_())).m_82541_();
            Vec3 blockDir = (new Vec3(dx, dy, dz)).m_82541_();
            float dot = (float)toTarget.m_82526_(blockDir);
            if (dot > 0.7F) {
                importance += 0.8F;
            }
        }

        if (Math.abs(dx) <= 1 && dy >= 0 && dy <= 2 && Math.abs(dz) <= 1) {
            importance += 0.5F;
        }

        return importance;
    }

    /**
     * Particle kind, count (5, 8, 15) and speed rise with the level; any other level returns
     * before the sound. Every 40 ticks a sound plays at volume 1 + 0.4 x level and pitch 0.8 + 0.1
     * x level, for example 2.2 and 1.1 at level 3.
     */
    private void displayEscapeEffects(int desperationLevel) {
        if (this.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();
            ParticleOptions particleType;
            int count;
            double speed;
            switch(desperationLevel) {
                case 1:
                    particleType = ParticleTypes.f_123796_;
                    count = 5;
                    speed = 0.15;
                    break;
                case 2:
                    particleType = ParticleTypes.f_123744_;
                    count = 8;
                    speed = 0.25;
                    break;
                case 3:
                    particleType = ParticleTypes.f_123756_;
                    count = 15;
                    speed = 0.35;
                    break;
                default:
                    return;
            }

            serverLevel.m_8767_(particleType, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), count, 0.5, 0.5, 0.5, speed);
        }

        if (this.f_19797_ % 40 == 0) {
            float volume = 1.0F + desperationLevel * 0.4F;
            float pitch = 0.8F + desperationLevel * 0.1F;
            SoundEvent sound = desperationLevel >= 3 ? ModSounds.PIG_CHIEF_ROAR.get() : (desperationLevel >= 2 ? ModSounds.PIG_CHIEF_CHARGE.get() : ModSounds.KINDPIG_ANGRY.get());
            this.m_9236_().m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, volume, pitch);
        }

    }

    /**
     * Clears cave status and all escape state, calms the chief and delays the next roar by 40
     * ticks. Both the server escape path and ChiefSurfaceEscapeGoal call it, and clearing the
     * synced cave flag is what ends that goal.
     */
    private void completeEscapeSequence() {
        LOGGER.debug("PigChief ESCAPÓ de la cueva!");
        this.setInCave(false);
        this.isDesperateEscape = false;
        this.caveEscapeAttempts = 0;
        this.targetSurfacePos = null;
        if (this.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();
            serverLevel.m_8767_(ParticleTypes.f_123767_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 50, 1.0, 1.0, 1.0, 0.6);
            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ROAR.get(), SoundSource.HOSTILE, 2.5F, 0.5F);
        }

        this.m_21561_(false);
        this.setMoving(false);
        this.roarCooldown = 40;
    }

    /**
     * Runs only on the client, and only when a target exists and neither an attack nor the phase
     * transition is running.
     */
    private void handleClientTick() {
        if (this.m_5448_() != null && !this.isAttacking() && !this.isPhaseTransitioning()) {
            LivingEntity target = this.m_5448_();
            this.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }

    }

    // Drives the grab (tick 8), hold and release (tick 22) stages of the throw attack
    private void updateThrowTarget() {
        // Resolves the synced id every tick; if the entity is missing or fails m_6084_(), a held
        // target is force-released and an unheld one just cleared. Stage checks use the timer from
        // before handleServerTick's decrement: grab at progress 8 (timer 22), hold every tick
        // while grabbed, release at progress 22 (timer 8).
        int targetId = this.getThrowTargetId();
        if (targetId != -1) {
            Entity entity = this.m_9236_().m_6815_(targetId);
            if (entity instanceof LivingEntity && ((LivingEntity)entity).m_6084_()) {
                this.throwTarget = (LivingEntity)entity;
            } else if (this.isThrowTargetGrabbed) {
                this.forceReleaseThrowTarget();
            } else {
                this.throwTarget = null;
                this.setThrowTargetId(-1);
            }
        }

        if (this.isAttacking() && this.getAttackType() == ANIMATION_THROW) {
            int currentTimer = this.getAttackTimer();
            int throwProgress = ANIM_THROW_TICKS - currentTimer;
            // Hold runs from progress 8 through 22 inclusive, 15 calls, matching THROW_HOLD_TICKS;
            // on the release tick the hold runs first.
            if (throwProgress == THROW_GRAB_TICK && !this.isThrowTargetGrabbed && this.throwTarget != null) {
                this.grabThrowTarget();
            }

            if (this.isThrowTargetGrabbed && this.throwTarget != null) {
                this.holdThrowTarget();
            }

            if (throwProgress == THROW_RELEASE_TICK && this.isThrowTargetGrabbed && this.throwTarget != null) {
                this.releaseThrowTarget();
            }
        }

    }

    /**
     * Grabs only a target that passes m_6084_(), is not a chief, is within 4.5 and is not held
     * elsewhere. On success it registers the grab, makes the chief invulnerable until release,
     * pins the target 1.5 along m_20154_() and 1.2 up, zeroes its motion and f_19789_, and turns
     * on its m_20242_ and m_20225_ flags, which both release paths turn off again.
     */
    private void grabThrowTarget() {
        if (this.throwTarget != null && this.throwTarget.m_6084_() && !(this.throwTarget instanceof PigChief) && this.m_20270_(this.throwTarget) <= RANGE_THROW) {
            // If another chief already holds the target, the throw id is dropped and
            // startMeleeAttack is called while a target remains; the running attack keeps its type
            // and timer.
            if (!this.canGrabTarget(this.throwTarget)) {
                LOGGER.debug("No puede agarrar a {} porque ya está agarrado", this.throwTarget.m_7755_().getString());
                this.setThrowTargetId(-1);
                this.throwTarget = null;
                if (this.m_5448_() != null) {
                    this.startMeleeAttack();
                }

            } else {
                this.registerTargetAsGrabbed(this.throwTarget);
                this.isThrowTargetGrabbed = true;
                this.isThrowInProgress = true;
                this.throwHoldTimer = THROW_HOLD_TICKS;
                this.throwTarget.m_20331_(false);
                this.m_20331_(true);
                // The target is moved only on the server; its motion and flags are set on both
                // sides.
                Vec3 grabPos = this.m_20182_().m_82549_(this.m_20154_().m_82490_(1.5)).m_82520_(0.0, 1.2, 0.0);
                if (!this.m_9236_().m_5776_()) {
                    this.throwTarget.m_6021_(grabPos.f_82479_, grabPos.f_82480_, grabPos.f_82481_);
                }

                this.throwTarget.m_20334_(0.0, 0.0, 0.0);
                this.throwTarget.m_20242_(true);
                this.throwTarget.f_19789_ = 0.0F;
                this.throwTarget.m_20225_(true);
                if (this.m_9236_() instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)this.m_9236_();

                    // Eighteen points on a ring of radius 1, every 20 degrees, around the target
                    // at half a block up.
                    for(int i = 0; i < 360; i += 20) {
                        double angle = Math.toRadians(i);
                        double radius = 1.0;
                        double x = this.throwTarget.m_20185_() + radius * Math.cos(angle);
                        double z = this.throwTarget.m_20189_() + radius * Math.sin(angle);
                        serverLevel.m_8767_(ParticleTypes.f_123745_, x, this.throwTarget.m_20186_() + 0.5, z, 2, 0.0, 0.0, 0.0, 0.0);
                    }
                }

                this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_GRAB.get(), SoundSource.HOSTILE, 2.5F, 0.7F);
                LOGGER.info("THROW: Agarró a {} en tick {}", this.throwTarget.m_7755_().getString(), this.f_19797_);
            }
        }
    }

    /**
     * Re-pins the target to the same point ahead of the chief every tick so it follows the chief's
     * turning, zeroes its motion, and counts throwHoldTimer down to a floor of 0; particles are
     * added on even ticks.
     */
    private void holdThrowTarget() {
        if (this.throwTarget != null && this.isThrowTargetGrabbed) {
            Vec3 grabPos = this.m_20182_().m_82549_(this.m_20154_().m_82490_(1.5)).m_82520_(0.0, 1.2, 0.0);
            if (!this.m_9236_().m_5776_()) {
                this.throwTarget.m_6021_(grabPos.f_82479_, grabPos.f_82480_, grabPos.f_82481_);
            }

            this.throwTarget.m_20334_(0.0, 0.0, 0.0);
            --this.throwHoldTimer;
            if (this.throwHoldTimer <= 0) {
                this.throwHoldTimer = 0;
            }

            if (this.f_19797_ % 2 == 0 && this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                serverLevel.m_8767_(ParticleTypes.f_123745_, this.throwTarget.m_20185_(), this.throwTarget.m_20186_() + 0.5, this.throwTarget.m_20189_(), 3, 0.2, 0.2, 0.2, 0.0);
            }

        }
    }

    /**
     * A player target with m_21254_() true gets a 20% chance to block. Unblocked, the target takes
     * the throw value times 1.2 (21.6 in phase one, 24 in phase two), is launched along the unit
     * m_20154_() vector at 2.0 or 2.5 with 1.0 upward, and gets two effects, four in phase two.
     * Blocked, it takes no damage and gets only a 0.8 push with 0.4 up. Either way all throw state
     * and the synced id are cleared.
     */
    private void releaseThrowTarget() {
        if (this.throwTarget != null && this.isThrowTargetGrabbed) {
            this.m_20331_(false);
            this.throwTarget.m_20242_(false);
            this.throwTarget.m_20225_(false);
            this.unregisterTargetAsGrabbed(this.throwTarget);
            float damage = this.getPhase() == PHASE_TWO ? DAMAGE_THROW_PHASE2 : DAMAGE_THROW_BASE;
            boolean blocked = false;
            if (this.throwTarget instanceof Player) {
                Player player = (Player)this.throwTarget;
                if (player.m_21254_()) {
                    blocked = this.f_19796_.m_188501_() < 0.2F;
                }
            }

            if (!blocked) {
                this.throwTarget.m_6469_(this.m_269291_().m_269333_(this), damage * 1.2F);
                double throwPower = Math.min(this.getPhase() == PHASE_TWO ? 2.5 : 2.0, MAX_THROW_HORIZONTAL);
                double verticalPower = Math.min(1.0, MAX_THROW_VERTICAL);
                Vec3 throwDirection = this.m_20154_().m_82541_().m_82490_(throwPower).m_82520_(0.0, verticalPower, 0.0);
                this.throwTarget.m_20256_(throwDirection);
                this.throwTarget.f_19864_ = true;
                this.throwTarget.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 150, 1));
                this.throwTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 180, 2));
                if (this.getPhase() == PHASE_TWO) {
                    this.throwTarget.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 2));
                    this.throwTarget.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0));
                }

                if (this.m_9236_() instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                    serverLevel.m_8767_(ParticleTypes.f_123813_, this.throwTarget.m_20185_(), this.throwTarget.m_20186_(), this.throwTarget.m_20189_(), 8, 0.5, 0.5, 0.5, 0.15);

                    for(int i = 0; i < 20; ++i) {
                        serverLevel.m_8767_(ParticleTypes.f_123796_, this.throwTarget.m_20185_(), this.throwTarget.m_20186_() + i * 0.2, this.throwTarget.m_20189_(), 4, 0.3, 0.3, 0.3, 0.08);
                    }
                }

                this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ATTACK.get(), SoundSource.HOSTILE, 2.5F, 0.6F);
                LOGGER.info("THROW: Lanzó a {} con daño {} y fuerza {}/{} en tick {}", this.throwTarget.m_7755_().getString(), damage, throwPower, verticalPower, this.f_19797_);
            } else {
                if (this.m_9236_() instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                    serverLevel.m_8767_(ParticleTypes.f_123762_, this.throwTarget.m_20185_(), this.throwTarget.m_20186_() + 1.0, this.throwTarget.m_20189_(), 25, 0.5, 0.5, 0.5, 0.15);
                }

                this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_HURT.get(), SoundSource.HOSTILE, 1.8F, 1.0F);
                Vec3 smallKnockback = this.m_20154_().m_82541_().m_82490_(0.8).m_82520_(0.0, 0.4, 0.0);
                this.throwTarget.m_20256_(smallKnockback);
            }

            this.isThrowTargetGrabbed = false;
            this.isThrowInProgress = false;
            this.throwHoldTimer = 0;
            this.throwTarget = null;
            this.setThrowTargetId(-1);
        }
    }

    /**
     * Undoes a grab without damage: restores the target's two flags and its m_20331_, frees the
     * registry entry, clears the chief's invulnerable flag and resets throw state. It does nothing
     * without an active grab, so endAttack, death and target loss can call it unconditionally.
     */
    private void forceReleaseThrowTarget() {
        if (this.throwTarget != null && this.isThrowTargetGrabbed) {
            this.throwTarget.m_20242_(false);
            this.throwTarget.m_20225_(false);
            this.throwTarget.m_20331_(false);
            this.unregisterTargetAsGrabbed(this.throwTarget);
            this.m_20331_(false);
            this.isThrowTargetGrabbed = false;
            this.isThrowInProgress = false;
            this.throwHoldTimer = 0;
            this.throwTarget = null;
            this.setThrowTargetId(-1);
            LOGGER.debug("Throw forzadamente liberado");
        }
    }

    /**
     * Hits land at fixed timer values: melee at 10, lunge at 7, and spin at 19, 14 and 9 (progress
     * 2, 7 and 12), so a spin can hit each entity in range three times. Throw damage is applied in
     * releaseThrowTarget instead.
     */
    private void handleAttackDamage(int currentTimer) {
        int attackType = this.getAttackType();
        switch(attackType) {
            case ANIMATION_ATTACK:
                if (currentTimer == ANIM_MELEE_TICKS - MELEE_DAMAGE_TICK) {
                    this.applyMeleeDamage();
                    this.hasAppliedDamage = true;
                }
                break;
            case ANIMATION_LUNGE:
                if (currentTimer == ANIM_LUNGE_TICKS - LUNGE_DAMAGE_TICK) {
                    this.applyLungeDamage();
                    this.hasAppliedDamage = true;
                }
                break;
            case ANIMATION_SPIN:
                int spinProgress = ANIM_SPIN_TICKS - currentTimer;
                if (spinProgress == 12 || spinProgress == 7 || spinProgress == 2) {
                    this.applySpinDamage();
                }
        }

    }

    /**
     * During the first three lunge ticks (timer 12, 11, 10) the horizontal motion is steered at
     * the target at 0.9, or 1.1 in phase two, keeping the vertical part. A spin adds 18 or 25
     * degrees of yaw per tick, 378 or 525 degrees over its 21 ticks.
     */
    private void handleAttackEffects(int currentTimer) {
        int attackType = this.getAttackType();
        switch(attackType) {
            case ANIMATION_LUNGE:
                if (currentTimer > 9) {
                    LivingEntity target = this.m_5448_();
                    if (target != null) {
                        Vec3 direction = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                        double speed = this.getPhase() == PHASE_TWO ? 1.1 : 0.9;
                        this.m_20334_(direction.f_82479_ * speed, this.m_20184_().f_82480_, direction.f_82481_ * speed);
                        this.f_19812_ = true;
                    }
                }
                break;
            case ANIMATION_SPIN:
                this.m_146922_(this.m_146908_() + (this.getPhase() == PHASE_TWO ? 25.0F : 18.0F));
        }

    }

    /**
     * Runs every tick; after 60 ticks without an attack the combo count, history and repeat
     * counter are cleared, so the melee combo bonus needs attacks less than 60 ticks apart.
     */
    private void updateComboSystem() {
        if (this.timeSinceLastAttack >= COMBO_RESET_TIME) {
            this.setComboCount(0);
            this.attackHistory.clear();
            this.sameAttackCount = 0;
        }

    }

    /**
     * Priority order: no target gives balanced; phase two always gives aggressive; three or more
     * entities within 5, or a player target with m_21254_() true, gives unpredictable; a target
     * over 10 away gives aggressive; m_21223_() below 30% of m_21233_() gives defensive; otherwise
     * balanced.
     */
    private void updateCombatStyle() {
        LivingEntity target = this.m_5448_();
        if (target == null) {
            this.setCombatStyle(STYLE_BALANCED);
        } else if (this.getPhase() == PHASE_TWO) {
            this.setCombatStyle(STYLE_AGGRESSIVE);
        } else {
            int nearbyTargets = this.countNearbyTargets(5.0F);
            if (nearbyTargets >= 3 || target instanceof Player && ((Player)target).m_21254_()) {
                this.setCombatStyle(STYLE_UNPREDICTABLE);
            } else if (this.m_20270_(target) > (int)(RANGE_SPIN * 2.0F)) {
                this.setCombatStyle(STYLE_AGGRESSIVE);
            } else if (this.m_21223_() < this.m_21233_() * 0.3F) {
                this.setCombatStyle(STYLE_DEFENSIVE);
            } else {
                this.setCombatStyle(STYLE_BALANCED);
            }

        }
    }

    /**
     * Counts living entities in m_20191_().m_82400_(radius), excluding the chief itself, other
     * chiefs and those failing m_6084_(); any such entity counts, whatever its kind.
     */
    private int countNearbyTargets(float radius) {
        AABB area = this.m_20191_().m_82400_(radius);
        List<LivingEntity> entities = this.m_9236_().m_6443_(LivingEntity.class, area, (entity) -> entity != this && !(entity instanceof PigChief) && entity.m_6084_());
        return entities.size();
    }

    /**
     * Attack entry used by both combat goals. It needs the aggressive flag and a living target,
     * refuses calls within 20 ticks of the last accepted one, refreshes the style, picks by
     * distance, lets the style alter the pick, and executes it; a pick that no longer fits the
     * distance is replaced by getBalancedViableAttack. Accepted calls return true without checking
     * that a hit will land.
     */
    public boolean m_7327_(Entity target) {
        if (this.m_5912_() && target instanceof LivingEntity) {
            LivingEntity livingTarget = (LivingEntity)target;
            double distance = this.m_20270_(livingTarget);
            int currentTick = this.f_19797_;
            if (currentTick - this.lastAttackTick < 20) {
                return false;
            } else {
                this.lastAttackTick = currentTick;
                this.updateCombatStyle();
                int currentStyle = this.getCombatStyle();
                int nextAttack = this.selectBalancedAttackType(distance, livingTarget);
                int nearbyTargets = this.countNearbyTargets(5.0F);
                nextAttack = this.applyBalancedCombatStyleModifiers(nextAttack, distance, currentStyle, nearbyTargets);
                if (this.isAttackViable(nextAttack, distance)) {
                    this.executeAttack(nextAttack, livingTarget);
                    LOGGER.info("KINDPIG DEBUG: Ejecutando ataque equilibrado: {} (Estilo: {})", this.getAttackTypeName(nextAttack), this.getCombatStyleName(currentStyle));
                    return true;
                } else {
                    int viableAttack = this.getBalancedViableAttack(distance);
                    this.executeAttack(viableAttack, livingTarget);
                    LOGGER.info("KINDPIG DEBUG: Ataque no viable, usando: {} en lugar de {}", this.getAttackTypeName(viableAttack), this.getAttackTypeName(nextAttack));
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    // Picks randomly among the attacks in range, avoiding a repeat of the last one
    private int selectBalancedAttackType(double distance, LivingEntity target) {
        // Example: at distance 3.0 all four fit; if the last attack was lunge, the choice is
        // uniform among melee, throw and spin. Beyond 5.0 the list is empty and the fallback
        // returns lunge.
        List<Integer> viableAttacks = new ArrayList<>();
        if (distance <= RANGE_MELEE) {
            viableAttacks.add(ANIMATION_ATTACK);
        }

        if (distance >= RANGE_LUNGE_MIN && distance <= RANGE_LUNGE_MAX) {
            viableAttacks.add(ANIMATION_LUNGE);
        }

        if (distance <= RANGE_THROW) {
            viableAttacks.add(ANIMATION_THROW);
        }

        if (distance <= RANGE_SPIN) {
            viableAttacks.add(ANIMATION_SPIN);
        }

        if (viableAttacks.isEmpty()) {
            return this.getBalancedViableAttack(distance);
        } else {
            if (viableAttacks.size() > 1 && viableAttacks.contains(this.lastAttackType)) {
                // Integer.valueOf makes remove match by value; an int argument would select
                // List.remove(int) and remove by index.
                viableAttacks.remove(Integer.valueOf(this.lastAttackType));
            }

            if (target instanceof Player) {
                Player player = (Player)target;
                // A player target with m_21254_() true gets a coin flip between lunge and throw
                // when both remain in the list.
                if (player.m_21254_() && viableAttacks.contains(ANIMATION_LUNGE) && viableAttacks.contains(ANIMATION_THROW)) {
                    return this.f_19796_.m_188499_() ? ANIMATION_LUNGE : ANIMATION_THROW;
                }
            }

            return viableAttacks.get(this.f_19796_.m_188503_(viableAttacks.size()));
        }
    }

    /**
     * Returns the first attack in the order melee, lunge, throw, spin that fits the distance. Some
     * attack fits every distance up to 5.0, so the tail runs only beyond 5.0 or for NaN, and its
     * chain then returns lunge.
     */
    private int getBalancedViableAttack(double distance) {
        List<Integer> allAttacks = new ArrayList<>();
        allAttacks.add(ANIMATION_ATTACK);
        allAttacks.add(ANIMATION_LUNGE);
        allAttacks.add(ANIMATION_THROW);
        allAttacks.add(ANIMATION_SPIN);

        for(Integer attack : allAttacks) {
            if (this.isAttackViable(attack, distance)) {
                return attack;
            }
        }

        if (distance <= RANGE_MELEE) {
            return ANIMATION_ATTACK;
        } else if (distance <= RANGE_THROW) {
            return ANIMATION_THROW;
        } else {
            return distance <= RANGE_SPIN ? ANIMATION_SPIN : ANIMATION_LUNGE;
        }
    }

    /**
     * Aggressive: 40% of the time a spin becomes melee at 3.5 or closer, or lunge up to 4.0, and
     * stays a spin beyond that. Defensive: 30% of the time a melee pick at a distance over 5.25 is
     * swapped for throw or lunge by the ternary. Unpredictable: 20% of the time the pick is
     * replaced by a uniform random one, which m_7327_ then checks against the distance. Balanced
     * passes through.
     */
    private int applyBalancedCombatStyleModifiers(int attack, double distance, int style, int nearbyTargets) {
        int modifiedAttack = attack;
        switch(style) {
            case STYLE_AGGRESSIVE:
                if (modifiedAttack == ANIMATION_SPIN && this.f_19796_.m_188501_() < 0.4F) {
                    if (distance <= RANGE_MELEE) {
                        modifiedAttack = ANIMATION_ATTACK;
                    } else if (distance <= RANGE_MELEE + 0.5F) {
                        modifiedAttack = ANIMATION_LUNGE;
                    }
                }
                break;
            case STYLE_DEFENSIVE:
                if (modifiedAttack == ANIMATION_ATTACK && distance > RANGE_MELEE + 1.75F && this.f_19796_.m_188501_() < 0.3F) {
                    modifiedAttack = distance <= RANGE_THROW ? ANIMATION_THROW : ANIMATION_LUNGE;
                }
                break;
            case STYLE_UNPREDICTABLE:
                if (this.f_19796_.m_188501_() < 0.2F) {
                    int[] attacks = new int[]{ANIMATION_ATTACK, ANIMATION_LUNGE, ANIMATION_THROW, ANIMATION_SPIN};
                    modifiedAttack = attacks[this.f_19796_.m_188503_(attacks.length)];
                }
        }

        return modifiedAttack;
    }

    /**
     * Range table per attack; unknown ids never fit.
     */
    private boolean isAttackViable(int attack, double distance) {
        switch(attack) {
            case ANIMATION_ATTACK:
                return distance <= RANGE_MELEE;
            case ANIMATION_LUNGE:
                return distance >= RANGE_LUNGE_MIN && distance <= RANGE_LUNGE_MAX;
            case ANIMATION_SPIN:
                return distance <= RANGE_SPIN;
            case ANIMATION_THROW:
                return distance <= RANGE_THROW;
            default:
                return false;
        }
    }

    /**
     * The synced attacking flag, type and timer are written after the per-type start, so a throw
     * that falls back to melee records melee. It then resets the hit flag and idle counter, bumps
     * the combo, appends to the six-entry history, sets the animation id to the attack type, stops
     * navigation and sets the cooldown. A spin keeps the chief invulnerable until endAttack.
     */
    private void executeAttack(int attackType, LivingEntity target) {
        int animTicks = 0;
        switch(attackType) {
            case ANIMATION_ATTACK:
                animTicks = ANIM_MELEE_TICKS;
                this.startMeleeAttack();
                break;
            case ANIMATION_LUNGE:
                animTicks = ANIM_LUNGE_TICKS;
                this.startLungeAttack(target);
                break;
            case ANIMATION_SPIN:
                animTicks = ANIM_SPIN_TICKS;
                this.m_20331_(true);
                this.startSpinAttack();
                break;
            case ANIMATION_THROW:
                animTicks = ANIM_THROW_TICKS;
                // The registry is checked here and again at grab time, since another chief can
                // grab the same target during the 8 ticks in between.
                if (this.canGrabTarget(target)) {
                    this.setThrowTargetId(target.m_19879_());
                    this.throwTarget = target;
                    this.isThrowInProgress = true;
                    this.startThrowAttack(target);
                } else {
                    // Target already held by another chief: fall back to melee
                    attackType = ANIMATION_ATTACK;
                    animTicks = ANIM_MELEE_TICKS;
                    this.startMeleeAttack();
                }
        }

        this.setAttacking(true);
        this.setAttackType(attackType);
        this.setAttackTimer(animTicks);
        this.hasAppliedDamage = false;
        this.timeSinceLastAttack = 0;
        this.setComboCount(this.getComboCount() + 1);
        this.attackHistory.add(attackType);
        // Removing index 0 drops the oldest entry, keeping the newest six.
        if (this.attackHistory.size() > MAX_ATTACK_HISTORY) {
            this.attackHistory.remove(0);
        }

        this.checkComboPattern();
        this.lastAttackType = attackType;
        this.setAnimationState(attackType);
        LOGGER.debug("Ejecutando ataque: {}, Timer: {}, Combo: {}, Fase: {}", this.getAttackTypeName(attackType), animTicks, this.getComboCount(), this.getPhase());
        this.m_21573_().m_26573_();
        this.attackCooldown = this.getAttackCooldown(attackType);
    }

    /**
     * Base cooldowns per attack, cut to 60% and truncated in phase two, never below 15. Example:
     * throw 33 becomes 19; lunge 17 would be 10 and is raised to 15; spin 26 becomes 15.
     */
    private int getAttackCooldown(int animationType) {
        int baseCooldown;
        switch(animationType) {
            case ANIMATION_ATTACK:
                baseCooldown = 21;
                break;
            case ANIMATION_LUNGE:
                baseCooldown = 17;
                break;
            case ANIMATION_SPIN:
                baseCooldown = 26;
                break;
            case ANIMATION_THROW:
                baseCooldown = 33;
                break;
            default:
                baseCooldown = MIN_COOLDOWN_BETWEEN_ATTACKS;
        }

        if (this.getPhase() == PHASE_TWO) {
            baseCooldown = (int)(baseCooldown * 0.6F);
        }

        return Math.max(MIN_COOLDOWN_BETWEEN_ATTACKS, baseCooldown);
    }

    /**
     * Only logs: melee or lunge followed by throw, and three throws in a row; damage and selection
     * are unaffected.
     */
    private void checkComboPattern() {
        if (this.attackHistory.size() >= 2) {
            int last = this.attackHistory.get(this.attackHistory.size() - 1);
            int secondLast = this.attackHistory.get(this.attackHistory.size() - 2);
            if (last == ANIMATION_THROW && secondLast == ANIMATION_ATTACK) {
                LOGGER.debug("Combo detectado: Melee -> Throw");
            }

            if (last == ANIMATION_THROW && secondLast == ANIMATION_LUNGE) {
                LOGGER.debug("Combo detectado: Lunge -> Throw");
            }
        }

        if (this.attackHistory.size() >= 3 && this.attackHistory.get(this.attackHistory.size() - 1) == ANIMATION_THROW && this.attackHistory.get(this.attackHistory.size() - 2) == ANIMATION_THROW && this.attackHistory.get(this.attackHistory.size() - 3) == ANIMATION_THROW) {
            LOGGER.debug("COMBO ESPECIAL: Triple Throw!");
        }

    }

    /**
     * Hits only the current target, and only if it is within 3.5 at the hit tick. Combo 3 or more
     * multiplies damage by 1.3; since executeAttack bumps the combo before the hit, the third
     * attack within the 60-tick window is the first boosted. The target is given m_20154_() times
     * 0.8 plus 0.3 up, and a crack starts 0.5 below the chief along m_20154_().
     */
    private void applyMeleeDamage() {
        LivingEntity target = this.m_5448_();
        if (target != null && !(target instanceof PigChief) && this.m_20270_(target) <= RANGE_MELEE) {
            float damage = this.getPhase() == PHASE_TWO ? DAMAGE_MELEE_PHASE2 : DAMAGE_MELEE_BASE;
            if (this.getComboCount() >= 3) {
                damage *= 1.3F;
            }

            target.m_6469_(this.m_269291_().m_269333_(this), damage);
            Vec3 knockback = this.m_20154_().m_82490_(Math.min(0.8, 0.81)).m_82520_(0.0, Math.min(0.3, 0.30000000000000004), 0.0);
            target.m_20256_(knockback);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 1));
            if (this.getPhase() == PHASE_TWO) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 0));
            }

            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                ParticleOptions particle = this.getPhase() == PHASE_TWO ? ParticleTypes.f_123745_ : ParticleTypes.f_123766_;
                serverLevel.m_8767_(particle, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 20, 1.2, 0.6, 1.2, 0.15);
            }

            this.createGroundCrack(this.m_20182_().m_82520_(0.0, -0.5, 0.0), this.m_20154_());
        }

    }

    /**
     * Lands only if the target is between 2.0 and 4.0 away at timer 7. Math.min of two near-equal
     * literals leaves 1.7999999999999998 as the horizontal scale and 0.495 as the vertical one.
     */
    private void applyLungeDamage() {
        LivingEntity target = this.m_5448_();
        if (target != null && !(target instanceof PigChief) && this.m_20270_(target) >= RANGE_LUNGE_MIN && this.m_20270_(target) <= RANGE_LUNGE_MAX) {
            float damage = this.getPhase() == PHASE_TWO ? DAMAGE_LUNGE_PHASE2 : DAMAGE_LUNGE_BASE;
            target.m_6469_(this.m_269291_().m_269333_(this), damage);
            Vec3 knockback = this.m_20154_().m_82490_(Math.min(1.8, 1.7999999999999998)).m_82520_(0.0, Math.min(0.5, 0.495), 0.0);
            target.m_20256_(knockback);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 1));
            if (this.getPhase() == PHASE_TWO) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 40, 0));
            }

            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                ParticleOptions particle = this.getPhase() == PHASE_TWO ? ParticleTypes.f_123745_ : ParticleTypes.f_123797_;
                serverLevel.m_8767_(particle, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 20, 0.6, 0.6, 0.6, 0.15);
            }
        }

    }

    /**
     * Hits every living non-chief entity inside m_20191_().m_82377_(4.0, 2.0, 4.0), not only the
     * target; each is given the normalized m_82505_ direction's x and z times 1.2 and 0.4
     * vertically through m_20334_.
     */
    private void applySpinDamage() {
        AABB spinBox = this.m_20191_().m_82377_(4.0, 2.0, 4.0);
        boolean hitAny = false;

        for(LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, spinBox)) {
            if (target != this && !(target instanceof PigChief) && target.m_6084_()) {
                float damage = this.getPhase() == PHASE_TWO ? DAMAGE_SPIN_PHASE2 : DAMAGE_SPIN_BASE;
                target.m_6469_(this.m_269291_().m_269333_(this), damage);
                Vec3 direction = this.m_20182_().m_82505_(target.m_20182_()).m_82541_();
                target.m_20334_(direction.f_82479_ * Math.min(1.2, 1.2000000000000002), Math.min(0.4, 0.405), direction.f_82481_ * Math.min(1.2, 1.2000000000000002));
                hitAny = true;
            }
        }

        if (hitAny && this.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();
            ParticleOptions particle = this.getPhase() == PHASE_TWO ? ParticleTypes.f_123745_ : ParticleTypes.f_123766_;
            serverLevel.m_8767_(particle, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 30, 2.8, 1.8, 2.8, 0.4);
        }

    }

    /**
     * A held throw target is released first, so a throw cut short never leaves it pinned; then the
     * synced attack fields clear. The invulnerable flag is cleared unless a throw is still flagged
     * in progress, and after a forced release that flag is already false. The animation updates
     * immediately instead of waiting a tick.
     */
    private void endAttack() {
        if (this.getAttackType() == ANIMATION_THROW && this.isThrowTargetGrabbed) {
            this.forceReleaseThrowTarget();
        }

        this.setAttacking(false);
        this.setAttackType(-1);
        this.setAttackTimer(0);
        this.hasAppliedDamage = false;
        if (!this.isThrowInProgress) {
            this.m_20331_(false);
        }

        this.isThrowInProgress = false;
        // Restores the value that startMeleeAttack lowered to 0.1; the same write happens after
        // every attack type.
        this.m_21051_(Attributes.f_22279_).m_22100_(this.getPhase() == PHASE_TWO ? 0.4F : this.originalMovementSpeed);
        this.animationTransitionTimer = 3;
        this.updateAnimationState();
    }

    /**
     * Lowers f_22279_ to 0.1 for the attack's duration until endAttack restores it; pitch varies
     * randomly between 0.8 and 1.1.
     */
    private void startMeleeAttack() {
        this.m_21051_(Attributes.f_22279_).m_22100_(0.1F);
        float pitch = 0.8F + this.f_19796_.m_188501_() * 0.3F;
        float volume = this.getPhase() == PHASE_TWO ? 1.6F : 1.4F;
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ATTACK.get(), SoundSource.HOSTILE, volume, pitch);
    }

    /**
     * Opening leap: the unit direction's x and z times 1.2, or 1.4 in phase two, with 0.3 upward;
     * handleAttackEffects keeps steering for the next ticks.
     */
    private void startLungeAttack(LivingEntity target) {
        if (target != null) {
            Vec3 direction = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            double force = this.getPhase() == PHASE_TWO ? 1.4 : 1.2;
            this.m_20334_(direction.f_82479_ * force, 0.3, direction.f_82481_ * force);
            this.f_19812_ = true;
        }

        float volume = this.getPhase() == PHASE_TWO ? 1.8F : 1.6F;
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ATTACK.get(), SoundSource.HOSTILE, volume, 0.7F);
    }

    private void startSpinAttack() {
        float volume = this.getPhase() == PHASE_TWO ? 1.4F : 1.2F;
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ATTACK.get(), SoundSource.HOSTILE, volume, 0.6F);
    }

    /**
     * Only announces the throw, storing the target in both the synced id and the local field and
     * playing sound and particles; the grab itself waits for progress 8 in updateThrowTarget.
     */
    private void startThrowAttack(LivingEntity target) {
        this.setThrowTargetId(target.m_19879_());
        this.throwTarget = target;
        this.isThrowInProgress = true;
        float volume = this.getPhase() == PHASE_TWO ? 2.0F : 1.8F;
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_GRAB.get(), SoundSource.HOSTILE, volume, 0.8F);
        if (this.m_9236_() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.m_9236_();
            serverLevel.m_8767_(ParticleTypes.f_123747_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 2, 0.0, 0.0, 0.0, 0.0);
        }

    }

    /**
     * Passes only 30% of the incoming strength to the parent; 1.0 becomes 0.3.
     */
    public void m_147240_(double strength, double x, double z) {
        super.m_147240_(strength * 0.3, x, z);
    }

    public boolean m_6094_() {
        return false;
    }

    /**
     * On the server, for a living non-chief entity, adds 1.5 times the horizontal unit vector from
     * that entity toward the chief, plus 0.3 upward, to its current m_20184_() motion, and sets
     * its f_19812_, f_19864_ and f_20916_ (10).
     */
    public void m_7334_(Entity entity) {
        if (!this.m_9236_().m_5776_() && entity instanceof LivingEntity && !(entity instanceof PigChief)) {
            Vec3 knockbackVec = (new Vec3(this.m_20185_() - entity.m_20185_(), 0.0, this.m_20189_() - entity.m_20189_())).m_82541_().m_82490_(1.5);
            entity.m_20256_(entity.m_20184_().m_82520_(knockbackVec.f_82479_, 0.3, knockbackVec.f_82481_));
            entity.f_19812_ = true;
            if (entity instanceof LivingEntity) {
                LivingEntity livingEntity = (LivingEntity)entity;
                livingEntity.f_19864_ = true;
                livingEntity.f_20916_ = 10;
            }

        }
    }

    public boolean m_6087_() {
        return true;
    }

    public boolean m_5829_() {
        return true;
    }

    public boolean m_5825_() {
        return true;
    }

    // In a cave when dark and below y=70, or with 3+ solid blocks overhead
    private void updateEnvironmentDetection() {
        // Only three of the five blocks overhead need to pass the m_60804_ test. Example: with
        // m_46803_ at 12, y 50 and two passing blocks overhead, the result is false. The synced
        // flag changes only on a change, and entering resets attempts, desperation and the goal;
        // leaving through this check keeps them until completeEscapeSequence runs.
        BlockPos pos = this.m_20183_();
        int lightLevel = this.m_9236_().m_46803_(pos);
        boolean isUnderground = pos.m_123342_() < 70;
        int solidBlocksAbove = 0;

        for(int i = 1; i <= 5; ++i) {
            BlockPos checkPos = pos.m_6630_(i);
            BlockState state = this.m_9236_().m_8055_(checkPos);
            if (!state.m_60795_() && state.m_60804_(this.m_9236_(), checkPos)) {
                ++solidBlocksAbove;
            }
        }

        boolean wasInCave = this.isInCave();
        boolean nowInCave = lightLevel < 10 && isUnderground || solidBlocksAbove >= 3;
        if (nowInCave != wasInCave) {
            this.setInCave(nowInCave);
            if (nowInCave) {
                LOGGER.debug("PigChief detectado en cueva. Buscando desesperadamente la salida...");
                this.caveEscapeAttempts = 0;
                this.isDesperateEscape = false;
                this.targetSurfacePos = null;
            }
        }

    }

    /**
     * Runs every server tick, setting progress to m_21223_() divided by m_21233_() and choosing
     * name and color from the synced phase alone.
     */
    private void updateBossBar() {
        if (!this.m_9236_().m_5776_()) {
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
            if (this.getPhase() == PHASE_TWO) {
                this.bossEvent.m_6456_(Component.m_237113_("§d§lPig Chief §4§l(ENFURECIDO)"));
                this.bossEvent.m_6451_(BossEvent.BossBarColor.PURPLE);
            } else {
                this.bossEvent.m_6456_(Component.m_237113_("§6§lPig Chief §4☠"));
                this.bossEvent.m_6451_(BossEvent.BossBarColor.RED);
            }

        }
    }

    /**
     * Every 10 ticks the flag is recomputed: m_165925_ of the motion above 0.001, active
     * navigation, a running lunge or spin, or cave escape with no target each count as moving. It
     * is written only on a change.
     */
    private void updateMovementState() {
        if (!this.m_9236_().m_5776_()) {
            boolean isActuallyMoving = false;
            Vec3 motion = this.m_20184_();
            if (motion.m_165925_() > 0.001) {
                isActuallyMoving = true;
            }

            if (this.m_21573_().m_26572_()) {
                isActuallyMoving = true;
            }

            LivingEntity target = this.m_5448_();
            if (target != null && this.m_20270_(target) < 20.0F && this.m_21573_().m_26572_()) {
                isActuallyMoving = true;
            }

            if (this.isAttacking()) {
                int attackType = this.getAttackType();
                if (attackType == ANIMATION_LUNGE || attackType == ANIMATION_SPIN) {
                    isActuallyMoving = true;
                }
            }

            if (this.isInCave() && this.m_5448_() == null) {
                isActuallyMoving = true;
            }

            if (isActuallyMoving != this.isMoving()) {
                this.setMoving(isActuallyMoving);
            }

        }
    }

    /**
     * Priority: roar, then the running attack's type, then walk when moving, else idle. Writing
     * only on a change keeps the synced value untouched when nothing changed.
     */
    private void updateAnimationState() {
        if (!this.m_9236_().m_5776_() && !this.isPhaseTransitioning()) {
            int newAnimationState = ANIMATION_IDLE;
            int currentState = this.getAnimationState();
            if (this.isRoaring()) {
                newAnimationState = ANIMATION_ROAR;
            } else if (this.isAttacking()) {
                newAnimationState = this.getAttackType();
            } else if (this.m_5912_() && this.isMoving()) {
                newAnimationState = ANIMATION_WALK;
            } else if (this.isMoving()) {
                newAnimationState = ANIMATION_WALK;
            } else {
                newAnimationState = ANIMATION_IDLE;
            }

            if (newAnimationState != currentState) {
                this.setAnimationState(newAnimationState);
            }

        }
    }

    /**
     * Aggressive exactly while a living non-chief target is under 50 away; since this runs every
     * server tick, it overrides values written elsewhere, such as by startEating,
     * completeEscapeSequence or the chase goal.
     */
    private void updateAggressiveState() {
        LivingEntity target = this.m_5448_();
        boolean shouldBeAggressive = target != null && this.m_20270_(target) < 50.0F && target.m_6084_() && !(target instanceof PigChief);
        if (shouldBeAggressive != this.m_5912_()) {
            this.m_21561_(shouldBeAggressive);
        }

    }

    /**
     * Skipped during attacks, roars and the transition; with no target in a cave it digs upward,
     * otherwise it clears room for movement.
     */
    private void breakObstructingBlocks() {
        if (!this.isAttacking() && !this.isRoaring() && !this.isPhaseTransitioning()) {
            if (this.isInCave() && this.m_5448_() == null) {
                this.breakBlocksForEscape();
            } else {
                this.breakBlocksForMovement();
            }

        }
    }

    /**
     * Breaks at most one block per call, the lowest breakable one among the four above, and adds
     * 0.4 upward motion so the chief rises into the gap.
     */
    private void breakBlocksForEscape() {
        BlockPos currentPos = this.m_20183_();

        for(int y = 1; y <= 4; ++y) {
            BlockPos checkPos = currentPos.m_6630_(y);
            BlockState state = this.m_9236_().m_8055_(checkPos);
            if (!state.m_60795_() && this.canBreakBlock(state, checkPos)) {
                this.destroyBlockWithEffects(checkPos, state, true);
                this.m_20256_(this.m_20184_().m_82520_(0.0, 0.4, 0.0));
                this.f_19812_ = true;
                break;
            }
        }

    }

    /**
     * Samples m_20191_().m_82377_(1.5, 2.0, 1.5) every half block from the chief's m_20186_()
     * upward, so each block is visited several times, and later samples read the new state after a
     * break. Blocks with negative m_60800_ are skipped. In a cave shouldBreakInCave decides with
     * cave effects; otherwise shouldBreakOnSurface decides with the other particle.
     */
    private void breakBlocksForMovement() {
        AABB clearanceBox = this.m_20191_().m_82377_(1.5, 2.0, 1.5);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        double minY = this.m_20186_();

        for(double x = clearanceBox.f_82288_; x <= clearanceBox.f_82291_; x += 0.5) {
            for(double y = minY; y <= clearanceBox.f_82292_; y += 0.5) {
                for(double z = clearanceBox.f_82290_; z <= clearanceBox.f_82293_; z += 0.5) {
                    pos.m_122169_(x, y, z);
                    BlockState state = this.m_9236_().m_8055_(pos);
                    if (!state.m_60795_() && state.m_60800_(this.m_9236_(), pos) >= 0.0F) {
                        if (this.isInCave()) {
                            if (this.shouldBreakInCave(state, pos)) {
                                this.destroyBlockWithEffects(pos, state, true);
                            }
                        } else if (this.shouldBreakOnSurface(state, pos)) {
                            this.destroyBlockWithEffects(pos, state, false);
                        }
                    }
                }
            }
        }

    }

    /**
     * Refuses seven listed blocks and any block whose m_60800_ exceeds 80; every escape and
     * staircase routine goes through it. A negative m_60800_ passes here, and
     * destroyBlockWithEffects is what rejects it.
     */
    private boolean canBreakBlock(BlockState state, BlockPos pos) {
        if (!state.m_60713_(Blocks.f_50752_) && !state.m_60713_(Blocks.f_50080_) && !state.m_60713_(Blocks.f_50258_) && !state.m_60713_(Blocks.f_50257_) && !state.m_60713_(Blocks.f_50142_) && !state.m_60713_(Blocks.f_50085_) && !state.m_60713_(Blocks.f_50446_)) {
            return state.m_60800_(this.m_9236_(), pos) <= 80.0F;
        } else {
            return false;
        }
    }

    /**
     * Refuses five listed blocks. In desperate escape anything with m_60800_ up to 80 qualifies;
     * otherwise only blocks whose y exceeds the chief's y plus 0.5, and then only if m_60804_
     * holds or m_60800_ is at most 60.
     */
    private boolean shouldBreakInCave(BlockState state, BlockPos pos) {
        if (!state.m_60713_(Blocks.f_50752_) && !state.m_60713_(Blocks.f_50080_) && !state.m_60713_(Blocks.f_50258_) && !state.m_60713_(Blocks.f_50257_) && !state.m_60713_(Blocks.f_50142_)) {
            if (this.isDesperateEscape) {
                return state.m_60800_(this.m_9236_(), pos) <= 80.0F;
            } else {
                return pos.m_123342_() > this.m_20186_() + 0.5 ? state.m_60804_(this.m_9236_(), pos) || state.m_60800_(this.m_9236_(), pos) <= 60.0F : false;
            }
        } else {
            return false;
        }
    }

    /**
     * Accepts at once anything in the first list of four tags and seven blocks, then two more
     * blocks, then tag f_13106_; anything else qualifies only with m_60800_ at most 2 and m_60804_
     * false.
     */
    private boolean shouldBreakOnSurface(BlockState state, BlockPos pos) {
        if (!state.m_204336_(BlockTags.f_13035_) && !state.m_204336_(BlockTags.f_13041_) && !state.m_60713_(Blocks.f_50034_) && !state.m_60713_(Blocks.f_50035_) && !state.m_60713_(Blocks.f_50359_) && !state.m_60713_(Blocks.f_50036_) && !state.m_60713_(Blocks.f_50191_) && !state.m_60713_(Blocks.f_50130_) && !state.m_60713_(Blocks.f_50128_) && !state.m_204336_(BlockTags.f_278394_) && !state.m_204336_(BlockTags.f_278411_)) {
            if (!state.m_60713_(Blocks.f_50073_) && !state.m_60713_(Blocks.f_50072_)) {
                if (state.m_204336_(BlockTags.f_13106_)) {
                    return true;
                } else {
                    float destroySpeed = state.m_60800_(this.m_9236_(), pos);
                    if (destroySpeed <= 2.0F && !state.m_60804_(this.m_9236_(), pos)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Server only, and never for blocks with negative m_60800_. Breaks with m_46953_(pos, true,
     * this), emits f_157794_, and adds 12 particles and a sound per block; cave breaks choose the
     * particle by desperation, and desperation alone raises the volume from 0.6 to 1.0.
     */
    private void destroyBlockWithEffects(BlockPos pos, BlockState state, boolean isCaveBreaking) {
        if (!this.m_9236_().m_5776_() && state.m_60800_(this.m_9236_(), pos) >= 0.0F) {
            this.m_9236_().m_46953_(pos, true, this);
            this.m_9236_().m_142346_(this, GameEvent.f_157794_, pos);
            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                ParticleOptions particleType;
                if (isCaveBreaking) {
                    particleType = this.isDesperateEscape ? ParticleTypes.f_123792_ : ParticleTypes.f_123797_;
                } else {
                    particleType = ParticleTypes.f_123748_;
                }

                serverLevel.m_8767_(particleType, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 12, 0.3, 0.3, 0.3, 0.15);
                this.m_9236_().m_5594_(null, pos, ModSounds.PIG_CHIEF_ATTACK.get(), SoundSource.HOSTILE, this.isDesperateEscape ? 1.0F : 0.6F, 0.7F);
            }

        }
    }

    /**
     * Debug name lookups; unknown values map to a placeholder text.
     */
    private String getAnimationStateName(int state) {
        switch(state) {
            case ANIMATION_NONE:
                return "NONE";
            case ANIMATION_IDLE:
                return "IDLE";
            case ANIMATION_WALK:
                return "WALK";
            case ANIMATION_ATTACK:
                return "ATTACK";
            case ANIMATION_LUNGE:
                return "LUNGE";
            case ANIMATION_SPIN:
                return "SPIN";
            case ANIMATION_THROW:
                return "THROW";
            case ANIMATION_ROAR:
                return "ROAR";
            case ANIMATION_ENRAGED:
                return "ENRAGED";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }

    private String getAttackTypeName(int attackType) {
        switch(attackType) {
            case ANIMATION_ATTACK:
                return "MELEE";
            case ANIMATION_LUNGE:
                return "LUNGE";
            case ANIMATION_SPIN:
                return "SPIN";
            case ANIMATION_THROW:
                return "THROW";
            default:
                return "UNKNOWN";
        }
    }

    private String getCombatStyleName(int style) {
        switch(style) {
            case STYLE_BALANCED:
                return "BALANCED";
            case STYLE_AGGRESSIVE:
                return "AGGRESSIVE";
            case STYLE_DEFENSIVE:
                return "DEFENSIVE";
            case STYLE_UNPREDICTABLE:
                return "UNPREDICTABLE";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Base attributes on top of Monster.m_33035_(); applyPhaseTwoEffects later overwrites five of
     * them, for example f_22276_ from 400 to 500 and f_22279_ from 0.3 to 0.4.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 400.0D).m_22268_(Attributes.f_22281_, 15.0).m_22268_(Attributes.f_22279_, 0.3F).m_22268_(Attributes.f_22277_, 40.0).m_22268_(Attributes.f_22284_, 12.0).m_22268_(Attributes.f_22285_, 5.0).m_22268_(Attributes.f_22278_, 1.0).m_22268_(Attributes.f_22282_, 1.0);
    }

    /**
     * Adds the player to the boss bar, refreshes it so the player sees current progress and phase,
     * and gives the player two short effects of 40 and 60 ticks.
     */
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
        this.updateBossBar();
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0));
    }

    /**
     * Removes the player from the boss bar, pairing with m_6457_.
     */
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    // Real death is deferred until the 100-tick death animation finishes
    public void m_6667_(DamageSource source) {
        // The isDying guard makes repeat calls do nothing, so the 100-tick sequence starts once.
        if (this.isDying) {
            return;
        }

        this.isDying = true;
        this.deathAnimationTimer = 100;
        // Su ataque se detiene al morir: suelta ya a quien tenga agarrado
        this.forceReleaseThrowTarget();
        this.startDeathAnimation();
    }

    // Mientras corre su propia secuencia de muerte, la cuenta de muerte del juego no lo quita del nivel
    protected void m_6153_() {
        if (!this.isDying) {
            super.m_6153_();
        }
    }

    /**
     * Raising the synced invulnerable flag makes m_6469_ refuse damage for the rest of the
     * sequence, in addition to the isDying check.
     */
    private void startDeathAnimation() {
        LOGGER.info("Iniciando animación de muerte ostentosa del PigChief");
        this.m_20331_(true);
        this.m_21557_(true);
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ROAR.get(), SoundSource.HOSTILE, 5.0F, 0.3F);
    }

    /**
     * The timer is decremented before the stage tests: timer 99 to 71 gives small bursts, 70 to 41
     * larger ones, 40 to 11 a ring of 20 points at radius 2, exactly 10 an m_254849_ of power 3.0
     * with ExplosionInteraction.NONE, and 9 to 0 nothing. The call after it reaches 0 runs
     * completeDeath, the 101st call since death began.
     */
    private void handleDeathAnimation() {
        if (this.deathAnimationTimer <= 0) {
            this.completeDeath();
        } else {
            --this.deathAnimationTimer;
            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel)this.m_9236_();
                if (this.deathAnimationTimer > 70) {
                    for(int i = 0; i < 5; ++i) {
                        double offsetX = (this.f_19796_.m_188500_() - 0.5) * 3.0;
                        double offsetY = this.f_19796_.m_188500_() * 2.0;
                        double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 3.0;
                        serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ, 1, 0.0, 0.0, 0.0, 0.0);
                    }
                } else if (this.deathAnimationTimer > 40) {
                    for(int i = 0; i < 10; ++i) {
                        double offsetX = (this.f_19796_.m_188500_() - 0.5) * 4.0;
                        double offsetY = this.f_19796_.m_188500_() * 3.0;
                        double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 4.0;
                        serverLevel.m_8767_(ParticleTypes.f_123745_, this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ, 3, 0.1, 0.1, 0.1, 0.05);
                    }
                } else if (this.deathAnimationTimer > 10) {
                    serverLevel.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 3, 0.0, 0.0, 0.0, 0.0);

                    for(int i = 0; i < 20; ++i) {
                        double angle = Math.toRadians(i * 18);
                        double radius = 2.0;
                        double x = this.m_20185_() + radius * Math.cos(angle);
                        double z = this.m_20189_() + radius * Math.sin(angle);
                        serverLevel.m_8767_(ParticleTypes.f_123744_, x, this.m_20186_() + 1.0, z, 5, 0.2, 0.2, 0.2, 0.1);
                    }
                } else if (this.deathAnimationTimer == 10) {
                    serverLevel.m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F, Level.ExplosionInteraction.NONE);

                    for(int i = 0; i < 50; ++i) {
                        serverLevel.m_8767_(ParticleTypes.f_123747_, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
                    }

                    this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.PIG_CHIEF_ENRAGED.get(), SoundSource.HOSTILE, 4.0F, 0.4F);
                }
            }

        }
    }

    /**
     * Calls m_7706_ on the boss bar; on the server it drops a named sword with four enchantments
     * and an "Unbreakable" tag plus seven item stacks. It then calls the parent's m_6667_ with an
     * m_269341_ damage source, bypassing this class's isDying guard, and m_146870_.
     */
    private void completeDeath() {
        this.bossEvent.m_7706_();
        if (!this.m_9236_().m_5776_()) {
            ItemStack chiefSword = new ItemStack(ModItems.PIGCHIEF_SWORD.get());
            chiefSword.m_41663_(Enchantments.f_44977_, 7);
            chiefSword.m_41663_(Enchantments.f_44980_, 3);
            chiefSword.m_41663_(Enchantments.f_44981_, 3);
            chiefSword.m_41663_(Enchantments.f_44983_, 4);
            chiefSword.m_41714_(Component.m_237113_("§6§lEspada del Pig Chief §4☠"));
            CompoundTag tag = chiefSword.m_41784_();
            tag.m_128379_("Unbreakable", true);
            this.m_19983_(chiefSword);
            this.m_19983_(new ItemStack(Items.f_42418_, 5));
            this.m_19983_(new ItemStack(Items.f_42415_, 10));
            this.m_19983_(new ItemStack(Items.f_42436_, 5));
            this.m_19983_(new ItemStack(Items.f_42437_, 2));
            this.m_19983_(new ItemStack(Items.f_42747_, 2));
            this.m_19983_(new ItemStack(Items.f_42686_, 1));
            this.m_19983_(new ItemStack(Items.f_42612_, 20));
            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel)this.m_9236_();

                for(int i = 0; i < 100; ++i) {
                    serverLevel.m_8767_(ParticleTypes.f_123767_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 1, 1.5, 1.5, 1.5, 0.5);
                }
            }
        }

        super.m_6667_(this.m_269291_().m_269341_());
        this.m_146870_();
    }

    /**
     * Writes plain fields and synced values side by side; positions only when set, and roarTimer
     * only when positive, which m_7378_ reads back as 0 when the key is absent.
     */
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("AttackCooldown", this.attackCooldown);
        compound.m_128379_("HasAppliedDamage", this.hasAppliedDamage);
        compound.m_128379_("IsInCave", this.isInCave());
        compound.m_128405_("SurfaceSeekTimer", this.surfaceSeekTimer);
        compound.m_128405_("StuckTimer", this.stuckTimer);
        compound.m_128405_("CombatStyle", this.getCombatStyle());
        compound.m_128405_("ComboCount", this.getComboCount());
        compound.m_128405_("AttackRotationIndex", this.attackRotationIndex);
        compound.m_128405_("TimeSinceLastAttack", this.timeSinceLastAttack);
        compound.m_128405_("LastAttackType", this.lastAttackType);
        compound.m_128405_("AttackTimer", this.getAttackTimer());
        compound.m_128405_("Phase", this.getPhase());
        compound.m_128379_("IsEnraged", this.isEnraged());
        compound.m_128379_("IsPhaseTransitioning", this.isPhaseTransitioning());
        compound.m_128379_("HasTransitionedToPhase2", this.hasTransitionedToPhase2);
        compound.m_128405_("EnragedTimer", this.enragedTimer);
        compound.m_128379_("PrefersThrow", this.prefersThrow());
        compound.m_128405_("ThrowPreferenceCounter", this.throwPreferenceCounter);
        compound.m_128405_("BlinkTimer", this.blinkTimer);
        compound.m_128405_("ThrowHoldTimer", this.throwHoldTimer);
        compound.m_128379_("IsThrowTargetGrabbed", this.isThrowTargetGrabbed);
        compound.m_128379_("IsThrowInProgress", this.isThrowInProgress);
        compound.m_128405_("CaveEscapeAttempts", this.caveEscapeAttempts);
        compound.m_128379_("IsDesperateEscape", this.isDesperateEscape);
        compound.m_128405_("LastCaveCheckTick", this.lastCaveCheckTick);
        compound.m_128405_("SurfaceSearchCooldown", this.surfaceSearchCooldown);
        compound.m_128405_("SameAttackCount", this.sameAttackCount);
        compound.m_128405_("SpiralDirection", this.spiralDirection);
        compound.m_128405_("SpiralHeight", this.spiralHeight);
        compound.m_128405_("SpiralStep", this.spiralStep);
        compound.m_128379_("IsBuildingStaircase", this.isBuildingStaircase);
        compound.m_128379_("IsTerrifying", this.isTerrifying());
        compound.m_128405_("TerrifyingAuraTimer", this.terrifyingAuraTimer);
        compound.m_128379_("IsDying", this.isDying);
        compound.m_128405_("DeathAnimationTimer", this.deathAnimationTimer);
        compound.m_128379_("IsCreatingCrack", this.isCreatingCrack());
        compound.m_128405_("CrackAnimationTimer", this.crackAnimationTimer);
        compound.m_128405_("LastAttackTick", this.lastAttackTick);
        if (this.targetSurfacePos != null) {
            compound.m_128405_("TargetSurfaceX", this.targetSurfacePos.m_123341_());
            compound.m_128405_("TargetSurfaceY", this.targetSurfacePos.m_123342_());
            compound.m_128405_("TargetSurfaceZ", this.targetSurfacePos.m_123343_());
        }

        if (this.crackStartPos != null) {
            compound.m_128347_("CrackStartX", this.crackStartPos.f_82479_);
            compound.m_128347_("CrackStartY", this.crackStartPos.f_82480_);
            compound.m_128347_("CrackStartZ", this.crackStartPos.f_82481_);
        }

        if (this.crackDirection != null) {
            compound.m_128347_("CrackDirX", this.crackDirection.f_82479_);
            compound.m_128347_("CrackDirY", this.crackDirection.f_82480_);
            compound.m_128347_("CrackDirZ", this.crackDirection.f_82481_);
        }

        // Eight keys, AttackRotation0 to AttackRotation7.
        for(int i = 0; i < this.attackRotation.length; ++i) {
            compound.m_128405_("AttackRotation" + i, this.attackRotation[i]);
        }

        if (this.roarTimer > 0) {
            compound.m_128405_("RoarTimer", this.roarTimer);
        }

    }

    /**
     * Restores what m_7380_ wrote, routing synced values through their setters so clients receive
     * them. Positions and rotation slots are read only when m_128441_ finds their keys, so absent
     * ones keep their current values.
     */
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.attackCooldown = compound.m_128451_("AttackCooldown");
        this.hasAppliedDamage = compound.m_128471_("HasAppliedDamage");
        this.setInCave(compound.m_128471_("IsInCave"));
        this.surfaceSeekTimer = compound.m_128451_("SurfaceSeekTimer");
        this.stuckTimer = compound.m_128451_("StuckTimer");
        this.setCombatStyle(compound.m_128451_("CombatStyle"));
        this.setComboCount(compound.m_128451_("ComboCount"));
        this.attackRotationIndex = compound.m_128451_("AttackRotationIndex");
        this.timeSinceLastAttack = compound.m_128451_("TimeSinceLastAttack");
        this.lastAttackType = compound.m_128451_("LastAttackType");
        this.setAttackTimer(compound.m_128451_("AttackTimer"));
        this.setPhase(compound.m_128451_("Phase"));
        this.setEnraged(compound.m_128471_("IsEnraged"));
        this.setPhaseTransitioning(compound.m_128471_("IsPhaseTransitioning"));
        this.hasTransitionedToPhase2 = compound.m_128471_("HasTransitionedToPhase2");
        this.enragedTimer = compound.m_128451_("EnragedTimer");
        this.setPreferThrow(compound.m_128471_("PrefersThrow"));
        this.throwPreferenceCounter = compound.m_128451_("ThrowPreferenceCounter");
        this.blinkTimer = compound.m_128451_("BlinkTimer");
        this.throwHoldTimer = compound.m_128451_("ThrowHoldTimer");
        this.isThrowTargetGrabbed = compound.m_128471_("IsThrowTargetGrabbed");
        this.isThrowInProgress = compound.m_128471_("IsThrowInProgress");
        this.caveEscapeAttempts = compound.m_128451_("CaveEscapeAttempts");
        this.isDesperateEscape = compound.m_128471_("IsDesperateEscape");
        this.lastCaveCheckTick = compound.m_128451_("LastCaveCheckTick");
        this.surfaceSearchCooldown = compound.m_128451_("SurfaceSearchCooldown");
        this.sameAttackCount = compound.m_128451_("SameAttackCount");
        this.spiralDirection = compound.m_128451_("SpiralDirection");
        this.spiralHeight = compound.m_128451_("SpiralHeight");
        this.spiralStep = compound.m_128451_("SpiralStep");
        this.isBuildingStaircase = compound.m_128471_("IsBuildingStaircase");
        this.setTerrifying(compound.m_128471_("IsTerrifying"));
        this.terrifyingAuraTimer = compound.m_128451_("TerrifyingAuraTimer");
        this.isDying = compound.m_128471_("IsDying");
        this.deathAnimationTimer = compound.m_128451_("DeathAnimationTimer");
        this.setCreatingCrack(compound.m_128471_("IsCreatingCrack"));
        this.crackAnimationTimer = compound.m_128451_("CrackAnimationTimer");
        if (compound.m_128441_("TargetSurfaceX") && compound.m_128441_("TargetSurfaceY") && compound.m_128441_("TargetSurfaceZ")) {
            this.targetSurfacePos = new BlockPos(compound.m_128451_("TargetSurfaceX"), compound.m_128451_("TargetSurfaceY"), compound.m_128451_("TargetSurfaceZ"));
        }

        if (compound.m_128441_("CrackStartX") && compound.m_128441_("CrackStartY") && compound.m_128441_("CrackStartZ")) {
            this.crackStartPos = new Vec3(compound.m_128459_("CrackStartX"), compound.m_128459_("CrackStartY"), compound.m_128459_("CrackStartZ"));
        }

        if (compound.m_128441_("CrackDirX") && compound.m_128441_("CrackDirY") && compound.m_128441_("CrackDirZ")) {
            this.crackDirection = new Vec3(compound.m_128459_("CrackDirX"), compound.m_128459_("CrackDirY"), compound.m_128459_("CrackDirZ"));
        }

        for(int i = 0; i < this.attackRotation.length; ++i) {
            if (compound.m_128441_("AttackRotation" + i)) {
                this.attackRotation[i] = compound.m_128451_("AttackRotation" + i);
            }
        }

        if (compound.m_128441_("RoarTimer")) {
            this.roarTimer = compound.m_128451_("RoarTimer");
        } else {
            this.roarTimer = 0;
        }

        if (this.getPhase() == PHASE_TWO && !this.m_9236_().m_5776_()) {
            // Los efectos de la fase 2 curan del todo: el jefe cargado conserva la vida guardada
            float savedHealth = this.m_21223_();
            this.applyPhaseTwoEffects();
            this.m_21153_(savedHealth);
        }

    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Lower numbers take precedence: floating, the chief's melee goal, chase, cave escape, then
     * strolling and looking. Targets come first from whoever hurt the chief, then from the nearest
     * living entity other than itself or another chief, with interval 50.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new ChiefMeleeAttackGoal(this));
        this.f_21345_.m_25352_(2, new ChiefChaseGoal(this));
        this.f_21345_.m_25352_(3, new ChiefSurfaceEscapeGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 30.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, LivingEntity.class, 50, true, false, (entity) -> entity.m_6084_() && !(entity instanceof PigChief) && entity != this));
    }

    /**
     * Approaches and strikes using m_20280_(target) compared with m_6639_; its own 10-tick
     * attackDelay spaces out m_7327_ calls, which that method further limits to one per 20 ticks.
     */
    static class ChiefMeleeAttackGoal extends MeleeAttackGoal {
        private final PigChief chief;
        private int attackDelay = 0;

        public ChiefMeleeAttackGoal(PigChief chief) {
            super(chief, 1.5, true);
            this.chief = chief;
        }

        /**
         * Starts only with a living non-chief target while no attack or transition runs; continues
         * only while the parent allows it and no attack runs, so the goal lets go during each
         * attack.
         */
        public boolean m_8036_() {
            LivingEntity target = this.f_25540_.m_5448_();
            return target != null && target.m_6084_() && !this.chief.isAttacking() && !this.chief.isPhaseTransitioning() && !(target instanceof PigChief);
        }

        public boolean m_8045_() {
            return super.m_8045_() && !this.chief.isAttacking();
        }

        /**
         * Above 1.5 times m_6639_ it re-paths at speed 1.5; at or below m_6639_, with the delay
         * spent, it attacks and waits 10 ticks; between the two it does neither. Example: with
         * m_20205_ at 0.6, m_6639_ is 12.6 and chasing starts above 18.9.
         */
        public void m_8037_() {
            LivingEntity target = this.f_25540_.m_5448_();
            if (target != null) {
                this.f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
                double distance = this.f_25540_.m_20280_(target);
                if (this.attackDelay > 0) {
                    --this.attackDelay;
                }

                if (distance > this.m_6639_(target) * 1.5F && !this.chief.isAttacking()) {
                    this.f_25540_.m_21573_().m_5624_(target, 1.5);
                } else if (distance <= this.m_6639_(target) && this.attackDelay <= 0 && !this.chief.isAttacking()) {
                    this.attackDelay = 10;
                    this.f_25540_.m_7327_(target);
                }

            }
        }

        /**
         * 12 plus the target's m_20205_(); compared against m_20280_ in m_8037_.
         */
        protected double m_6639_(LivingEntity attackTarget) {
            return 12.0 + attackTarget.m_20205_();
        }
    }

    /**
     * Holds MOVE and LOOK while a living non-chief target exists and no attack or transition runs.
     * Starting sets the aggressive flag; stopping halts navigation and clears it.
     */
    static class ChiefChaseGoal extends Goal {
        private final PigChief chief;
        private int repathTimer = 0;

        public ChiefChaseGoal(PigChief chief) {
            this.chief = chief;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        public boolean m_8036_() {
            LivingEntity target = this.chief.m_5448_();
            return target != null && target.m_6084_() && !this.chief.isAttacking() && !this.chief.isPhaseTransitioning() && !(target instanceof PigChief);
        }

        public boolean m_8045_() {
            return this.m_8036_();
        }

        public void m_8056_() {
            this.repathTimer = 0;
            this.chief.m_21561_(true);
        }

        public void m_8041_() {
            this.chief.m_21573_().m_26573_();
            this.chief.m_21561_(false);
        }

        // Re-paths every 8 ticks, faster the further away the target is
        public void m_8037_() {
            // Bands are multiples of RANGE_LUNGE_MAX: up to 12 speed 1.3, up to 30 speed 1.5,
            // beyond that 1.8. Within 4.0 with the outer class's attackCooldown at most 5 it calls
            // m_7327_ every tick, relying on that method's 20-tick gate.
            LivingEntity target = this.chief.m_5448_();
            if (target != null) {
                this.chief.m_21563_().m_24960_(target, 30.0F, 30.0F);
                --this.repathTimer;
                if (this.repathTimer <= 0 && !this.chief.isAttacking()) {
                    this.repathTimer = 8;
                    double distance = this.chief.m_20270_(target);
                    if (distance <= RANGE_LUNGE_MAX * 3.0F) {
                        this.chief.m_21573_().m_5624_(target, 1.3);
                    } else if (distance <= RANGE_LUNGE_MAX * 7.5F) {
                        this.chief.m_21573_().m_5624_(target, 1.5);
                    } else {
                        this.chief.m_21573_().m_5624_(target, 1.8);
                    }
                }

                if (this.chief.m_20270_(target) <= RANGE_LUNGE_MAX && this.chief.attackCooldown <= 5 && !this.chief.isAttacking()) {
                    this.chief.m_7327_(target);
                }

            }
        }
    }

    /**
     * Holds MOVE and JUMP while in a cave with no target and no attack or transition; it runs
     * alongside the escape work in handleServerTick, which uses similar conditions.
     */
    static class ChiefSurfaceEscapeGoal extends Goal {
        private final PigChief chief;
        private int escapeTimer = 0;

        public ChiefSurfaceEscapeGoal(PigChief chief) {
            this.chief = chief;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
        }

        public boolean m_8036_() {
            return this.chief.isInCave() && this.chief.m_5448_() == null && !this.chief.isAttacking() && !this.chief.isPhaseTransitioning();
        }

        public boolean m_8045_() {
            return this.m_8036_() && this.chief.isInCave();
        }

        public void m_8056_() {
            this.escapeTimer = 0;
            PigChief.LOGGER.debug("ChiefSurfaceEscapeGoal iniciado - PigChief intenta escapar de la cueva");
        }

        public void m_8041_() {
            this.chief.m_21573_().m_26573_();
            PigChief.LOGGER.debug("ChiefSurfaceEscapeGoal detenido");
        }

        public void m_8037_() {
            // Every 20 ticks it adds 0.5 upward with particles, every 40 ticks it re-plans the
            // route, and every 5 ticks it digs one block overhead. Reaching y above 70, or
            // m_45527_ three blocks up, runs completeEscapeSequence and this goal's own stop to
            // halt navigation; the cleared cave flag ends the goal on the next check.
            ++this.escapeTimer;
            if (this.escapeTimer % 20 == 0) {
                this.chief.m_20256_(this.chief.m_20184_().m_82520_(0.0, 0.5, 0.0));
                this.chief.f_19812_ = true;
                if (this.chief.m_9236_() instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)this.chief.m_9236_();
                    serverLevel.m_8767_(ParticleTypes.f_123796_, this.chief.m_20185_(), this.chief.m_20186_() + 1.0, this.chief.m_20189_(), 8, 0.5, 0.5, 0.5, 0.15);
                }
            }

            if (this.escapeTimer % 40 == 0) {
                this.chief.findOptimalEscapeRoute();
            }

            if (this.escapeTimer % 5 == 0) {
                this.chief.breakBlocksForEscape();
            }

            if (this.chief.m_20183_().m_123342_() > 70 || this.chief.m_9236_().m_45527_(this.chief.m_20183_().m_6630_(3))) {
                this.chief.completeEscapeSequence();
                this.m_8041_();
            }

        }
    }
}
