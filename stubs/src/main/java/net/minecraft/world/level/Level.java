// Stand-in for Minecraft (a world: blocks, entities, time): not the real code, only what the mod uses.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

/**
 * A level: side flag, seeded random, game time, dimension key, entities by id, blocks in a map (air
 * elsewhere) with their block entities. Sounds, particles, level/entity/game events and explosions are
 * recorded in the public lists (each keeps its most recent entries). tick() advances the game time and
 * ticks every entity that is not removed.
 */
public class Level implements LevelAccessor {
    private static final ResourceLocation DIMENSION_REGISTRY = new ResourceLocation("minecraft", "dimension");
    /** The Overworld key. */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(DIMENSION_REGISTRY,
            new ResourceLocation("minecraft", "overworld"));
    /** The Nether key. */
    public static final ResourceKey<Level> f_46429_ = ResourceKey.create(DIMENSION_REGISTRY,
            new ResourceLocation("minecraft", "the_nether"));
    /** The End key. */
    public static final ResourceKey<Level> f_46430_ = ResourceKey.create(DIMENSION_REGISTRY,
            new ResourceLocation("minecraft", "the_end"));
    private static final int RECORD_LIMIT = 20000;

    /** random */
    public final RandomSource f_46441_;
    /** isClientSide */
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private long gameTime;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
    private final DamageSources damageSources = new DamageSources();

