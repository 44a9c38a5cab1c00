// Stand-in for Minecraft (player abilities): not the real code, only what the mod uses.
package net.minecraft.world.entity.player;

/** What a player may do; f_35937_ is the creative "builds instantly, uses nothing up" flag. */
public class Abilities {
    public boolean f_35937_;
}
