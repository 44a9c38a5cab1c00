// Stand-in for Minecraft (data-less particle type): not the real code, only what the mod uses.
package net.minecraft.core.particles;

/** A particle type that carries no data, so it is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String name) {
        super(name);
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }
}
