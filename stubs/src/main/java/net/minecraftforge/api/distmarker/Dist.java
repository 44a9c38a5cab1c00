// Stand-in for Forge (Dist): not the real code, only what the mod uses.
package net.minecraftforge.api.distmarker;

/** The physical side a game runs on. */
public enum Dist {
    CLIENT, DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
