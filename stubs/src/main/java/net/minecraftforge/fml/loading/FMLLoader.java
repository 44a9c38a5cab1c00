// Stand-in for Forge FML (FMLLoader): not the real code, only what the mod uses.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    private static final VersionInfo VERSION = new VersionInfo("1.20.1", "47.2.0");
    private static Dist dist = Dist.DEDICATED_SERVER;

    public record VersionInfo(String mcVersion, String forgeVersion) {
    }

    public static VersionInfo versionInfo() {
        return VERSION;
    }

    public static Dist getDist() {
        return dist;
    }

    static void setDist(Dist d) {
        dist = d;
    }
}
