// Stand-in for Minecraft (a block type): not the real code, only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A block type with a single default state. */
public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState;
    /** A readable name (vanilla constants get theirs from Blocks). */
    String name;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultState = new BlockState(this);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** The block item made for this block (BlockItem records itself in Item.BY_BLOCK), or null. */
    @Override
    public Item asItem() {
        return Item.BY_BLOCK.get(this);
    }

    @Override
    public String toString() {
        return "Block{" + (name != null ? name : getClass().getSimpleName()) + "}";
    }
}
