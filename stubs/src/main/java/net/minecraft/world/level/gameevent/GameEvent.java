// Stand-in for Minecraft (game events heard by sculk and the like): not the real code, only what the mod uses.
package net.minecraft.world.level.gameevent;

/** A named game event; levels record the ones emitted. */
public class GameEvent {
    /** A block was destroyed. */
    public static final GameEvent f_157794_ = new GameEvent("block_destroy");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "GameEvent{" + name + "}";
    }
}
