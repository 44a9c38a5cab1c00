// Stand-in for Minecraft (item type, with Forge's item hooks): not the real code, only what the mod uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An item type. The default use starts eating edible items (when the player may eat); other items
 * pass. When a use runs its duration, m_5922_ finishes it: edible items feed the eater.
 */
public class Item implements ItemLike {
    /** The block item of each block; BlockItem records itself here so Block.asItem works. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;
    private final boolean fireResistant;
    @Nullable
    private final FoodProperties foodProperties;
    /** The path of a vanilla constant (set by Items); mod items are named by the item registry. */
    String vanillaName;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.foodProperties = properties.foodProperties;
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** use: right-click with the item in the hand. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (isEdible()) {
            if (player.canEat(foodProperties.canAlwaysEat())) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.fail(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** useOn: right-click on a block. */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** finishUsingItem: the use ran its full duration; edible items are eaten. Returns what stays in the hand. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (isEdible()) {
            if (entity instanceof Player player) {
                player.m_36324_().eat(foodProperties);
            }
            if (!level.m_5776_()) {
                for (FoodProperties.PossibleEffect effect : foodProperties.getEffects()) {
                    if (level.f_46441_.m_188501_() < effect.probability()) {
                        entity.m_7292_(effect.effect().get());
                    }
                }
            }
            if (!(entity instanceof Player player && player.m_150110_().f_35937_)) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }

    /** getUseDuration in ticks (0: the item is not used over time). */
    public int m_8105_(ItemStack stack) {
        if (isEdible()) {
            return foodProperties.isFastFood() ? 16 : 32;
        }
        return 0;
    }

    /** hurtEnemy: the item hit a target; true when the hit counts as a use of the item. */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** canAttackBlock: whether a player holding it may break blocks. */
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        return true;
    }

    /** inventoryTick: called each tick for each stack in a player's inventory. */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** appendHoverText: extra tooltip lines. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** getName of a stack of this item. */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(getDescriptionId());
    }

    /** getDefaultAttributeModifiers for the slot. */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    /** getEnchantmentValue (enchantability). */
    public int m_6473_() {
        return 0;
    }

    /** isFoil: the enchantment glint. */
    public boolean m_5812_(ItemStack stack) {
        return stack.m_41793_();
    }

    /** getRarity of a stack: enchanted common/uncommon stacks show one step rarer. */
    public Rarity m_41460_(ItemStack stack) {
        if (!stack.m_41793_()) return rarity;
        return switch (rarity) {
            case COMMON, UNCOMMON -> Rarity.RARE;
            case RARE -> Rarity.EPIC;
            case EPIC -> Rarity.EPIC;
        };
    }

    /** isFireResistant */
    public boolean m_41475_() {
        return fireResistant;
    }

    /** isValidRepairItem: whether the other stack can repair this one. */
    public boolean m_6832_(ItemStack stack, ItemStack repairItem) {
        return false;
    }

    /** isEnchantable: single, damageable items. */
    public boolean m_8120_(ItemStack stack) {
        return getMaxStackSize() == 1 && canBeDepleted();
    }

    /** getDefaultInstance: one of this item. */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    // Forge's item hooks.

    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    public int getEnchantmentValue(ItemStack stack) {
        return m_6473_();
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.f_44672_.canEnchant(this);
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return false;
    }

    /** Called when a player attacks an entity, before the hit; true stops the attack. */
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return false;
    }

    /** The modifiers a stack gives in the slot. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    // Plain accessors.

    public boolean isEdible() {
        return foodProperties != null;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Whether stacks of it wear out. */
    public boolean canBeDepleted() {
        return maxDamage > 0;
    }

    /** "item.namespace.path" from the vanilla name or the item registry. */
    public String getDescriptionId() {
        if (vanillaName != null) return "item.minecraft." + vanillaName;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "item.unregistered" : "item." + key.getNamespace() + "." + key.getPath();
    }

    @Override
    public String toString() {
        if (vanillaName != null) return "minecraft:" + vanillaName;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? getClass().getSimpleName() : key.toString();
    }

    /** The settings an item is built with. */
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        FoodProperties foodProperties;

        /** stacksTo */
        public Properties m_41487_(int maxStackSize) {
            if (this.maxDamage > 0) throw new IllegalStateException("An item with durability cannot stack");
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** durability: also makes the item unstackable. */
        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        /** rarity */
        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** fireResistant */
        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }

        /** food */
        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }
    }
}
