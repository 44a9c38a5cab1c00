/*
 * Adds the mod's tusk and fang items to merchant trade pools through two Forge game-bus events.
 * Villager offers are appended to the per-level lists of two professions, and wandering trader
 * offers go into the generic and rare pools. Each offer is a lambda that is called when offers are
 * generated, so a fresh MerchantOffer or createTrade result is built per call, and the trader
 * argument is ignored.
 */
package pe.dorsano.kindpig.events;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pe.dorsano.kindpig.init.ModItems;
import pe.dorsano.kindpig.items.KindPigTusk;
import pe.dorsano.kindpig.items.NetherKindPigFang;

@Mod.EventBusSubscriber(modid = "kindpig", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModVillagerTrades {

    @SubscribeEvent
    public static void addCustomTrades(VillagerTradesEvent event) {
        if (event.getType() == VillagerProfession.f_35587_) {
            // The map is keyed by merchant level 1 to 5, and Forge fills a list for each level, so
            // adding to get(n) appends to the existing offers rather than replacing them.
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Nivel 1: Colmillo de KindPig
            trades.get(1).add((trader, rand) -> KindPigTusk.createTrade(rand, 1));

            // Nivel 2: Colmillo de KindPig
            trades.get(2).add((trader, rand) -> KindPigTusk.createTrade(rand, 2));

            // Nivel 3: Colmillo de KindPig
            trades.get(3).add((trader, rand) -> KindPigTusk.createTrade(rand, 3));

            // Nivel 4: Colmillo del Nether de KindPig
            trades.get(4).add((trader, rand) -> NetherKindPigFang.createTrade(rand, 1));

            // Nivel 5: Colmillo del Nether de KindPig
            trades.get(5).add((trader, rand) -> NetherKindPigFang.createTrade(rand, 2));
        }

        if (event.getType() == VillagerProfession.f_35589_) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Only level 3 of this second profession gets a trade, and it passes 3 as the second
            // createTrade argument.
            trades.get(3).add((trader, rand) -> NetherKindPigFang.createTrade(rand, 3));
        }
    }

    @SubscribeEvent
    public static void addWanderingTraderTrades(WandererTradesEvent event) {
        List<VillagerTrades.ItemListing> genericTrades = event.getGenericTrades();
        List<VillagerTrades.ItemListing> rareTrades = event.getRareTrades();

        // Trades genéricos para viajero
        genericTrades.add((trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 20),
                new ItemStack(ModItems.KINDPIG_TUSK.get(), 1),
                8, 5, 0.05f));

        // Trades raros para viajero
        rareTrades.add((trader, rand) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 20),
                new ItemStack(ModItems.NETHER_KINDPIG_FANG.get(), 1),
                4, 10, 0.05f));
    }
}
