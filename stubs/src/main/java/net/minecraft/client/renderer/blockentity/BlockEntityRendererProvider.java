// Stand-in for Minecraft client (BlockEntityRendererProvider): not the real code, only what the mod uses.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

/** Makes the renderer of a block entity type. */
@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    /** create */
    BlockEntityRenderer<T> m_173570_(Context context);

    /** What renderers are built with; the stand-in needs nothing in it. */
    class Context {
    }
}
