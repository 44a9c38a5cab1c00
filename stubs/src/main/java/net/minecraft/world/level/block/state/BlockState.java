// Stand-in for Minecraft (a block in a given state): not the real code, only what the mod uses.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

/** The stand-in blocks have one state each; the state answers from its block's settings. */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(Block) */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** is(TagKey): membership in a block tag. */
    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(block);
    }

    /** isAir */
    public boolean m_60795_() {
        return block.properties().isAir;
    }

    /** A full solid cube at that position (no plants, no see-through blocks, no air). */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        BlockBehaviour.Properties p = block.properties();
        return !p.isAir && p.hasCollision && p.canOcclude;
    }

    /** getDestroySpeed: the hardness (-1 for unbreakable). */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.properties().destroyTime;
    }

    /** canBeReplaced: placing a block here may overwrite this one. */
    public boolean m_247087_() {
        return block.properties().replaceable;
    }

    /** Entities stand on and bump into this block. */
    public boolean hasCollision() {
        return block.properties().hasCollision;
    }

    public int getLightEmission() {
        return block.properties().lightEmission.applyAsInt(this);
    }

    @Override
    public String toString() {
        return "BlockState{" + block + "}";
    }
}
