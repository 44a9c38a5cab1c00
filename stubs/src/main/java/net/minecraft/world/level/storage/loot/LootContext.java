// Stand-in for Minecraft (loot context): not the real code, only what the mod uses.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/** What a loot roll knows: its random source and the id of the loot table being generated. */
public class LootContext {
    private final RandomSource random;
    private final ResourceLocation lootTableId;

    public LootContext(RandomSource random, ResourceLocation lootTableId) {
        this.random = random;
        this.lootTableId = lootTableId;
    }

    /** getRandom */
    public RandomSource m_230907_() {
        return random;
    }

    /** The loot table being rolled (Forge addition). */
    public ResourceLocation getQueriedLootTableId() {
        return lootTableId;
    }
}
