/*
 * Defines a rare consumable item: right-clicking starts using it, and finishing the use gives the
 * player three timed effects and removes one item unless an ability flag is set. A static factory
 * also builds merchant offers at three tiers, each costing one fang, that pay out more
 * Items.f_42616_ but allow fewer uses as the tier rises.
 */
package pe.dorsano.kindpig.items;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

import pe.dorsano.kindpig.init.ModItems;

public class NetherKindPigFang extends Item {
    public NetherKindPigFang() {
        super(new Item.Properties()
                .m_41497_(Rarity.RARE)
                .m_41487_(8)
                .m_41486_());
    }

    // Clic derecho: empieza a usarlo; al cabo de m_8105_ ticks llega m_5922_
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Only players are affected; any other living entity gets the stack back untouched.
        if (entity instanceof Player player) {
            // Durations are in ticks at 20 per second, so these last 60 s, 30 s and 30 s;
            // amplifier 1 on the second effect is its second level.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1200, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));
            // While the player's f_35937_ ability flag is set, the stack is not shrunk, so the
            // item can be used again.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    public static MerchantOffer createTrade(RandomSource random, int level) {
        return switch (level) {
            // Tier 1 pays 3 for one fang with 12 uses and 5 experience, and tier 3 pays 8 with
            // only 4 uses and 15 experience; any other tier returns null.
            case 1 -> new MerchantOffer(
                    new ItemStack(ModItems.NETHER_KINDPIG_FANG.get(), 1),
                    new ItemStack(Items.f_42616_, 3),
                    12, 5, 0.05f
            );
            case 2 -> new MerchantOffer(
                    new ItemStack(ModItems.NETHER_KINDPIG_FANG.get(), 1),
                    new ItemStack(Items.f_42616_, 5),
                    8, 10, 0.05f
            );
            case 3 -> new MerchantOffer(
                    new ItemStack(ModItems.NETHER_KINDPIG_FANG.get(), 1),
                    new ItemStack(Items.f_42616_, 8),
                    4, 15, 0.05f
            );
            default -> null;
        };
    }
}
