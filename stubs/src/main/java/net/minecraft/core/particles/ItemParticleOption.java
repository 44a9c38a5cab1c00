// Stand-in for Minecraft (item particle options): not the real code, only what the mod uses.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

/** A particle showing an item stack. */
public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack stack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
        this.type = type;
        this.stack = stack;
    }

    @Override
    public ParticleType<ItemParticleOption> getType() {
        return type;
    }

    public ItemStack getItem() {
        return stack;
    }
}
