// Stand-in for Minecraft (item rarity): not the real code, only what the mod uses.
package net.minecraft.world.item;

/** How rare an item is; the mod sets it through Item.Properties and overrides Item.m_41460_. */
public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
