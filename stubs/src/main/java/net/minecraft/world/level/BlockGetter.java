// Stand-in for Minecraft (read access to blocks): not the real code, only what the mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Anything blocks can be read from. */
public interface BlockGetter {
    /** getBlockState: the block at the position (air where nothing was set). */
    BlockState m_8055_(BlockPos pos);
}
