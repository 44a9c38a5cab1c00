// Stand-in for Minecraft (tooltip flag): not the real code, only what the mod uses.
package net.minecraft.world.item;

/** Passed to Item.m_7373_; tells whether advanced tooltips are on. */
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    boolean isAdvanced();
}
