// Stand-in for Minecraft (block tags): not the real code, only what the mod uses.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * The block tags the mod tests. They start empty: the block host (Blocks) adds its blocks to
 * them with {@link TagKey#add}. Names are inferred from how the mod uses them.
 */
public final class BlockTags {
    private BlockTags() {
    }

    private static TagKey<Block> tag(String name) {
        return TagKey.create(new ResourceLocation("block"), new ResourceLocation(name));
    }

    /** Leaves (natural foliage, grass break sound). */
    public static final TagKey<Block> f_13035_ = tag("leaves");
    /** Flowers (natural foliage). */
    public static final TagKey<Block> f_13041_ = tag("flowers");
    /** Saplings (natural foliage). */
    public static final TagKey<Block> f_13104_ = tag("saplings");
    /** Crops and other natural plant blocks. */
    public static final TagKey<Block> f_13073_ = tag("crops");
    /** Logs (wood break sound; breakable when soft enough). */
    public static final TagKey<Block> f_13106_ = tag("logs");
    /** Dirt-like ground (Overworld spawn ground). */
    public static final TagKey<Block> f_144274_ = tag("dirt");
    /** Plant-like blocks the boss walks through on the surface (two such tags). */
    public static final TagKey<Block> f_278394_ = tag("replaceable_plants");
    public static final TagKey<Block> f_278411_ = tag("replaceable");
}
