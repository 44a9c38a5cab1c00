// Stand-in for Forge registries (ForgeRegistries): not the real code, only what the mod uses.
package net.minecraftforge.registries;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.loot.IGlobalLootModifier;

/** The game registries, in the order Forge fires their RegisterEvents. Vanilla constants are not in them. */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Keys.BLOCKS);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>(Keys.BLOCK_ENTITY_TYPES);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Keys.ENTITY_TYPES);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Keys.ITEMS);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(Keys.SOUND_EVENTS);
    public static final IForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
            new ForgeRegistry<>(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);

    /** Registration order: blocks, block entity types, entity types, items, sound events, loot modifier serializers. */
    public static final List<IForgeRegistry<?>> ORDER = List.of(BLOCKS, BLOCK_ENTITY_TYPES, ENTITY_TYPES, ITEMS,
            SOUND_EVENTS, GLOBAL_LOOT_MODIFIER_SERIALIZERS);

    /** The registry named by {@code key}, or null. */
    public static IForgeRegistry<?> byKey(ResourceKey<?> key) {
        for (IForgeRegistry<?> r : ORDER) {
            if (r.getRegistryName().equals(key.m_135782_())) {
                return r;
            }
        }
        return null;
    }

    public static class Keys {
        /** The registry that registries themselves are named in. */
        private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

        public static final ResourceKey<IForgeRegistry<Block>> BLOCKS = key("minecraft", "block");
        public static final ResourceKey<IForgeRegistry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = key("minecraft", "block_entity_type");
        public static final ResourceKey<IForgeRegistry<EntityType<?>>> ENTITY_TYPES = key("minecraft", "entity_type");
        public static final ResourceKey<IForgeRegistry<Item>> ITEMS = key("minecraft", "item");
        public static final ResourceKey<IForgeRegistry<SoundEvent>> SOUND_EVENTS = key("minecraft", "sound_event");
        public static final ResourceKey<IForgeRegistry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                key("forge", "global_loot_modifier_serializers");

        private static <T> ResourceKey<IForgeRegistry<T>> key(String namespace, String path) {
            return ResourceKey.create(ROOT, new ResourceLocation(namespace, path));
        }
    }
}
