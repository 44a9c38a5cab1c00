// Stand-in for Forge loot (LootTableIdCondition): not the real code, only what the mod uses.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Passes for one loot table: {"condition": "forge:loot_table_id", "loot_table_id": "minecraft:chests/..."}. */
public record LootTableIdCondition(ResourceLocation targetLootTableId) implements LootItemCondition {
    public static final Codec<LootTableIdCondition> CODEC = json -> new LootTableIdCondition(new ResourceLocation(
            Codec.STRING.parseJson(Codec.require(json.getAsJsonObject(), "loot_table_id"))));

    @Override
    public boolean test(LootContext context) {
        return targetLootTableId.equals(context.getQueriedLootTableId());
    }
}
