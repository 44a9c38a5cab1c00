// Stand-in for Minecraft (vanilla damage types): not the real code, only what the mod uses.
package net.minecraft.world.damagesource;

/** The damage types the stand-in's damage sources use. */
public final class DamageTypes {
    private DamageTypes() {
    }

    public static final DamageType GENERIC = new DamageType("generic");
    public static final DamageType PLAYER_ATTACK = new DamageType("player");
    public static final DamageType MOB_ATTACK = new DamageType("mob");
    public static final DamageType IN_FIRE = new DamageType("inFire");
    public static final DamageType LAVA = new DamageType("lava");
    public static final DamageType EXPLOSION = new DamageType("explosion");
    public static final DamageType ARROW = new DamageType("arrow");
}
