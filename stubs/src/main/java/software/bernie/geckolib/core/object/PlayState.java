// Stand-in for GeckoLib (PlayState): not the real code, only what the mod uses.
package software.bernie.geckolib.core.object;

/** What an animation handler answers: keep playing, or stop the controller. */
public enum PlayState {
    CONTINUE, STOP
}
