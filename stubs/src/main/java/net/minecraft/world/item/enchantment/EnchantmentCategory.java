// Stand-in for Minecraft (enchantment category): not the real code, only what the mod uses.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/** Which items an enchantment fits. */
public enum EnchantmentCategory {
    WEAPON, BREAKABLE, VANISHABLE;

    /** Whether an enchantment of this category may go on the item. */
    public boolean canEnchant(Item item) {
        return switch (this) {
            case WEAPON -> item instanceof SwordItem;
            case BREAKABLE -> item.canBeDepleted();
            case VANISHABLE -> item.canBeDepleted() || item instanceof SwordItem;
        };
    }
}
