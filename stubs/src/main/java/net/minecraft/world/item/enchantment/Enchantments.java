// Stand-in for Minecraft (vanilla enchantments): not the real code, only what the mod uses.
package net.minecraft.world.item.enchantment;

/**
 * The enchantments the mod puts on the Pig Chief sword (levels 7, 3, 3 and 4). The mod does not
 * say which they are, so each is named after its field; all are weapon enchantments.
 */
public class Enchantments {
    public static final Enchantment f_44977_ = new Enchantment("minecraft:f_44977_", EnchantmentCategory.WEAPON);
    public static final Enchantment f_44980_ = new Enchantment("minecraft:f_44980_", EnchantmentCategory.WEAPON);
    public static final Enchantment f_44981_ = new Enchantment("minecraft:f_44981_", EnchantmentCategory.WEAPON);
    public static final Enchantment f_44983_ = new Enchantment("minecraft:f_44983_", EnchantmentCategory.WEAPON);
}
