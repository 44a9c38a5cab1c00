/*
 * Implements a netherite-tier sword item. When it hits, it plays a sound, knocks the target back,
 * gives it two effects and runs an area sweep if a player is holding it. Its use action picks one
 * of three abilities from the player's state: a spin paid for with hunger when m_6144_ holds, a
 * forward lunge when m_20142_ holds, and otherwise a fury self-buff. The abilities run only where
 * m_5776_ is false and share one item cooldown read through m_41519_(this); spin and lunge set it
 * to 120 ticks and fury sets it to 300. The sweep countdown and the spin fields are stored on the
 * item object and advanced by m_6883_, which also turns the player held in spinningPlayer. m_7167_
 * adds main-hand modifiers under fixed UUIDs, and m_7373_ builds a tooltip from translation keys.
 */
package pe.dorsano.kindpig.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PigChiefSword extends SwordItem {
    /**
     * These fixed UUIDs give each modifier built in m_7167_ the same identity on every call, so
     * repeated calls produce equal modifiers.
     */
    private static final UUID ATTACK_KNOCKBACK_MODIFIER_ID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA6");
    private static final UUID ATTACK_SPEED_MODIFIER_ID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA7");
    private static final UUID ATTACK_DAMAGE_MODIFIER_ID = UUID.fromString("9b6c9a8e-5b4a-4d8e-8c3a-7b5c6d8e9f0a");

    /**
     * Set to true by a sweep that finds entities and by fury; m_6883_ sets it back to false on the
     * call where sweepCooldown reaches zero.
     */
    private boolean isSweeping = false;
    /**
     * The sweep sets this to 10 and fury sets it to 200. Each m_6883_ call lowers it by one while
     * it is above zero, and nothing happens once it is at zero.
     */
    private int sweepCooldown = 0;
    private boolean spinAttackActive = false;
    private int spinAttackDuration = 0;
    /**
     * Together with playerSpinTicks and spinningPlayer, this is set by performJefeSpinAttack and
     * reset in m_6883_ when the tick count runs out.
     */
    private boolean playerSpinning = false;
    private int playerSpinTicks = 0;
    // Todos comparten este objeto: solo gira (y cuenta) quien usó el giro, no cada portador
    private Player spinningPlayer = null;

    /**
     * The 2031 passed to m_41503_ is the same constant that getMaxDamage returns, and the
     * Rarity.EPIC given here matches what m_41460_ returns for every stack.
     */
    public PigChiefSword() {
        super(
                Tiers.NETHERITE,
                15,
                -2.6f,
                new Item.Properties()
                        .m_41503_(2031)
                        .m_41497_(Rarity.EPIC)
                        .m_41486_()
        );
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Only these three categories are accepted; any enchantment whose f_44672_ is another
        // category returns false.
        return enchantment.f_44672_ == EnchantmentCategory.WEAPON ||
                enchantment.f_44672_ == EnchantmentCategory.BREAKABLE ||
                enchantment.f_44672_ == EnchantmentCategory.VANISHABLE;
    }

    @Override
    public int m_6473_() {
        // A fixed 18 for every stack; it is not computed from the tier passed to the constructor.
        return 18;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The superclass result decides everything: the extra effects run only when it is true and
        // the attacker's level reports m_5776_ as false, and the method returns that same value
        // unchanged.
        boolean result = super.m_7579_(stack, target, attacker);

        if (result && !attacker.m_9236_().m_5776_()) {
            attacker.m_9236_().m_6263_(null,
                    target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_11668_,
                    SoundSource.PLAYERS,
                    0.8F, 0.8F);

            // The last two arguments are the attacker's x and z minus the target's, for example
            // attacker at x=10 and target at x=7 give 3.
            target.m_147240_(2.0, attacker.m_20185_() - target.m_20185_(), attacker.m_20189_() - target.m_20189_());

            // Durations are in ticks: 80 ticks at amplifier 2 here and 60 ticks at amplifier 1 on
            // the next line.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 2));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1));

            // Runs after the main target's effects. mainTarget is not excluded by the sweep
            // filter, so the struck target can be found and damaged a second time.
            performJefeSweepAttack(attacker, target);

            if (attacker.m_9236_() instanceof ServerLevel) {
                // spawnJefeImpactParticles repeats the ServerLevel check itself, so this outer
                // check only avoids a call that would do nothing.
                spawnJefeImpactParticles(target);
            }
        }

        return result;
    }

    private void performJefeSweepAttack(LivingEntity attacker, LivingEntity mainTarget) {
        // Only Player attackers sweep; a mob holding the sword gets the main-hit effects but no
        // area damage.
        if (!(attacker instanceof Player)) return;

        Player player = (Player) attacker;
        Level level = player.m_9236_();

        double sweepRange = 3.5;
        double sweepHeight = 2.5;
        double sweepDepth = 3.5;

        Vec3 lookVec = player.m_20154_();
        // The box centre sits half of m_20192_ above the player's position. The box extends 3.5 on
        // x and z and 2.5 on y, then goes through m_82369_ with the look vector scaled by
        // sweepDepth.
        Vec3 playerPos = player.m_20182_().m_82520_(0, player.m_20192_() * 0.5, 0);

        AABB sweepArea = new AABB(
                playerPos.f_82479_ - sweepRange,
                playerPos.f_82480_ - sweepHeight,
                playerPos.f_82481_ - sweepRange,
                playerPos.f_82479_ + sweepRange,
                playerPos.f_82480_ + sweepHeight,
                playerPos.f_82481_ + sweepRange
        ).m_82369_(lookVec.m_82490_(sweepDepth));

        // The distance test limits candidates to sweepRange + sweepDepth = 7.0, which keeps the
        // knockback formula below from going negative.
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, sweepArea,
                (entity) -> entity != player &&
                        entity.m_6084_() &&
                        !entity.m_7307_(player) &&
                        entity.m_20270_(player) <= sweepRange + sweepDepth);

        if (!entities.isEmpty()) {
            float sweepDamage = 15.0f;
            int entitiesHit = 0;

            for (LivingEntity entity : entities) {
                double distance = entity.m_20270_(player);

                // Entities in front of the player take more damage than those behind
                Vec3 toEntity = entity.m_20182_().m_82546_(playerPos).m_82541_();
                double dot = toEntity.m_82526_(lookVec);
                // If both vectors have length one, dot runs from -1 to 1. Straight ahead, dot 1
                // gives 1.5 and 22.5 damage; to the side, dot 0 gives 0.5 and 7.5; behind, dot -1
                // gives -0.5, which is raised to the 0.5 floor, so sides and back all take 7.5.
                float directionalMultiplier = (float) Math.max(0.5, dot + 0.5);

                float finalDamage = sweepDamage * directionalMultiplier;

                entity.m_6469_(level.m_269111_().m_269075_(player), finalDamage);
                entitiesHit++;

                // Falls linearly over the 7.0 reach: distance 0 gives 1.8, 3.5 gives 0.9 and 7.0
                // gives 0. As in the main hit, the direction is playerPos minus the entity's x and
                // z.
                float knockbackStrength = 1.8f * (float)(1.0 - distance / (sweepRange + sweepDepth));
                entity.m_147240_(knockbackStrength,
                        playerPos.f_82479_ - entity.m_20185_(),
                        playerPos.f_82481_ - entity.m_20189_());

                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 1));

                if (level instanceof ServerLevel) {
                    spawnJefeSweepHitParticles(entity);
                }
            }

            // Needs at least four entities hit in one sweep before the player gets two effects,
            // for 60 and 40 ticks.
            if (entitiesHit > 3) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 0));
            }

            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12317_,
                    SoundSource.PLAYERS,
                    1.2F, 0.7F);

            // Only a sweep that listed at least one entity sets these, so an empty sweep leaves
            // any running countdown as it is.
            isSweeping = true;
            sweepCooldown = 10;
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Takes three separate steps: count down the sweep state, turn the spinning player, and
        // emit particles while the item is selected. Each step checks its own condition.
        super.m_6883_(stack, level, entity, slot, selected);

        if (sweepCooldown > 0) {
            sweepCooldown--;
            if (sweepCooldown <= 0) {
                isSweeping = false;
            }
        }

        if (spinAttackActive) {
            spinAttackDuration--;
            if (spinAttackDuration <= 0) {
                spinAttackActive = false;
            }
        }

        // Only the player stored by the spin is turned, so calls for any other holder skip this
        // block. The cast depends on spinningPlayer having been set from a Player.
        if (playerSpinning && entity == spinningPlayer) {
            Player player = (Player) entity;
            // Trace: the spin sets 10, and decrementing before the test gives turns at 9 down to
            // 1. That is nine turns of 45 degrees, 405 degrees in all, and the call that reaches 0
            // clears all three fields.
            playerSpinTicks--;

            if (playerSpinTicks > 0) {
                float newYRot = player.m_146908_() + 45.0f;

                // Keep the yaw within [0, 360)
                while (newYRot >= 360.0f) newYRot -= 360.0f;
                while (newYRot < 0.0f) newYRot += 360.0f;

                player.m_146922_(newYRot);
                player.f_19859_ = newYRot;
                player.m_5618_(newYRot);
                player.f_20884_ = newYRot;

                // On even counts 8, 6, 4 and 2, each burst emits three particles at angles (ticks
                // + i) times pi/8 on a 0.8 circle, 1.0 above the feet, so each burst starts a
                // little further round the circle.
                if (level instanceof ServerLevel serverLevel && playerSpinTicks % 2 == 0) {
                    for (int i = 0; i < 3; i++) {
                        double angle = (playerSpinTicks + i) * (Math.PI / 8.0);
                        double radius = 0.8;
                        double x = Math.cos(angle) * radius;
                        double z = Math.sin(angle) * radius;

                        serverLevel.m_8767_(ParticleTypes.f_123766_,
                                player.m_20185_() + x, player.m_20186_() + 1.0, player.m_20189_() + z,
                                0, 0.0, 0.05, 0.0, 1.0);
                    }
                }
            } else {
                playerSpinning = false;
                playerSpinTicks = 0;
                spinningPlayer = null;
            }
        }

        if (selected && entity instanceof Player) {
            Player player = (Player) entity;

            // Unlike the ability code, this branch runs only where m_5776_ is true, and only on
            // f_19797_ values divisible by 8.
            if (level.m_5776_() && player.f_19797_ % 8 == 0) {
                level.m_7106_(ParticleTypes.f_123809_,
                        player.m_20208_(0.7), player.m_20187_(), player.m_20262_(0.7),
                        0.0, 0.1, 0.0);
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The checks run in order m_6144_, then m_20142_, then fury. Once a branch is chosen the
        // others are not tried, even when that branch cannot fire.
        if (player.m_6144_()) {
            if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {
                performJefeSpinAttack(player, level);
                // Each ability returns m_19090_ right after it fires; every other path reaches the
                // m_19098_ return at the end.
                return InteractionResultHolder.m_19090_(stack);
            }
        } else if (player.m_20142_()) {
            if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {
                performJefeLungeAttack(player, level);
                return InteractionResultHolder.m_19090_(stack);
            }
        } else {
            if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {
                performJefeFury(player, level);
                return InteractionResultHolder.m_19090_(stack);
            } else if (level.m_5776_() && player.m_36335_().m_41519_(this)) {
                // Converts the value from m_41521_ to a whole number, for example 0.37 becomes 37;
                // the int cast truncates, so 0.999 gives 99.
                int remaining = (int) (player.m_36335_().m_41521_(this, 0.0F) * 100);
                player.m_5661_(
                        Component.m_237110_("message.kindpig.chief_fury.cooldown", remaining)
                                .m_130940_(ChatFormatting.RED),
                        true
                );
            }
        }

        return InteractionResultHolder.m_19098_(stack);
    }

    private void performJefeSpinAttack(Player player, Level level) {
        // Below 3 on m_38702_, the player gets a message and the method returns before any
        // cooldown or spin state is set, so a refused spin costs nothing.
        if (player.m_36324_().m_38702_() >= 3) {
            player.m_36324_().m_38703_(3.0F);
        } else {
            player.m_5661_(Component.m_237115_("message.kindpig.no_hunger_spin").m_130940_(ChatFormatting.RED),true);
            return;
        }

        // The cooldown and the spin state are set before the entity search, so a spin that finds
        // nobody still costs 120 ticks and still turns the player.
        player.m_36335_().m_41524_(this, 120);

        playerSpinning = true;
        playerSpinTicks = 10;
        spinningPlayer = player;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 1));

        double radius = 4.0;
        // Candidates come from m_20191_ passed through m_82400_(4.0). This filter checks m_6097_,
        // while the sweep checks m_7307_ and a distance limit.
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(radius),
                entity -> entity != player && entity.m_6084_() && entity.m_6097_());

        if (!entities.isEmpty()) {
            int entitiesHit = 0;

            for (LivingEntity entity : entities) {
                entity.m_6469_(player.m_269291_().m_269075_(player), 12.0f);
                // This count rises once for each listed entity with no condition, so it always
                // equals entities.size() and is the number sent with the chief_spin message.
                entitiesHit++;

                Vec3 direction = entity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                // The horizontal part is the normalized direction from player to entity times 0.5.
                // The vertical part is 1.0 plus 0.3 times the value from m_188500_.
                entity.m_20334_(
                        direction.f_82479_ * 0.5,
                        1.0 + level.f_46441_.m_188500_() * 0.3,
                        direction.f_82481_ * 0.5
                );

                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 0));

                if (level instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel) level;
                    serverLevel.m_8767_(
                            ParticleTypes.f_123797_,
                            entity.m_20185_(),
                            entity.m_20186_() + 1.0,
                            entity.m_20189_(),
                            8,
                            0.5, 0.5, 0.5,
                            0.1
                    );
                    serverLevel.m_8767_(
                            ParticleTypes.f_123798_,
                            entity.m_20185_(),
                            entity.m_20186_() + entity.m_20206_() * 0.8,
                            entity.m_20189_(),
                            5,
                            0.3, 0.3, 0.3,
                            0.0
                    );
                }
            }

            if (level instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) level;

                // Places 24 points 15 degrees apart on a circle of radius 4.0. Every fourth point
                // (i = 0, 4, ..., 20, six points) adds one particle at 0.7 of the radius, and
                // every sixth point (i = 0, 6, 12, 18, four points) adds one at half the radius.
                for (int i = 0; i < 24; i++) {
                    double angle = (i / 24.0) * Math.PI * 2.0;
                    double x = Math.cos(angle) * radius;
                    double z = Math.sin(angle) * radius;

                    serverLevel.m_8767_(
                            ParticleTypes.f_123766_,
                            player.m_20185_() + x,
                            player.m_20186_() + 0.8,
                            player.m_20189_() + z,
                            1,
                            0.0, 0.0, 0.0,
                            0.0
                    );

                    if (i % 4 == 0) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123744_,
                                player.m_20185_() + x * 0.7,
                                player.m_20186_() + 0.5,
                                player.m_20189_() + z * 0.7,
                                1,
                                0.0, 0.05, 0.0,
                                0.02
                        );
                    }

                    if (i % 6 == 0) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_175830_,
                                player.m_20185_() + x * 0.5,
                                player.m_20186_() + 1.0,
                                player.m_20189_() + z * 0.5,
                                1,
                                0.0, 0.1, 0.0,
                                0.0
                        );
                    }
                }

                for (int i = 0; i < 12; i++) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123796_,
                            player.m_20185_(),
                            player.m_20186_() + 0.5,
                            player.m_20189_(),
                            1,
                            (level.f_46441_.m_188500_() - 0.5) * 0.3,
                            0.2,
                            (level.f_46441_.m_188500_() - 0.5) * 0.3,
                            0.05
                    );
                }

                // Sixteen angles 22.5 degrees apart, each at a distance of 0.5 plus twice a
                // m_188500_ value, so the ring is ragged rather than round.
                for (int i = 0; i < 16; i++) {
                    double angle = (i / 16.0) * Math.PI * 2.0;
                    double distance = 0.5 + level.f_46441_.m_188500_() * 2.0;
                    double x = Math.cos(angle) * distance;
                    double z = Math.sin(angle) * distance;

                    serverLevel.m_8767_(
                            ParticleTypes.f_123759_,
                            player.m_20185_() + x,
                            player.m_20186_() + 0.3,
                            player.m_20189_() + z,
                            1,
                            0.0, 0.1, 0.0,
                            0.1
                    );
                }
            }

            // These three sounds, the gold message and the effect on the player come only from a
            // spin that listed entities. An empty list gets the single sound and yellow message in
            // the else branch instead.
            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12317_,
                    SoundSource.PLAYERS,
                    1.8F, 0.5F);

            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11913_,
                    SoundSource.PLAYERS,
                    0.7F, 1.2F);

            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12313_,
                    SoundSource.PLAYERS,
                    0.9F, 0.8F);

            player.m_5661_(
                    Component.m_237110_("message.kindpig.chief_spin", entitiesHit)
                            .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
                    true
            );

            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0));
        } else {
            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12018_,
                    SoundSource.PLAYERS,
                    0.5F, 1.5F);

            player.m_5661_(
                    Component.m_237115_("message.kindpig.no_enemies")
                            .m_130940_(ChatFormatting.YELLOW),
                    true
            );
        }
    }

    private void performJefeLungeAttack(Player player, Level level) {
        // This repeats the guard in m_7203_, so a direct call is also blocked on the client side
        // or during cooldown.
        if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {
            player.m_36335_().m_41524_(this, 120);

            Vec3 lookDirection = player.m_20154_();
            double force = 2.5;

            // The new motion is the look vector times 2.5 plus 0.2 upward, for example (2.5, 0.2,
            // 0) when looking straight along x.
            player.m_20334_(
                    lookDirection.f_82479_ * force,
                    lookDirection.f_82480_ * force + 0.2,
                    lookDirection.f_82481_ * force
            );

            player.f_19864_ = true;

            // Hit everything along the lunge path, one block at a time
            for (int i = 1; i <= 6; i++) {
                // Each box reaches one unit either way from a point i look-lengths ahead of the
                // player's current position, so six boxes run along the look line.
                Vec3 checkPos = player.m_20182_().m_82549_(lookDirection.m_82490_(i));

                for (LivingEntity entity : level.m_45976_(LivingEntity.class,
                        new AABB(checkPos.m_82492_(1, 1, 1), checkPos.m_82520_(1, 1, 1)))) {
                    if (entity != player && entity.m_6084_() && entity.m_6097_()) {
                        // Each match takes 17 damage, then gets motion of the look vector times
                        // 1.8 plus 0.3 upward, then a 40-tick effect.
                        entity.m_6469_(player.m_269291_().m_269075_(player), 17.0f);

                        entity.m_20256_(lookDirection.m_82490_(1.8).m_82520_(0, 0.3, 0));

                        entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 40, 0));
                    }
                }
            }

            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12519_,
                    SoundSource.PLAYERS,
                    1.0F, 0.9F);

            if (level instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) level;
                // Fifteen points 0.3 apart cover 0 to 4.2 along the look line; each emits two
                // particles 1.0 above it.
                for (int i = 0; i < 15; i++) {
                    Vec3 particlePos = player.m_20182_().m_82549_(lookDirection.m_82490_(i * 0.3));
                    serverLevel.m_8767_(
                            ParticleTypes.f_123799_,
                            particlePos.f_82479_,
                            particlePos.f_82480_ + 1.0,
                            particlePos.f_82481_,
                            2,
                            0.1, 0.1, 0.1,
                            0.0
                    );
                }
            }

            player.m_5661_(
                    Component.m_237115_("message.kindpig.chief_lunge")
                            .m_130940_(ChatFormatting.GOLD),
                    true
            );
        }
    }

    private void performJefeFury(Player player, Level level) {
        // Does no cooldown check of its own and depends on m_7203_ having checked first. The
        // 300-tick cooldown is the longest of the three abilities.
        player.m_36335_().m_41524_(this, 300);

        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 150, 2));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, 1));

        // Overwrites any sweep countdown with 200, so isSweeping stays true until m_6883_ has
        // counted down 200 calls.
        sweepCooldown = 200;
        isSweeping = true;

        level.m_6263_(null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12316_,
                SoundSource.PLAYERS,
                1.5F, 0.6F);

        if (level instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel) level;
            // Thirty particles around points from m_20208_(1.5) and m_20262_(1.5). Their
            // horizontal offsets are (value - 0.5) times 0.4, so between -0.2 and 0.2 for values
            // from 0 to 1.
            for (int i = 0; i < 30; i++) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123799_,
                        player.m_20208_(1.5),
                        player.m_20187_() + 1.0,
                        player.m_20262_(1.5),
                        1,
                        (level.f_46441_.m_188500_() - 0.5) * 0.4,
                        0.2,
                        (level.f_46441_.m_188500_() - 0.5) * 0.4,
                        0.0
                );
            }
        }

        player.m_5661_(
                Component.m_237115_("message.kindpig.chief_fury")
                        .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
                true
        );
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Other slots return the superclass map unchanged. For MAINHAND, HashMultimap.create
        // copies the entries into a new map first, so the puts below do not change the map the
        // superclass returned.
        Multimap<Attribute, AttributeModifier> modifiers = super.m_7167_(equipmentSlot);

        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            modifiers = HashMultimap.create(modifiers);

            // Together these add 3.0, -0.4 and 1.5 under the modifiers named for knockback, speed
            // and damage, all with Operation.ADDITION.
            modifiers.put(Attributes.f_22282_,
                    new AttributeModifier(
                            ATTACK_KNOCKBACK_MODIFIER_ID,
                            "Jefe Sword knockback",
                            3.0,
                            AttributeModifier.Operation.ADDITION
                    ));

            modifiers.put(Attributes.f_22283_,
                    new AttributeModifier(
                            ATTACK_SPEED_MODIFIER_ID,
                            "Jefe Sword speed",
                            -0.4f,
                            AttributeModifier.Operation.ADDITION
                    ));

            modifiers.put(Attributes.f_22281_,
                    new AttributeModifier(
                            ATTACK_DAMAGE_MODIFIER_ID,
                            "Jefe Sword damage bonus",
                            1.5,
                            AttributeModifier.Operation.ADDITION
                    ));
        }
        return modifiers;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<net.minecraft.network.chat.Component> tooltip, TooltipFlag flag) {
        // Superclass lines come first. Then a literal line, the bold gold item name, fifteen
        // translated lines in fixed order, the same literal line again, and the flavor key last.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("\u00a76\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u00a7r"));
        tooltip.add(
                Component.m_237115_("item.kindpig.pigchief_sword")
                        .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD)
        );
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.damage"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.sweep"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.effects"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.main"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.main.use"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.main.effects"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.main.cooldown"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.spin"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.spin.info"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.spin.hunger"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.spin.animation"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.spin.cooldown"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.lunge"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.lunge.info"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.ability.lunge.cooldown"));
        tooltip.add(Component.m_237113_("\u00a76\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u00a7r"));
        tooltip.add(Component.m_237115_("tooltip.pigchief_sword.flavor"));
    }

    /**
     * Fifteen calls, each at a new point from m_20208_(1.0) and m_20262_(1.0), with count 0,
     * random offsets of (value - 0.5) times 0.5 sideways and 0.2 plus value times 0.3 upward, and
     * speed 1.0.
     */
    private void spawnJefeImpactParticles(LivingEntity target) {
        Level level = target.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 15; i++) {
                serverLevel.m_8767_(ParticleTypes.f_123797_,
                        target.m_20208_(1.0), target.m_20187_() + 0.5, target.m_20262_(1.0), 0,
                        (level.f_46441_.m_188500_() - 0.5) * 0.5,
                        0.2 + level.f_46441_.m_188500_() * 0.3,
                        (level.f_46441_.m_188500_() - 0.5) * 0.5, 1.0);
            }
        }
    }

    /**
     * Eight calls, each at a new point from m_20208_(0.8), with count 0 and fixed offsets (0, 0.1,
     * 0); the sweep calls this for each entity it hits.
     */
    private void spawnJefeSweepHitParticles(LivingEntity target) {
        Level level = target.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 8; i++) {
                serverLevel.m_8767_(ParticleTypes.f_123766_,
                        target.m_20208_(0.8), target.m_20187_() + 0.5, target.m_20262_(0.8),
                        0, 0, 0.1, 0, 1.0);
            }
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns true for every stack, whatever the stack holds.
        return true;
    }

    @Override
    public Rarity m_41460_(ItemStack stack) {
        return Rarity.EPIC;
    }

    @Override
    public boolean m_41475_() {
        // Returns true no matter what; this method takes no stack.
        return true;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // The same 2031 as the constructor's m_41503_ call, so changing one means changing both.
        return 2031;
    }
}
