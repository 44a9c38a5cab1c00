// Stand-in for GeckoLib (Animation): not the real code, only what the mod uses.
package software.bernie.geckolib.core.animation;

/** One animation of a model's animation file: its name, length in ticks and loop type. */
public record Animation(String name, double length, LoopType loopType) {

    public enum LoopType {
        /** Whatever the animation file says. */
        DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP
    }
}
