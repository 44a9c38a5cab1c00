// Stand-in for Minecraft (server-side player): not the real code, only what the mod uses.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/** A player in a server level (what boss bars and entity tracking are sent to). */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }
}
