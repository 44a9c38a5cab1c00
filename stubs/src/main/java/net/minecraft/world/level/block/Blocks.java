// Stand-in for Minecraft (the vanilla block constants): not the real code, only what the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * The vanilla blocks the mod names, grouped by the role the mod gives them, plus AIR, STONE, DIRT,
 * NETHERRACK and LEAVES (plain names) for levels and tests. Tag members are added to the TagKey sets here.
 */
public class Blocks {

    public static final Block AIR = make("air", Properties.m_284310_().air());
    /** Ordinary solid blocks, in no tag. */
    public static final Block STONE = make("stone", solid(1.5F));
    public static final Block NETHERRACK = make("netherrack", solid(0.4F));
    /** Dirt, in the dirt tag BlockTags.f_144274_. */
    public static final Block DIRT = make("dirt", solid(0.5F));
    /** Leaves, in the leaves tag BlockTags.f_13035_. */
    public static final Block LEAVES = make("leaves", solid(0.2F));

    /** The three Nether floor blocks KindPig refuses to spawn on. */
    public static final Block f_49991_ = make("nether_refused_1", solid(100.0F));
    public static final Block f_50083_ = make("nether_refused_2", solid(0.5F));
    public static final Block f_50084_ = make("nether_refused_3", solid(0.5F));

    /** The two Overworld ground blocks KindPig spawns on besides the dirt tag. */
    public static final Block f_50440_ = make("overworld_ground_1", solid(0.6F));
    public static final Block f_50599_ = make("overworld_ground_2", solid(0.5F));

    /** Soft plants and foliage (no collision, break instantly, replaceable). */
    public static final Block f_50034_ = make("foliage_1", plant());
    public static final Block f_50359_ = make("foliage_2", plant());
    public static final Block f_50035_ = make("foliage_3", plant());
    public static final Block f_50360_ = make("foliage_4", plant());
    public static final Block f_50036_ = make("foliage_5", plant());
    public static final Block f_50191_ = make("foliage_6", plant());
    public static final Block f_152475_ = make("foliage_7", plant());
    public static final Block f_50072_ = make("foliage_8", plant());
    public static final Block f_50073_ = make("foliage_9", plant());
    public static final Block f_50128_ = make("foliage_10", plant());
    public static final Block f_50130_ = make("foliage_11", plant());

    /** Natural solid blocks KindPig breaks while chasing. */
    public static final Block f_50700_ = make("natural_1", solid(1.0F));
    public static final Block f_50691_ = make("natural_2", solid(1.0F));
    public static final Block f_50654_ = make("natural_3", solid(1.0F));
    public static final Block f_50693_ = make("natural_4", solid(1.0F));
    public static final Block f_50694_ = make("natural_5", solid(1.0F));
    public static final Block f_50702_ = make("natural_6", solid(1.0F));
    public static final Block f_50704_ = make("natural_7", solid(1.0F));

    /** Blocks the Pig Chief never breaks; all unbreakable. */
    public static final Block f_50752_ = make("protected_1", solid(-1.0F));
    public static final Block f_50080_ = make("protected_2", solid(-1.0F));
    public static final Block f_50258_ = make("protected_3", solid(-1.0F));
    public static final Block f_50257_ = make("protected_4", solid(-1.0F));
    public static final Block f_50142_ = make("protected_5", solid(-1.0F));
    public static final Block f_50085_ = make("protected_6", solid(-1.0F));
    public static final Block f_50446_ = make("protected_7", solid(-1.0F));

    static {
        BlockTags.f_144274_.add(DIRT);
        BlockTags.f_13035_.add(LEAVES);
    }

    private static Properties solid(float strength) {
        return Properties.m_284310_().m_60978_(strength);
    }

    private static Properties plant() {
        return Properties.m_284310_().noCollission().replaceable();
    }

    private static Block make(String name, Properties properties) {
        Block block = new Block(properties);
        block.name = name;
        return block;
    }
}
