// Stand-in for Minecraft (the server side of a level): not the real code, only what the mod uses.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A server level. Besides Level's tick it keeps which players track which entity: a player within
 * the entity type's tracking range (chunks x 16 blocks) gets m_6457_ once, and m_6452_ once it leaves
 * that range or either of them is gone.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    public ServerLevel(ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
    }

    /** getLevel */
    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** sendParticles(particle, x, y, z, count, dx, dy, dz, speed): recorded; returns the number of players. */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        recordParticles(particle, x, y, z, count, dx, dy, dz, speed);
        return players().size();
    }

    public List<ServerPlayer> serverPlayers() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Player p : players()) {
            if (p instanceof ServerPlayer sp) {
                out.add(sp);
            }
        }
        return out;
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        boolean added = super.addFreshEntity(entity);
        if (added) {
            updateTracking();
        }
        return added;
    }

    @Override
    public void tick() {
        super.tick();
        updateTracking();
    }

    private void updateTracking() {
        List<ServerPlayer> players = serverPlayers();
        for (Entity e : new ArrayList<>(seenBy.keySet())) {
            if (e.isRemoved() || e.m_9236_() != this) {
                for (ServerPlayer p : new ArrayList<>(seenBy.remove(e))) {
                    e.m_6452_(p);
                }
            }
        }
        for (Entity e : getAllEntities()) {
            if (e.isRemoved() || e instanceof ServerPlayer) {
                continue;
            }
            double range = e.getType() == null ? 80.0 : e.getType().clientTrackingRange() * 16.0;
            Set<ServerPlayer> seen = seenBy.computeIfAbsent(e, k -> new HashSet<>());
            for (ServerPlayer p : new ArrayList<>(seen)) {
                if (p.isRemoved() || p.m_9236_() != this || e.m_20280_(p) > range * range) {
                    seen.remove(p);
                    e.m_6452_(p);
                }
            }
            for (ServerPlayer p : players) {
                if (!seen.contains(p) && !p.isRemoved() && e.m_20280_(p) <= range * range) {
                    seen.add(p);
                    e.m_6457_(p);
                }
            }
        }
    }
}
