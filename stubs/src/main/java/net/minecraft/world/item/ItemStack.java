// Stand-in for Minecraft (item stack): not the real code, only what the mod uses.
package net.minecraft.world.item;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

/**
 * A count of one item with an optional tag. The tag keeps the wear ("Damage"), "Unbreakable",
 * the custom name ("display"/"Name" as component JSON) and "Enchantments" (a list of {id, lvl}).
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /** getItem (air for an empty stack) */
    public Item m_41720_() {
        return isEmpty() ? Items.AIR : item;
    }

    /** is(item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    /** shrink */
    public void m_41774_(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        return m_41720_().getMaxStackSize();
    }

    /** getTag (may be null) */
    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setTag */
    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    /** enchant: adds the enchantment at the level (a null enchantment is written with an empty id). */
    public void m_41663_(@Nullable Enchantment enchantment, int level) {
        CompoundTag root = m_41784_();
        if (!root.m_128441_("Enchantments")) root.m_128365_("Enchantments", new ListTag());
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", enchantment == null ? "" : enchantment.getId());
        entry.m_128405_("lvl", level);
        root.getList("Enchantments").add(entry);
    }

    /** isEnchanted */
    public boolean m_41793_() {
        return tag != null && !tag.getList("Enchantments").isEmpty();
    }

    /** The level of the enchantment on this stack, 0 when absent. */
    public int getEnchantmentLevel(Enchantment enchantment) {
        if (tag == null) return 0;
        for (Tag t : tag.getList("Enchantments")) {
            if (t instanceof CompoundTag c && c.getString("id").equals(enchantment.getId())) {
                return c.m_128451_("lvl");
            }
        }
        return 0;
    }

    /** setHoverName: a custom name kept in the tag. */
    public ItemStack m_41714_(@Nullable Component name) {
        CompoundTag display = m_41784_().getCompound("display");
        if (name == null) {
            display.remove("Name");
        } else {
            display.m_128359_("Name", Component.Serializer.m_130703_(name));
        }
        tag.m_128365_("display", display);
        return this;
    }

    /** The custom name if set, otherwise the item's name. */
    public Component getHoverName() {
        if (tag != null) {
            String json = tag.getCompound("display").getString("Name");
            if (!json.isEmpty()) return Component.Serializer.m_130701_(json);
        }
        return m_41720_().m_7626_(this);
    }

    public Rarity getRarity() {
        return m_41720_().m_41460_(this);
    }

    public int getMaxDamage() {
        return m_41720_().getMaxDamage(this);
    }

    /** Whether it wears: the item has a durability and the stack is not unbreakable. */
    public boolean isDamageableItem() {
        return !isEmpty() && getMaxDamage() > 0 && !(tag != null && tag.m_128471_("Unbreakable"));
    }

    public int getDamageValue() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void setDamageValue(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /**
     * hurtAndBreak: wears the stack by the amount (not for creative players); when the wear reaches
     * the durability one item breaks off and onBroken gets the entity.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!isDamageableItem()) return;
        if (entity instanceof Player player && player.m_150110_().f_35937_) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            setDamageValue(0);
        }
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        return m_41720_().getAttributeModifiers(slot, this);
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    @Override
    public String toString() {
        return getCount() + " " + m_41720_();
    }
}
