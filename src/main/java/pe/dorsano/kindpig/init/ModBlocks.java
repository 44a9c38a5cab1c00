/*
 * Declares the mod's one block, the totem block, through a DeferredRegister, so the block is built
 * only when Forge's block registry fires.
 */
package pe.dorsano.kindpig.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pe.dorsano.kindpig.block.PigChiefTotemBlock;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "kindpig");

    /**
     * The lambda given to m_60953_ ignores the state it receives, so every state of this block
     * yields 7.
     */
    public static final RegistryObject<Block> PIG_CHIEF_TOTEM_BLOCK = BLOCKS.register("pigchief_totem_block",
            () -> new PigChiefTotemBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_)
                    .m_60978_(3.0f)
                    .m_60953_(state -> 7)
                    .m_60955_().m_60999_()));

}
