// Stand-in for Minecraft (vanilla creative tab keys): not the real code, only what the mod uses.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keys of the vanilla creative tabs, compared with ==. Tabs whose role the mod's comments do not
 * give are named after their field.
 */
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");
    public static final ResourceKey<CreativeModeTab> f_256797_ = key("combat");
    public static final ResourceKey<CreativeModeTab> f_256839_ = key("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> f_256869_ = key("tab_256869");
    public static final ResourceKey<CreativeModeTab> f_256788_ = key("tab_256788");
    public static final ResourceKey<CreativeModeTab> f_256791_ = key("tab_256791");

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(new ResourceLocation("minecraft", "creative_mode_tab"),
                new ResourceLocation("minecraft", name));
    }
}
