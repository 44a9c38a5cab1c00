// Stand-in for Minecraft (boss bar): not the real code, only what the mod uses.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

/** A boss bar: name, colour, overlay style and progress (0..1). */
public abstract class BossEvent {
    private Component name;
    private BossBarColor color;
    private BossBarOverlay overlay;
    private float progress = 1.0F;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public Component getName() {
        return name;
    }

    /** setName */
    public void m_6456_(Component name) {
        this.name = name;
    }

    public BossBarColor getColor() {
        return color;
    }

    /** setColor */
    public void m_6451_(BossBarColor color) {
        this.color = color;
    }

    public float getProgress() {
        return progress;
    }

    /** setProgress (clamped to 0..1) */
    public void m_142711_(float progress) {
        this.progress = Math.max(0.0F, Math.min(1.0F, progress));
    }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
