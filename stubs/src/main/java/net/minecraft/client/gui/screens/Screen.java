// Stand-in for Minecraft client (Screen): not the real code, only what the mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** A GUI screen; nothing is drawn. */
public abstract class Screen {
    /** title */
    protected final Component f_96539_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }
}
