// Stand-in for GeckoLib (entry point): not the real code, only what the mod uses.
package software.bernie.geckolib;

/** GeckoLib must be initialized (by the mod's constructor) before anything is rendered. */
public final class GeckoLib {
    public static final String MOD_ID = "geckolib";
    private static volatile boolean initialized;

    private GeckoLib() {
    }

    public static synchronized void initialize() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
