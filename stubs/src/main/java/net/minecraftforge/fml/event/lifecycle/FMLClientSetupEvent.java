// Stand-in for Forge FML (FMLClientSetupEvent): not the real code, only what the mod uses.
package net.minecraftforge.fml.event.lifecycle;

/** Posted on the mod bus after common setup, only when the client is loaded. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
