// Stand-in for Minecraft (an entity with health): not the real code, only what the mod uses.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/**
 * A living entity: attributes (from DefaultAttributes, else defaultAttributes()), health, effects,
 * hurt/die with the Forge events, knockback, items in hands and item use. Armor and effects have no
 * effect on damage in the stand-in: hurt subtracts the amount the damage event ends with.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    private boolean dead;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** deathTime: ticks spent at 0 health (tickDeath removes the entity at 20). */
    public int f_20919_;
    /** hurtTime: ticks left of the hurt flash (10 after a hit). */
    public int f_20916_;
    /** yBodyRotO */
    public float f_20884_;
    public float yBodyRot;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private float lastHurtAmount;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.get(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : defaultAttributes());
        this.health = m_21233_();
    }

    /** The attributes used when the loader kept no supplier for this type: every attribute at its default. */
    protected AttributeSupplier defaultAttributes() {
        AttributeSupplier.Builder b = AttributeSupplier.builder();
        Attributes.ALL.forEach(b::add);
        return b.m_22265_();
    }

    // ---- attributes and health ----

    public AttributeMap getAttributes() {
        return attributes;
    }

    /** getAttribute: the instance, or null when the entity lacks it. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) attributes.getValue(Attributes.f_22276_);
    }

    /** setHealth, clamped to 0..max. */
    public void m_21153_(float value) {
        this.health = Math.max(0.0F, Math.min(value, m_21233_()));
    }

    /** heal: only while alive. */
    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && health > 0.0F;
    }

    @Override
    public boolean m_6094_() {
        return m_6084_();
    }

    @Override
    public boolean m_6087_() {
        return !isRemoved();
    }

    /** isBaby */
    public boolean m_6162_() {
        return false;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** attackable: may be attacked at all (players in creative override this). */
    public boolean m_6097_() {
        return true;
    }

    /** canAttack */
    public boolean m_6779_(LivingEntity target) {
        return target != null && target != this && target.m_6097_();
    }

    // ---- effects ----

    /** addEffect: adds it, or upgrades the one present; true if anything changed. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old == null) {
            effects.put(effect.getEffect(), new MobEffectInstance(effect));
            return true;
        }
        return old.update(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    private void tickEffects() {
        Iterator<MobEffectInstance> it = effects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tickDown()) {
                it.remove();
            }
        }
    }

    // ---- damage and death ----

    /**
     * hurt: refused on the client, when dead, invulnerable or cancelled. Otherwise posts
     * LivingDamageEvent, lowers health by the event's amount, records the attacker and hurt time,
     * knocks back from the causing entity and, at 0 health, calls m_6667_.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || isRemoved() || health <= 0.0F || m_20147_() || amount < 0.0F) {
            return false;
        }
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        amount = event.getAmount();
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living && living != this) {
            setLastHurtByMob(living);
        }
        lastHurtAmount = amount;
        f_20916_ = 10;
        f_19802_ = 20;
        m_21153_(health - amount);
        if (attacker != null && attacker != this) {
            m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        }
        if (health <= 0.0F) {
            m_6667_(source);
        } else {
            m_5496_(m_7975_(source), 1.0F, 1.0F);
        }
        return true;
    }

    /**
     * die: posts LivingDeathEvent (cancelling it keeps the entity alive with 1 health), plays the death
     * sound and marks the entity dead; it stays in the level until tickDeath removes it. Runs once. The
     * mod's entities have no loot tables, so nothing more is dropped here.
     */
    public void m_6667_(DamageSource source) {
        if (dead) {
            return;
        }
        dead = true;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            dead = false;
            if (health <= 0.0F) {
                m_21153_(1.0F);
            }
            return;
        }
        m_5496_(m_5592_(), 1.0F, 1.0F);
    }

    /** tickDeath: each tick at 0 health counts deathTime; at 20, on the server, the entity is removed. */
    protected void m_6153_() {
        if (++f_20919_ >= 20 && !m_9236_().m_5776_() && !isRemoved()) {
            discard();
        }
    }

    /** getHurtSound (none by default). */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** getDeathSound (none by default). */
    protected SoundEvent m_5592_() {
        return null;
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    /** The tickCount at which the last attacker was recorded. */
    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public float getLastHurtAmount() {
        return lastHurtAmount;
    }

    /**
     * knockback(strength, x, z): (x, z) points from this entity toward the hitter; the push goes the
     * other way, reduced by knockback resistance. Marks the impulse so walking does not cancel it.
     */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        double len = Math.sqrt(x * x + z * z);
        if (strength <= 0.0 || len < 1.0E-5) {
            return;
        }
        f_19812_ = true;
        Vec3 v = m_20184_();
        double nx = x / len * strength;
        double nz = z / len * strength;
        m_20334_(v.f_82479_ / 2.0 - nx, m_20096_() ? Math.min(0.4, v.f_82480_ / 2.0 + strength) : v.f_82480_,
                v.f_82481_ / 2.0 - nz);
    }

    // ---- hands and item use ----

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack == null ? ItemStack.EMPTY : stack);
    }

    /** startUsingItem: uses the stack in the hand for its use duration (m_8105_); nothing for an empty hand. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.isEmpty() || isUsingItem()) {
            return;
        }
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** getUseItem: the stack being used, or the empty stack. */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUsedItemHand */
    public InteractionHand m_7655_() {
        return usedHand;
    }

    /** isBlocking: using a shield. */
    public boolean m_21254_() {
        return isUsingItem() && useItem.m_41720_() instanceof ShieldItem;
    }

    /** broadcastBreakEvent: a held item broke (only clients would show it). */
    public void m_21190_(InteractionHand hand) {
    }

    private void tickUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        if (m_21120_(usedHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining <= 0) {
            ItemStack used = useItem;
            InteractionHand hand = usedHand;
            stopUsingItem();
            setItemInHand(hand, used.m_41720_().m_5922_(used, m_9236_(), this));
        }
    }

    /** setYBodyRot */
    public void m_5618_(float rot) {
        this.yBodyRot = rot;
    }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        f_20884_ = yBodyRot;
        super.m_8119_();
    }

    /** Server step: effects, hurt time, item use, AI (tickDeath at 0 health), then moving and pushing. */
    @Override
    protected void serverStep() {
        tickEffects();
        if (f_20916_ > 0) {
            f_20916_--;
        }
        if (health > m_21233_()) {
            health = m_21233_();
        }
        tickUsingItem();
        if (health > 0.0F) {
            aiStep();
        } else {
            m_6153_();
        }
        if (isRemoved()) {
            return;
        }
        travel();
        yBodyRot = m_146908_();
        pushEntities();
    }

    /** AI before moving (Mob runs its goals here). */
    protected void aiStep() {
    }

    private void pushEntities() {
        if (!m_6094_()) {
            return;
        }
        AABB box = m_20191_();
        List<LivingEntity> touching = m_9236_().m_6443_(LivingEntity.class, box, e -> e != this && !e.isRemoved());
        for (LivingEntity other : touching) {
            other.m_7334_(this);
        }
    }

    /** Whether nothing solid lies on the straight line between the two entities' eyes. */
    public boolean hasLineOfSight(Entity other) {
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        double dist = Math.sqrt(from.m_82557_(to));
        int steps = (int) Math.ceil(dist * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos p = BlockPos.containing(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t,
                    from.f_82480_ + (to.f_82480_ - from.f_82480_) * t, from.f_82481_ + (to.f_82481_ - from.f_82481_) * t);
            BlockState s = m_9236_().m_8055_(p);
            if (s.m_60804_(m_9236_(), p)) {
                return false;
            }
        }
        return true;
    }

    // ---- saving ----

    /** Writes health, hurt time and each attribute's base value. */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        CompoundTag attrs = new CompoundTag();
        for (AttributeInstance i : attributes.getInstances()) {
            attrs.m_128347_(i.getAttribute().getDescriptionId(), i.getBaseValue());
        }
        tag.m_128365_("Attributes", attrs);
        tag.putFloat("Health", health);
        tag.m_128405_("HurtTime", f_20916_);
    }

    /** Reads attribute base values first, then health. */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Attributes")) {
            CompoundTag attrs = tag.getCompound("Attributes");
            for (AttributeInstance i : attributes.getInstances()) {
                String key = i.getAttribute().getDescriptionId();
                if (attrs.m_128441_(key)) {
                    i.m_22100_(attrs.m_128459_(key));
                }
            }
        }
        if (tag.m_128441_("Health")) {
            health = Math.min(tag.getFloat("Health"), m_21233_());
        }
        f_20916_ = tag.m_128451_("HurtTime");
    }
}
