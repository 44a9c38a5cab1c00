// Stand-in for Minecraft (any_of loot condition): not the real code, only what the mod uses.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;

/** Passes when any of its terms passes: {"condition": "minecraft:any_of", "terms": [ ... ]}. */
public record AnyOfCondition(List<LootItemCondition> terms) implements LootItemCondition {
    public static final Codec<AnyOfCondition> CODEC = json -> new AnyOfCondition(List.of(
            IGlobalLootModifier.LOOT_CONDITIONS_CODEC.parseJson(Codec.require(json.getAsJsonObject(), "terms"))));

    @Override
    public boolean test(LootContext context) {
        for (LootItemCondition term : terms) {
            if (term.test(context)) {
                return true;
            }
        }
        return false;
    }
}
