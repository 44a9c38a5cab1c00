// Stand-in for Minecraft (hand): not the real code, only what the mod uses.
package net.minecraft.world;

/** Which hand acts. */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
