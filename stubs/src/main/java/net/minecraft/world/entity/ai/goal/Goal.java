// Stand-in for Minecraft (one piece of mob AI): not the real code, only what the mod uses.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** A goal: may start (canUse), keeps running (canContinueToUse), ticks, and holds its control flags. */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse */
    public abstract boolean m_8036_();

    /** canContinueToUse: by default, as long as it could start. */
    public boolean m_8045_() {
        return m_8036_();
    }

    /** start */
    public void m_8056_() {
    }

    /** stop */
    public void m_8041_() {
    }

    /** tick */
    public void m_8037_() {
    }

    /** A running goal may be stopped for a goal of higher priority (smaller number) that needs its flags. */
    public boolean isInterruptable() {
        return true;
    }

    /** setFlags */
    public void m_7021_(EnumSet<Flag> newFlags) {
        flags.clear();
        flags.addAll(newFlags);
    }

    public EnumSet<Flag> getFlags() {
        return flags;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
