/*
 * Registers the block entity type for the totem block under the kindpig namespace, tying
 * PigChiefTotemBlockEntity's constructor to ModBlocks.PIG_CHIEF_TOTEM_BLOCK.
 */
package pe.dorsano.kindpig.init;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pe.dorsano.kindpig.block.entity.PigChiefTotemBlockEntity;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "kindpig");

    /**
     * The block is read with get() inside the supplier, so it is resolved only when this registry
     * fires, after Forge has registered blocks.
     */
    public static final RegistryObject<BlockEntityType<PigChiefTotemBlockEntity>> PIGCHIEF_TOTEM_BE =
            BLOCK_ENTITIES.register("pigchief_totem_block", () ->
                    BlockEntityType.Builder.m_155273_(PigChiefTotemBlockEntity::new,
                            ModBlocks.PIG_CHIEF_TOTEM_BLOCK.get()).m_58966_(null));
}
