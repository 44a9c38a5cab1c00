// Stand-in for Minecraft (villager trade tables): not the real code, only what the mod uses.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

/** Holder of the trade listing type. */
public class VillagerTrades {
    /** Makes one offer for a trader each time an offer is rolled (null when it has none). */
    @FunctionalInterface
    public interface ItemListing {
        @Nullable
        MerchantOffer getOffer(Entity trader, RandomSource random);
    }
}
