/*
 * Builds one shared FoodProperties constant when the class loads, with values 12 and 1.8f, an
 * extra builder flag and two effects at chance 1.0f.
 */
package pe.dorsano.kindpig;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

// Clase separada para alimentos
public class ModFoods {
    public static final FoodProperties ROAST_HAM = new FoodProperties.Builder()
            .m_38760_(12)
            .m_38758_(1.8f)
            .m_38765_()
            .effect(() -> new MobEffectInstance(MobEffects.f_19601_, 1, 1), 1.0f)
            .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 200, 1), 1.0f)
            .m_38767_();
}
