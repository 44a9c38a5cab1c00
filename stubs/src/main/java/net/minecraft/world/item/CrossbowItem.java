// Stand-in for Minecraft (crossbow): not the real code, only what the mod uses.
package net.minecraft.world.item;

/** A ranged weapon; the mod only tests for it with instanceof. */
public class CrossbowItem extends Item {
    public CrossbowItem(Item.Properties properties) {
        super(properties);
    }
}
