// Stand-in for Minecraft (particle type): not the real code, only what the mod uses.
package net.minecraft.core.particles;

/** A named kind of particle whose options are of type T. */
public class ParticleType<T extends ParticleOptions> {
    private final String name;

    public ParticleType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
