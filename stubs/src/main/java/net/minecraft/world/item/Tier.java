// Stand-in for Minecraft (tool tier): not the real code, only what the mod uses.
package net.minecraft.world.item;

/** A tool material: durability, mining speed, attack damage bonus, mining level, enchantability. */
public interface Tier {
    int getUses();

    float getSpeed();

    float getAttackDamageBonus();

    int getLevel();

    int getEnchantmentValue();
}
