/*
 * Registers the mod's sound events under the "kindpig" namespace through one DeferredRegister.
 * Each public field holds the lazy RegistryObject for one id built by registerSoundEvent.
 */
package pe.dorsano.kindpig.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must stay declared above the sound fields, because static initializers run in source order
     * and registerSoundEvent would otherwise call register on a null SOUND_EVENTS. Entries become
     * available only after SOUND_EVENTS is attached to an event bus, which this class does not do
     * itself.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "kindpig");
    
    // Sonidos de KindPig
    public static final RegistryObject<SoundEvent> KINDPIG_AMBIENT = registerSoundEvent("entity.kindpig.ambient");
    public static final RegistryObject<SoundEvent> KINDPIG_HURT = registerSoundEvent("entity.kindpig.hurt");
    public static final RegistryObject<SoundEvent> KINDPIG_DEATH = registerSoundEvent("entity.kindpig.death");
    public static final RegistryObject<SoundEvent> KINDPIG_ATTACK = registerSoundEvent("entity.kindpig.attack");
    public static final RegistryObject<SoundEvent> KINDPIG_THROW = registerSoundEvent("entity.kindpig.throw");
    public static final RegistryObject<SoundEvent> KINDPIG_GRAB = registerSoundEvent("entity.kindpig.grab");
    public static final RegistryObject<SoundEvent> KINDPIG_EAT = registerSoundEvent("entity.kindpig.eat");
    public static final RegistryObject<SoundEvent> KINDPIG_STEP = registerSoundEvent("entity.kindpig.step");
    public static final RegistryObject<SoundEvent> KINDPIG_ANGRY = registerSoundEvent("entity.kindpig.angry");
    public static final RegistryObject<SoundEvent> KINDPIG_CELEBRATING = registerSoundEvent("entity.kindpig.celebrating");
    
    // Sonidos del Pig Chief
    public static final RegistryObject<SoundEvent> PIG_CHIEF_ATTACK = registerSoundEvent("entity.pig_chief.attack");
    public static final RegistryObject<SoundEvent> PIG_CHIEF_GRAB = registerSoundEvent("entity.pig_chief.grab");
    public static final RegistryObject<SoundEvent> PIG_CHIEF_AMBIENT = registerSoundEvent("entity.pig_chief.ambient");
    public static final RegistryObject<SoundEvent> PIG_CHIEF_HURT = registerSoundEvent("entity.pig_chief.hurt");
    public static final RegistryObject<SoundEvent> PIG_CHIEF_DEATH = registerSoundEvent("entity.pig_chief.death");
    /**
     * Each name string serves as both the registry name and the id path, so every string must be
     * unique. For example, "entity.pig_chief.roar" becomes kindpig:entity.pig_chief.roar.
     */
    public static final RegistryObject<SoundEvent> PIG_CHIEF_ROAR = registerSoundEvent("entity.pig_chief.roar");
    public static final RegistryObject<SoundEvent> PIG_CHIEF_CHARGE = registerSoundEvent("entity.pig_chief.charge");
    public static final RegistryObject<SoundEvent> PIG_CHIEF_ENRAGED = registerSoundEvent("entity.pig_chief.enraged");
    
    /**
     * Builds the id once per call and captures it in the supplier, so the SoundEvent is created
     * only when the register fires.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = new ResourceLocation("kindpig", name);
        // The same name is passed to the DeferredRegister, whose namespace is also "kindpig", so
        // the registry entry and the sound's id always match.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }
}
