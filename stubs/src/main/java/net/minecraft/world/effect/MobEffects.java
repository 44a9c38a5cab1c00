// Stand-in for Minecraft (vanilla status effects): not the real code, only what the mod uses.
package net.minecraft.world.effect;

/** The vanilla effects the mod gives, named as inferred from the mod's comments and use. */
public final class MobEffects {
    private MobEffects() {
    }

    public static final MobEffect f_19596_ = new MobEffect("speed", true);
    public static final MobEffect f_19597_ = new MobEffect("slowness", false);
    public static final MobEffect f_19598_ = new MobEffect("haste", true);
    public static final MobEffect f_19600_ = new MobEffect("strength", true);
    public static final MobEffect f_19601_ = new MobEffect("instant_health", true);
    public static final MobEffect f_19604_ = new MobEffect("nausea", false);
    public static final MobEffect f_19605_ = new MobEffect("regeneration", true);
    public static final MobEffect f_19606_ = new MobEffect("resistance", true);
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance", true);
    public static final MobEffect f_19610_ = new MobEffect("blindness", false);
    public static final MobEffect f_19612_ = new MobEffect("hunger", false);
    public static final MobEffect f_19613_ = new MobEffect("weakness", false);
    public static final MobEffect f_19614_ = new MobEffect("poison", false);
    public static final MobEffect f_19615_ = new MobEffect("wither", false);
    public static final MobEffect f_19617_ = new MobEffect("absorption", true);
}
