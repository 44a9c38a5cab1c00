// Stand-in for Minecraft (player): not the real code, only what the mod uses.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * A player (concrete in the stand-in): abilities, a 36-slot inventory whose selected slot is the
 * main hand, hunger, item cooldowns, attack strength, and the messages it was sent. Each tick
 * counts down cooldowns, charges the attack, applies the main-hand item's attribute modifiers and
 * calls m_6883_ on every carried stack.
 */
public class Player extends LivingEntity {
    public static final int INVENTORY_SIZE = 36;

    /** Chat and system messages received, oldest first. */
    public final List<Component> chatMessages = new ArrayList<>();
    /** Action bar messages received, oldest first. */
    public final List<Component> actionBarMessages = new ArrayList<>();

    private final String name;
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<ItemStack> inventory = new ArrayList<>(Collections.nCopies(INVENTORY_SIZE, ItemStack.EMPTY));
    private int selected;
    private int attackStrengthTicker;
    private Multimap<Attribute, AttributeModifier> heldModifiers;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    /** Players get 20 health, 1 attack damage, 0.1 speed and 4 attacks per second unless the loader kept others. */
    @Override
    protected AttributeSupplier defaultAttributes() {
        AttributeSupplier.Builder b = AttributeSupplier.builder();
        Attributes.ALL.forEach(b::add);
        return b.m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22283_, 4.0).m_22265_();
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return foodData;
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** Whether the player may start eating (always-edible food, creative, or hungry). */
    public boolean canEat(boolean ignoreHunger) {
        return ignoreHunger || abilities.f_35937_ || foodData.needsFood();
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    // ---- messages ----

    /** displayClientMessage: to the action bar when the flag is set, otherwise to chat. */
    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    /** sendSystemMessage: a chat message. */
    public void m_213846_(Component message) {
        chatMessages.add(message);
    }

    // ---- inventory and hands ----

    /** The main hand is the selected inventory slot. */
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.get(selected) : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.set(selected, stack == null ? ItemStack.EMPTY : stack);
        } else {
            super.setItemSlot(slot, stack);
        }
    }

    // ---- using items ----

    /** Right-click with the hand's item in the air: runs the item's m_7203_ and keeps what it leaves in the hand. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.isEmpty()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(m_9236_(), this, hand);
        if (result.getObject() != stack || stack.isEmpty()) {
            setItemInHand(hand, result.getObject().isEmpty() ? ItemStack.EMPTY : result.getObject());
        }
        return result.getResult();
    }

    /** Right-click on a face of a block: the block's m_6227_ first; unless it acts, the item's m_6225_. */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        BlockState state = m_9236_().m_8055_(pos);
        InteractionResult used = state.m_60734_().m_6227_(state, m_9236_(), pos, this, hand, new BlockHitResult(pos, face));
        if (used.consumesAction()) return used;
        ItemStack stack = m_21120_(hand);
        if (stack.isEmpty()) return InteractionResult.PASS;
        InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(this, hand, pos, face));
        if (stack.isEmpty()) setItemInHand(hand, ItemStack.EMPTY);
        return result;
    }

    /**
     * Right-click on an entity: posts PlayerInteractEvent.EntityInteract; a cancelled event counts
     * as handled. Otherwise nothing happens in the stand-in.
     */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target))) {
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    // ---- attacking ----

    /** Ticks for a full attack charge: 20 / attack speed. */
    public float getCurrentItemAttackStrengthDelay() {
        updateHeldModifiers();
        return (float) (1.0 / m_21133_(Attributes.f_22283_) * 20.0);
    }

    /** getAttackStrengthScale: how charged the attack is, 0..1. */
    public float m_36403_(float partialTicks) {
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTicks) / getCurrentItemAttackStrengthDelay()));
    }

    public void resetAttackStrengthTicker() {
        attackStrengthTicker = 0;
    }

    /**
     * Hits the target with the main hand, as the game does: the held item's onLeftClickEntity first
     * (true stops the attack), then the charge is read and restarts before the hit, so the damage is
     * attack damage times (0.2 + 0.8 * charge²) as a player attack, and a landed hit on a living target
     * calls the item's m_7579_ with the charge already restarted (emptied stacks leave the hand).
     */
    public boolean attack(Entity target) {
        updateHeldModifiers();
        ItemStack stack = m_21205_();
        if (!stack.isEmpty() && stack.m_41720_().onLeftClickEntity(stack, this, target)) {
            return false;
        }
        float charge = m_36403_(0.5F);
        float damage = (float) m_21133_(Attributes.f_22281_) * (0.2F + charge * charge * 0.8F);
        resetAttackStrengthTicker();
        if (!(target instanceof LivingEntity living) || !living.m_6469_(m_269291_().m_269075_(this), damage)) {
            return false;
        }
        if (!stack.isEmpty()) {
            stack.m_41720_().m_7579_(stack, living, this);
            if (stack.isEmpty()) setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        }
        foodData.m_38703_(0.1F);
        return true;
    }

    /** Swaps the main-hand item's attribute modifiers in when the held stack changes. */
    private void updateHeldModifiers() {
        Multimap<Attribute, AttributeModifier> now = m_21205_().getAttributeModifiers(EquipmentSlot.MAINHAND);
        if (now.equals(heldModifiers)) return;
        if (heldModifiers != null) {
            heldModifiers.forEach((attribute, modifier) -> {
                AttributeInstance instance = m_21051_(attribute);
                if (instance != null) instance.removeModifier(modifier.getId());
            });
        }
        now.forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) {
                instance.removeModifier(modifier.getId());
                instance.addTransientModifier(modifier);
            }
        });
        heldModifiers = now;
    }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        updateHeldModifiers();
        super.m_8119_();
        cooldowns.tick();
        attackStrengthTicker++;
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            ItemStack stack = inventory.get(i);
            if (!stack.isEmpty()) {
                stack.m_41720_().m_6883_(stack, m_9236_(), this, i, i == selected);
            }
        }
        ItemStack offhand = getOffhandItem();
        if (!offhand.isEmpty()) {
            offhand.m_41720_().m_6883_(offhand, m_9236_(), this, 40, false);
        }
    }

    @Override
    public String toString() {
        return "Player{" + name + "}";
    }
}
