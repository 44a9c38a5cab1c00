// Stand-in for Minecraft (height maps): not the real code, only what the mod uses.
package net.minecraft.world.level.levelgen;

/** Height map kinds; spawn placements keep the one they were registered with. */
public class Heightmap {
    public enum Types {
        WORLD_SURFACE, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES, OCEAN_FLOOR
    }
}
