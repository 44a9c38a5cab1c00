// Stand-in for Minecraft (something that stands for an item): not the real code, only what the mod uses.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Items and blocks: anything an ItemStack can be made from. */
public interface ItemLike {
    /** The item this stands for (a block answers with its BlockItem, or null when it has none). */
    Item asItem();
}
