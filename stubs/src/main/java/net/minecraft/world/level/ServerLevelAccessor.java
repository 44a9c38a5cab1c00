// Stand-in for Minecraft (a server level seen through an interface): not the real code, only what the mod uses.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

/** A level accessor that can hand out its server level. */
public interface ServerLevelAccessor extends LevelAccessor {
    /** getLevel: the server level behind this accessor. */
    ServerLevel m_6018_();
}
