// Stand-in for Minecraft (how a block is drawn): not the real code, only what the mod uses.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
