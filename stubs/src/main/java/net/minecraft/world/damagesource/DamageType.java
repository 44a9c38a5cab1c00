// Stand-in for Minecraft (damage type): not the real code, only what the mod uses.
package net.minecraft.world.damagesource;

/** A kind of damage, named by its message id; damage type tags list these. */
public final class DamageType {
    private final String msgId;

    public DamageType(String msgId) {
        this.msgId = msgId;
    }

    public String msgId() {
        return msgId;
    }

    @Override
    public String toString() {
        return "DamageType[" + msgId + "]";
    }
}
