// Stand-in for Minecraft (sound category): not the real code, only what the mod uses.
package net.minecraft.sounds;

/** The mixer category a sound plays in. */
public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
