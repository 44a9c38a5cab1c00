// Stand-in for Forge FML (FMLLoader): not the real code, only what the mod uses.
package net.minecraftforge.fml.loading;

public class FMLLoader {
    private static final VersionInfo VERSION = new VersionInfo("1.20.1", "47.2.0");

    public record VersionInfo(String mcVersion, String forgeVersion) {
    }

    public static VersionInfo versionInfo() {
        return VERSION;
    }
}
