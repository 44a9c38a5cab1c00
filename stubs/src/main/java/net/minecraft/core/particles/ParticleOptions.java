// Stand-in for Minecraft (particle options): not the real code, only what the mod uses.
package net.minecraft.core.particles;

/** What a level is asked to show as a particle: its type plus any data. */
public interface ParticleOptions {
    ParticleType<?> getType();
}
