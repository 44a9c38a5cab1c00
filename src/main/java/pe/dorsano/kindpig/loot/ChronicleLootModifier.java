/*
 * Global loot modifier that, once its conditions pass, may append one book from
 * ModItems.getChronicleBook() to the generated loot. The memoized codec builds instances from
 * their conditions, and doApply rolls the context's random source against a fixed chance.
 */
package pe.dorsano.kindpig.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

import pe.dorsano.kindpig.init.ModItems;

public class ChronicleLootModifier extends LootModifier {

    /**
     * Suppliers.memoize builds the codec on the first get() and returns that same instance
     * afterwards; codecStart reads only the conditions, which go straight to the constructor.
     */
    public static final Supplier<Codec<ChronicleLootModifier>> CODEC = Suppliers.memoize(
            () -> RecordCodecBuilder.create(inst -> codecStart(inst)
                    .apply(inst, ChronicleLootModifier::new))
    );

    private static final float[] CHEST_CHANCES = {
            0.15f,
            0.25f,
            0.20f,
            0.30f,
            0.10f,
            0.35f,
    };

    protected ChronicleLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        float chance = getChanceForChest(context);

        // There are two draws: 0.2 here, then 0.3 below only on a hit, so about 0.2 × 0.3 = 0.06
        // of applications reach the inner branch. Loot without a hit is returned unchanged.
        if (context.m_230907_().m_188501_() < chance) {
            ItemStack chronicle = ModItems.getChronicleBook();

            // Añadir variaciones aleatorizadas
            if (context.m_230907_().m_188501_() < 0.3f) {
                // 30% de probabilidad de marcarlo con un encantamiento vacío
                chronicle.m_41663_(null, 0);
            }

            generatedLoot.add(chronicle);
        }

        return generatedLoot;
    }

    private float getChanceForChest(LootContext context) {
        // Probabilidad fija del 20%
        return 0.2f;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
