/*
 * Defines an uncommon-rarity item and a static factory that turns a trade tier into a merchant
 * offer, paying out more Items.f_42616_ for more tusks at higher tiers.
 */
package pe.dorsano.kindpig.items;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.trading.MerchantOffer;

import pe.dorsano.kindpig.init.ModItems;

public class KindPigTusk extends Item {
    public KindPigTusk() {
        super(new Item.Properties()
                .m_41497_(Rarity.UNCOMMON)
                .m_41487_(16));
    }

    /**
     * Each offer takes the tusk stack as its cost and returns the second stack, then sets uses and
     * experience; tier 3, for example, trades 3 tusks for 5 with 8 uses and 10 experience.
     */
    public static MerchantOffer createTrade(RandomSource random, int level) {
        return switch (level) {
            case 1 -> new MerchantOffer(
                    new ItemStack(ModItems.KINDPIG_TUSK.get(), 1),
                    new ItemStack(Items.f_42616_, 1),
                    16, 2, 0.05f
            );
            case 2 -> new MerchantOffer(
                    new ItemStack(ModItems.KINDPIG_TUSK.get(), 2),
                    new ItemStack(Items.f_42616_, 3),
                    12, 5, 0.05f
            );
            case 3 -> new MerchantOffer(
                    new ItemStack(ModItems.KINDPIG_TUSK.get(), 3),
                    new ItemStack(Items.f_42616_, 5),
                    8, 10, 0.05f
            );
            // Any other tier, such as 0 or 4, yields null, so callers must check before adding the
            // offer.
            default -> null;
        };
    }
}
