// Stand-in for Minecraft (a level seen through an interface): not the real code, only what the mod uses.
package net.minecraft.world.level;

/** What events and spawn rules see of a level. */
public interface LevelAccessor extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();
}
