// Stand-in for Forge events (BuildCreativeModeTabContentsEvent): not the real code, only what the mod uses.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus once per creative tab; entries accepted here are the tab's contents. */
public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    /** accept(ItemStack): adds one stack. */
    public void m_246342_(ItemStack stack) {
        if (stack == null) {
            throw new IllegalArgumentException("Null stack in creative tab " + tabKey.m_135782_());
        }
        entries.add(stack);
    }

    /** accept(ItemLike): adds a stack of one of the item. */
    public void m_246326_(ItemLike item) {
        m_246342_(new ItemStack(item));
    }

    /** The entries accepted so far, in order. */
    public List<ItemStack> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