    /** Played sounds: {Player except (or null), Double x, Double y, Double z, SoundEvent, SoundSource, Float volume, Float pitch}. */
    public final List<Object[]> sounds = new ArrayList<>();
    /** Particles: {ParticleOptions, Double x, y, z, Integer count, Double dx, dy, dz, Double speed}. */
    public final List<Object[]> particles = new ArrayList<>();
    /** Level events: {Integer type, BlockPos, Integer data}. */
    public final List<Object[]> levelEvents = new ArrayList<>();
    /** Entity events: {Entity, Byte id}. */
    public final List<Object[]> entityEvents = new ArrayList<>();
    /** Game events: {Entity (or null), GameEvent, BlockPos}. */
    public final List<Object[]> gameEvents = new ArrayList<>();
    /** Explosions: {Entity source (or null), Double x, y, z, Float radius, ExplosionInteraction}. */
    public final List<Object[]> explosions = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.create(seed);
    }

    /** How much a level breaks blocks when something explodes. */
    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    /** isClientSide */
    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long time) {
        this.gameTime = time;
    }

    /** damageSources */
    public DamageSources m_269111_() {
        return damageSources;
    }

    /** Advances the game time by one and ticks each entity that is not removed. */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities.values())) {
            if (!e.isRemoved()) {
                e.m_8119_();
            }
        }
    }

    // ---- entities ----

    /** Puts the entity in this level; false if it was removed or is already here. */
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.containsKey(entity.m_19879_())) {
            return false;
        }
        entity.setLevel(this);
        entities.put(entity.m_19879_(), entity);
        entity.onAddedToLevel();
        return true;
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        return addFreshEntity(entity);
    }

    /** Takes the entity out (Entity.discard calls this). */
    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_());
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    /** getEntity(id), or null. */
    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    /** The players in this level. */
    public List<Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (e instanceof Player p) {
                out.add(p);
            }
        }
        return out;
    }

    /** getEntitiesOfClass(class, box, predicate): entities (removed ones excluded) whose box meets it. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities.values())) {
            if (type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box)) {
                T t = type.cast(e);
                if (predicate.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** getEntitiesOfClass(class, box) */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    // ---- blocks ----

    /** getBlockState (air where nothing was set). */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : Blocks.AIR.m_49966_();
    }

    public BlockState getBlockState(BlockPos pos) {
        return m_8055_(pos);
    }

    /**
     * setBlock(pos, state, flags): stores the state (air clears the spot). A block entity of the old
     * block goes; a block that is an EntityBlock gets its new block entity.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.immutable();
        BlockState old = m_8055_(key);
        if (old == state) {
            return false;
        }
        BlockEntity oldBe = blockEntities.remove(key);
        if (oldBe != null) {
            oldBe.setRemoved();
        }
        if (state.m_60795_()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
            minX = Math.min(minX, key.m_123341_());
            minY = Math.min(minY, key.m_123342_());
            minZ = Math.min(minZ, key.m_123343_());
            maxX = Math.max(maxX, key.m_123341_());
            maxY = Math.max(maxY, key.m_123342_());
            maxZ = Math.max(maxZ, key.m_123343_());
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntity be = eb.m_142194_(key, state);
                if (be != null) {
                    be.setLevel(this);
                    blockEntities.put(key, be);
                }
            }
        }
        return true;
    }

    public boolean setBlock(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** Whether any block was ever set inside the given inclusive block range (a quick test for movement). */
    public boolean hasBlocksIn(int x0, int y0, int z0, int x1, int y1, int z1) {
        return !blocks.isEmpty() && x1 >= minX && x0 <= maxX && y1 >= minY && y0 <= maxY && z1 >= minZ && z0 <= maxZ;
    }

    /** isEmptyBlock: air there. */
    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /**
     * destroyBlock(pos, drop, breaker): sets air, records level event 2001 and, if drop, puts the
     * block's item (when it has one) in the level at the block's centre. False for air.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        m_46796_(2001, pos, 0);
        if (drop && !m_5776_()) {
            Item item = state.m_60734_().asItem();
            if (item != null) {
                addFreshEntity(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                        pos.m_123343_() + 0.5, new ItemStack(item)));
            }
        }
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** canSeeSky: no block with collision at or above the position. */
    public boolean m_45527_(BlockPos pos) {
        if (blocks.isEmpty() || pos.m_123342_() > maxY) {
            return true;
        }
        for (int y = pos.m_123342_(); y <= maxY; y++) {
            if (m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).hasCollision()) {
                return false;
            }
        }
        return true;
    }

    /** The light at a position: 15 under open sky, else the light the block there gives off. */
    public int m_46803_(BlockPos pos) {
        return m_45527_(pos) ? 15 : m_8055_(pos).getLightEmission();
    }

    // ---- sounds, particles, events ----

    private static void record(List<Object[]> list, Object... entry) {
        list.add(entry);
        if (list.size() > RECORD_LIMIT) {
            list.subList(0, RECORD_LIMIT / 2).clear();
        }
    }

    /** playSound(except, x, y, z, sound, source, volume, pitch) */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        record(sounds, except, x, y, z, sound, source, volume, pitch);
    }

    /** playSound(except, pos, sound, source, volume, pitch): at the block's centre. */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume,
                pitch);
    }

    /** addParticle: one particle with a velocity. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        record(particles, particle, x, y, z, 1, dx, dy, dz, 0.0);
    }

    protected void recordParticles(ParticleOptions particle, double x, double y, double z, int count, double dx,
            double dy, double dz, double speed) {
        record(particles, particle, x, y, z, count, dx, dy, dz, speed);
    }

    /** levelEvent(type, pos, data) */
    public void m_46796_(int type, BlockPos pos, int data) {
        record(levelEvents, type, pos, data);
    }

    /** broadcastEntityEvent(entity, id): what clients would get (recorded only). */
    public void m_7605_(Entity entity, byte id) {
        record(entityEvents, entity, id);
    }

    /** gameEvent(entity, event, pos) */
    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) {
        record(gameEvents, entity, event, pos);
    }

    /** explode(source, x, y, z, radius, interaction): recorded; the stand-in neither hurts nor breaks anything. */
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        record(explosions, source, x, y, z, radius, interaction);
    }

    /** Plain block helper for tests and the loader: the default state of the block. */
    public boolean setBlock(BlockPos pos, Block block) {
        return setBlock(pos, block.m_49966_());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + dimension.m_135782_() + (f_46443_ ? ", client" : "") + "]";
    }
}
