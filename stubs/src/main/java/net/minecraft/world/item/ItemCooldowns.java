// Stand-in for Minecraft (item cooldowns): not the real code, only what the mod uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Per-player cooldowns by item, counted in the player's ticks. */
public class ItemCooldowns {
    private record Cooldown(int start, int end) {
    }

    private final Map<Item, Cooldown> cooldowns = new HashMap<>();
    private int tickCount;

    /** Whether the item is still cooling down. */
    public boolean m_41519_(Item item) {
        return m_41521_(item, 0.0F) > 0.0F;
    }

    /** Fraction of the cooldown still left (1 just after it starts, 0 when over). */
    public float m_41521_(Item item, float partialTicks) {
        Cooldown c = cooldowns.get(item);
        if (c == null) return 0.0F;
        float left = c.end - (tickCount + partialTicks);
        return Math.max(0.0F, Math.min(1.0F, left / (c.end - c.start)));
    }

    /** Starts a cooldown of the given ticks (0 or less removes it). */
    public void m_41524_(Item item, int ticks) {
        if (ticks <= 0) {
            cooldowns.remove(item);
        } else {
            cooldowns.put(item, new Cooldown(tickCount, tickCount + ticks));
        }
    }

    public void removeCooldown(Item item) {
        cooldowns.remove(item);
    }

    /** Advances one tick and drops the finished cooldowns. */
    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c.end <= tickCount);
    }
}
