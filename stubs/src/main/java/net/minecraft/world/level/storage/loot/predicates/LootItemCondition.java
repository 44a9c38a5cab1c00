// Stand-in for Minecraft (loot conditions): not the real code, only what the mod uses.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.LootTableIdCondition;

/**
 * A test on a loot context. JSON form: an object whose "condition" names its type; the known types are
 * "forge:loot_table_id" ({"loot_table_id": id}) and "minecraft:any_of" ({"terms": [conditions]}).
 */
public interface LootItemCondition extends Predicate<LootContext> {
    Map<ResourceLocation, Codec<? extends LootItemCondition>> TYPES = new ConcurrentHashMap<>(Map.of(
            new ResourceLocation("forge", "loot_table_id"), LootTableIdCondition.CODEC,
            new ResourceLocation("minecraft", "any_of"), AnyOfCondition.CODEC));

    /** Decodes one condition by its "condition" type. */
    Codec<LootItemCondition> CODEC = (JsonElement json) -> {
        if (json == null || !json.isJsonObject()) {
            throw new IllegalArgumentException("A loot condition must be a JSON object: " + json);
        }
        ResourceLocation type = new ResourceLocation(Codec.STRING.parseJson(Codec.require(json.getAsJsonObject(), "condition")));
        Codec<? extends LootItemCondition> codec = TYPES.get(type);
        if (codec == null) {
            throw new IllegalArgumentException("Unknown loot condition type " + type);
        }
        return codec.parseJson(json);
    };
}
