/*
 * Logs a debug line naming each loaded level through KindPigMod.LOGGER, skipping the event when
 * its level is null or when m_5776_ returns true.
 */
package pe.dorsano.kindpig.events;

import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pe.dorsano.kindpig.KindPigMod;

@Mod.EventBusSubscriber(modid = "kindpig", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        if (event.getLevel() != null && !event.getLevel().m_5776_()) {
            KindPigMod.LOGGER.debug("World loaded: " + event.getLevel().toString());
        }
    }

}
