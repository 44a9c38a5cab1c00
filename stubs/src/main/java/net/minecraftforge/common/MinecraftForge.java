// Stand-in for Forge (MinecraftForge): not the real code, only what the mod uses.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game (FORGE) bus: gameplay events such as damage, death, interaction and level load. */
    public static final IEventBus EVENT_BUS = new EventBus("forge");
}
