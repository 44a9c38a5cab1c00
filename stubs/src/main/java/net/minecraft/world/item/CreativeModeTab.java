// Stand-in for Minecraft (creative inventory tab): not the real code, only what the mod uses.
package net.minecraft.world.item;

/** A creative tab; the mod only names vanilla tabs by their keys in CreativeModeTabs. */
public class CreativeModeTab {
}
