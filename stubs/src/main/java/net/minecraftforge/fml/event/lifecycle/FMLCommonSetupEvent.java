// Stand-in for Forge FML (FMLCommonSetupEvent): not the real code, only what the mod uses.
package net.minecraftforge.fml.event.lifecycle;

/** Posted on the mod bus after registration, on both sides. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
