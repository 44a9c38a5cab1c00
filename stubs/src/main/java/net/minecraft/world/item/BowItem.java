// Stand-in for Minecraft (bow): not the real code, only what the mod uses.
package net.minecraft.world.item;

/** A ranged weapon; the mod only tests for it with instanceof. */
public class BowItem extends Item {
    public BowItem(Item.Properties properties) {
        super(properties);
    }
}
