/*
 * Client-only listeners on the mod event bus: one logs that client setup ran, the other binds the
 * two mod entity types to their GeckoLib renderers. Dist.CLIENT keeps these handlers from being
 * registered on a dedicated server, which has no rendering classes.
 */
package pe.dorsano.kindpig.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import pe.dorsano.kindpig.KindPigMod;
import pe.dorsano.kindpig.client.renderer.KindPigRenderer;
import pe.dorsano.kindpig.client.renderer.PigChiefRenderer;
import pe.dorsano.kindpig.entity.ModEntities;

@Mod.EventBusSubscriber(modid = "kindpig", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Configuración del cliente para KindPig mod (1.20.1)
        KindPigMod.LOGGER.info("KINDPIG: Configuración de cliente completada para 1.20.1");
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The registry objects are resolved with get() here, which works because this event fires
        // after registries are filled. Each constructor reference serves as the renderer factory
        // and is later called with the renderer context.
        event.registerEntityRenderer(ModEntities.KIND_PIG.get(), KindPigRenderer::new);
        event.registerEntityRenderer(ModEntities.PIG_CHIEF.get(), PigChiefRenderer::new);
        KindPigMod.LOGGER.info("KINDPIG: Renderers registrados (KindPig y PigChief)");
    }
}
