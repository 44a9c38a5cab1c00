// Stand-in for Minecraft (vanilla sound events): not the real code, only what the mod uses.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** The vanilla sounds the mod plays, named after their field. */
public final class SoundEvents {
    private SoundEvents() {
    }

    private static SoundEvent of(String field) {
        // The location's path here is the field's own name, unlike Minecraft, where each field
        // holds the sound's real id.
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", field));
    }

    public static final SoundEvent f_11668_ = of("f_11668_");
    public static final SoundEvent f_11713_ = of("f_11713_");
    public static final SoundEvent f_11871_ = of("f_11871_");
    public static final SoundEvent f_11913_ = of("f_11913_");
    public static final SoundEvent f_11979_ = of("f_11979_");
    public static final SoundEvent f_11988_ = of("f_11988_");
    public static final SoundEvent f_12018_ = of("f_12018_");
    public static final SoundEvent f_12275_ = of("f_12275_");
    public static final SoundEvent f_12313_ = of("f_12313_");
    public static final SoundEvent f_12316_ = of("f_12316_");
    public static final SoundEvent f_12317_ = of("f_12317_");
    public static final SoundEvent f_12321_ = of("f_12321_");
    public static final SoundEvent f_12346_ = of("f_12346_");
    public static final SoundEvent f_12361_ = of("f_12361_");
    public static final SoundEvent f_12519_ = of("f_12519_");
    public static final SoundEvent f_12630_ = of("f_12630_");
}
