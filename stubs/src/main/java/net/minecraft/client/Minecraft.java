// Stand-in for Minecraft client (Minecraft): not the real code, only what the mod uses.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client singleton: the local player, the client level and the open screen. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** player: the local player, or null when none is in a world. */
    public Player f_91074_;
    /** level: the client level, or null. */
    public Level f_91073_;
    /** screen: the open screen, or null. */
    public Screen f_91080_;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** setScreen: the screen stays open until replaced (null closes it). */
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
    }
}
