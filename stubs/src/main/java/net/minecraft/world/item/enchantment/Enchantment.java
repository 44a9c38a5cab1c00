// Stand-in for Minecraft (enchantment): not the real code, only what the mod uses.
package net.minecraft.world.item.enchantment;

/** An enchantment: its id (as written into a stack's tag) and its category. */
public class Enchantment {
    public final EnchantmentCategory f_44672_;
    private final String id;

    public Enchantment(String id, EnchantmentCategory category) {
        this.id = id;
        this.f_44672_ = category;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
