// Stand-in for Minecraft (server-side player): not the real code, only what the mod uses.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.player.Player;

/** A player in a server level (what boss bars and entity tracking are sent to). */
public class ServerPlayer extends Player {
    /** The boss bars shown to this player (kept by ServerBossEvent). */
    public final List<BossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }
}
