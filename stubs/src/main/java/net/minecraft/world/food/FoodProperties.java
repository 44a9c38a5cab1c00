// Stand-in for Minecraft (food properties): not the real code, only what the mod uses.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

/** What eating an item gives: hunger points, saturation modifier, effects with their chances. */
public class FoodProperties {
    /** An effect given on eating with the given probability (the supplier is read at eating time). */
    public record PossibleEffect(Supplier<MobEffectInstance> effect, float probability) {
    }

    private final int nutrition;
    private final float saturationModifier;
    private final boolean meat;
    private final boolean alwaysEat;
    private final boolean fast;
    private final List<PossibleEffect> effects;

    FoodProperties(int nutrition, float saturationModifier, boolean meat, boolean alwaysEat, boolean fast,
                   List<PossibleEffect> effects) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.meat = meat;
        this.alwaysEat = alwaysEat;
        this.fast = fast;
        this.effects = List.copyOf(effects);
    }

    public int getNutrition() { return nutrition; }
    public float getSaturationModifier() { return saturationModifier; }
    public boolean canAlwaysEat() { return alwaysEat; }
    public boolean isFastFood() { return fast; }
    public List<PossibleEffect> getEffects() { return effects; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean meat;
        private boolean alwaysEat;
        private boolean fast;
        private final List<PossibleEffect> effects = new ArrayList<>();

        /** Hunger points restored. */
        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        /** Saturation modifier: saturation gained is nutrition * modifier * 2. */
        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        /** Marks the food as meat. */
        public Builder m_38757_() {
            this.meat = true;
            return this;
        }

        /** Can be eaten even when not hungry. */
        public Builder m_38765_() {
            this.alwaysEat = true;
            return this;
        }

        /** Eaten in half the time. */
        public Builder fast() {
            this.fast = true;
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(new PossibleEffect(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturationModifier, meat, alwaysEat, fast, effects);
        }
    }
}
