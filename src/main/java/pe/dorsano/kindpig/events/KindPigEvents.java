/*
 * Reacts to three Forge game-bus events about KindPig entities. When a pig takes damage, its angry
 * timer is set. When a player interacts with a pig while holding Items.f_42619_, its celebrating
 * timer is set and further calls are made on it. When a pig dies, the angry timer is set on the
 * other KindPig entities that the area query returns around the body. The handlers are static and
 * found through the EventBusSubscriber annotation, so they share no state and need no registration
 * call.
 */
package pe.dorsano.kindpig.events;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pe.dorsano.kindpig.entity.KindPig;
import pe.dorsano.kindpig.sound.ModSounds;

@Mod.EventBusSubscriber(modid = "kindpig", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KindPigEvents {

    @SubscribeEvent
    public static void onKindPigAttacked(LivingDamageEvent event) {
        // The damage source is never checked, so falls, fire or any other damage anger the pig
        // just as a hit does.
        if (event.getEntity() instanceof KindPig kindPig) {
            // Volverse enojado por cierto tiempo
            kindPig.setAngryForTicks(200);
            kindPig.m_5496_(ModSounds.KINDPIG_ANGRY.get(), 1.0f, 1.0f);
        }
    }

    @SubscribeEvent
    public static void onPlayerFeedKindPig(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof KindPig kindPig) {
            ItemStack heldItem = event.getItemStack();

            // Si el jugador sostiene una zanahoria
            if (heldItem.m_41720_() == Items.f_42619_) {
                // The item test happens before this check, so the cancellation below applies
                // whether or not m_5776_ is true, while the timer, sound, m_5634_ and stack
                // changes run only when it returns false.
                if (!event.getLevel().m_5776_()) {
                    // Volverse feliz por cierto tiempo
                    kindPig.setCelebratingForTicks(120);
                    kindPig.m_5496_(ModSounds.KINDPIG_CELEBRATING.get(), 1.0f, 1.0f);
                    kindPig.m_5634_(2.0f);

                    // Consumir zanahoria si el jugador no está en modo creativo
                    if (!event.getEntity().m_150110_().f_35937_) {
                        heldItem.m_41774_(1);
                    }
                }
                // Cancelar el evento para evitar otras interacciones
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onKindPigKilled(LivingDeathEvent event) {
        if (event.getEntity() instanceof KindPig deadPig) {
            Level level = deadPig.m_9236_();
            level.m_45976_(
                    KindPig.class,
                    deadPig.m_20191_().m_82400_(10.0)).forEach(nearbyPig -> {
                        // The identity test leaves out the dead pig if the query returns it, so
                        // only the other pigs get the 300-tick angry timer.
                        if (nearbyPig != deadPig) {
                            nearbyPig.setAngryForTicks(300);
                            nearbyPig.m_5496_(ModSounds.KINDPIG_ANGRY.get(), 1.0f, 1.0f);
                        }
                    });
        }
    }
}
