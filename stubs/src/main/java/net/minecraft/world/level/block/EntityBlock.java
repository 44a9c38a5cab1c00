// Stand-in for Minecraft (a block that owns a block entity): not the real code, only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Blocks implementing this get a block entity when a level places them. */
public interface EntityBlock {
    /** newBlockEntity: makes the block entity for a block placed at pos (null for none). */
    BlockEntity m_142194_(BlockPos pos, BlockState state);
}
