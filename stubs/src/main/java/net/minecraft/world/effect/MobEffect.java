// Stand-in for Minecraft (status effect): not the real code, only what the mod uses.
package net.minecraft.world.effect;

/** A kind of status effect: a name and whether it helps or harms. */
public class MobEffect {
    private final String name;
    private final boolean beneficial;

    public MobEffect(String name, boolean beneficial) {
        this.name = name;
        this.beneficial = beneficial;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "MobEffect[" + name + "]";
    }
}
