// Stand-in for Minecraft (trident): not the real code, only what the mod uses.
package net.minecraft.world.item;

/** A ranged weapon; the mod only tests for it with instanceof. */
public class TridentItem extends Item {
    public TridentItem(Item.Properties properties) {
        super(properties);
    }
}
