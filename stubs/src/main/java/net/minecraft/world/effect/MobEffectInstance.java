// Stand-in for Minecraft (active status effect): not the real code, only what the mod uses.
package net.minecraft.world.effect;

/** An effect with a remaining duration in ticks and an amplifier (0 = level I). */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier);
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tickDown() {
        if (duration > 0) {
            duration--;
        }
        return duration > 0;
    }

    /**
     * Merges a new instance of the same effect: a higher amplifier replaces this one, an equal
     * amplifier with a longer duration extends it. Returns true if anything changed.
     */
    public boolean update(MobEffectInstance other) {
        if (other.effect != effect) {
            return false;
        }
        if (other.amplifier > amplifier || (other.amplifier == amplifier && other.duration > duration)) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return effect.getName() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
