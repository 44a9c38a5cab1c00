// Stand-in for Minecraft (the base of every entity): not the real code, only what the mod uses.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * An entity: id, position, hitbox from its type's size, velocity, yaw/pitch, synced data and NBT.
 * On a server level each tick moves it by its velocity with gravity, block collisions and friction.
 * Yaw follows the mod's reading: 0 faces -Z (north) and 90 faces +X (east).
 */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final EntityType<?> type;
    private Level level;
    private final int id;
    /** random */
    protected final RandomSource f_19796_;
    /** tickCount */
    public int f_19797_;
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** hasImpulse: velocity was set from outside this tick; walking input leaves it alone once. */
    public boolean f_19812_;
    /** hurtMarked: velocity changed and would be sent to clients. */
    public boolean f_19864_;
    /** fallDistance */
    public float f_19789_;
    /** invulnerableTime: counts down each tick (set after a hit). */
    public int f_19802_;
    /** yRotO: the yaw of the previous tick. */
    public float f_19859_;

    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private final float width;
    private final float height;
    protected float maxUpStep = 0.6F;
    private boolean onGround;
    public boolean horizontalCollision;
    private boolean removed;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean silent;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private Component customName;
    private double walkDistance;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.id = NEXT_ID.getAndIncrement();
        this.f_19796_ = level == null ? RandomSource.create()
                : RandomSource.create(((long) level.f_46441_.m_188503_(Integer.MAX_VALUE) << 31) ^ id);
        this.width = type == null ? 0.6F : type.getWidth();
        this.height = type == null ? 1.8F : type.getHeight();
        this.f_19804_ = new SynchedEntityData(this);
        setPos(0, 0, 0);
        this.m_8097_();
    }

    /** defineSynchedData: subclasses define their slots here (called from the constructor). */
    protected void m_8097_() {
    }

    public EntityType<?> getType() {
        return type;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    public int getId() {
        return id;
    }

    /** level() */
    public Level m_9236_() {
        return level;
    }

    /** Moves the entity to another level object (the level's add does this). */
    public void setLevel(Level level) {
        this.level = level;
    }

    // ---- position, size, motion, rotation ----

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition: the block containing the feet. */
    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    /** Places the entity (feet at y, centred on x/z) and moves its hitbox along. */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        double w = width / 2.0;
        this.bb = new AABB(x - w, y, z - w, x + w, y + height, z + w);
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        setPos(x, y, z);
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return bb;
    }

    /** getBbWidth */
    public float m_20205_() {
        return width;
    }

    /** getBbHeight */
    public float m_20206_() {
        return height;
    }

    /** getEyeHeight: 0.85 of the height. */
    public float m_20192_() {
        return height * 0.85F;
    }

    /** getEyeY */
    public double m_20188_() {
        return y + m_20192_();
    }

    /** getRandomX(scale): x plus up to scale half-widths either way. */
    public double m_20208_(double scale) {
        return x + width * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    /** getRandomY: somewhere between the feet and the top. */
    public double m_20187_() {
        return y + height * f_19796_.m_188500_();
    }

    /** getRandomZ(scale) */
    public double m_20262_(double scale) {
        return z + width * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    /** getDeltaMovement: the velocity in blocks per tick. */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
    }

    /** getLookAngle: the unit vector of yaw and pitch (yaw 0 = -Z, 90 = +X; positive pitch looks down). */
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        double c = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * c, -Math.sin(pitch), -Math.cos(yaw) * c);
    }

    /** The yaw (in this stand-in's reading) that faces along the given horizontal direction. */
    public static float yawFor(double dx, double dz) {
        return (float) Math.toDegrees(Math.atan2(dx, -dz));
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** setMaxUpStep: how high the entity walks up without jumping. */
    public void m_274367_(float step) {
        this.maxUpStep = step;
    }

    public float maxUpStep() {
        return maxUpStep;
    }

    /** distanceTo (between the feet positions). */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- flags ----

    /** isInvulnerable */
    public boolean m_20147_() {
        return invulnerable;
    }

    /** setInvulnerable */
    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** setSilent: a silent entity plays no sounds of its own. */
    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    /** isShiftKeyDown (sneaking) */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    /** isSprinting */
    public boolean m_20142_() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** fireImmune: from the type unless overridden. */
    public boolean m_5825_() {
        return type != null && type.fireImmune();
    }

    /** The stand-in has no fluids, so nothing is ever in water. */
    public boolean isInWater() {
        return false;
    }

    /** isPushable */
    public boolean m_6094_() {
        return false;
    }

    /** isPickable */
    public boolean m_6087_() {
        return false;
    }

    /** canBeCollidedWith */
    public boolean m_5829_() {
        return false;
    }

    /** isAlliedTo: no teams in the stand-in. */
    public boolean m_7307_(Entity other) {
        return false;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Takes the entity out of its level for good. */
    public void discard() {
        if (!removed) {
            removed = true;
            if (level != null) {
                level.removeEntity(this);
            }
        }
    }

    /** discard */
    public void m_146870_() {
        discard();
    }

    /** Called by the level once the entity is in it. */
    public void onAddedToLevel() {
    }

    /** getName: the custom name, or the type id. */
    public Component m_7755_() {
        if (customName != null) {
            return customName;
        }
        return Component.m_237113_(type == null ? getClass().getSimpleName() : type.getId());
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    // ---- sounds, items, events ----

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    /** playSound at the entity (nothing if silent). */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent && sound != null) {
            level.m_6263_(null, x, y, z, sound, getSoundSource(), volume, pitch);
        }
    }

    /** playStepSound: the stand-in's blocks have no sounds. */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    /** spawnAtLocation: an item entity with the stack at the entity's feet, added to the level. */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack == null || stack.isEmpty() || level.m_5776_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    /** handleEntityEvent: what a client does on a broadcast entity event. */
    public void m_7822_(byte id) {
    }

    /** startSeenByPlayer: the player now tracks this entity. */
    public void m_6457_(ServerPlayer player) {
    }

    /** stopSeenByPlayer */
    public void m_6452_(ServerPlayer player) {
    }

    /** push: other touches this entity; both are moved apart a little if pushable. */
    public void m_7334_(Entity other) {
        double dx = x - other.x;
        double dz = z - other.z;
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) {
            return;
        }
        double len = Math.sqrt(dx * dx + dz * dz);
        double px = dx / len * 0.05;
        double pz = dz / len * 0.05;
        if (m_6094_()) {
            m_20256_(deltaMovement.m_82520_(px, 0, pz));
        }
        if (other.m_6094_()) {
            other.m_20256_(other.deltaMovement.m_82520_(-px, 0, -pz));
        }
    }

    // ---- ticking and movement ----

    /** tick: counts the tick; on a server level also does the server step (AI for mobs, then moving). */
    public void m_8119_() {
        f_19859_ = yRot;
        f_19797_++;
        if (f_19802_ > 0) {
            f_19802_--;
        }
        if (!level.m_5776_()) {
            serverStep();
        }
    }

    /** The server half of a tick: moving. LivingEntity adds effects and AI before it. */
    protected void serverStep() {
        travel();
    }

    /** Gravity, moving with collisions, then friction (0.6 on the ground, 0.91 in the air). */
    protected void travel() {
        if (!noGravity) {
            deltaMovement = deltaMovement.m_82520_(0, -0.08, 0);
        }
        move(deltaMovement);
        Vec3 v = deltaMovement;
        double f = onGround ? 0.6 : 0.91;
        deltaMovement = new Vec3(v.f_82479_ * f, v.f_82480_ * (noGravity ? 0.91 : 0.98), v.f_82481_ * f);
        f_19812_ = false;
    }

    /**
     * Moves by the motion, stopping at blocks with collision (stepping up to maxUpStep when walking into
     * a ledge); sets onGround and horizontalCollision and zeroes the velocity on each blocked axis.
     */
    public void move(Vec3 motion) {
        double wantX = motion.f_82479_, wantY = motion.f_82480_, wantZ = motion.f_82481_;
        double[] d = clip(bb, wantX, wantY, wantZ);
        boolean blockedH = d[0] != wantX || d[2] != wantZ;
        if (blockedH && maxUpStep > 0 && (onGround || wantY < 0 && d[1] != wantY)) {
            double[] up = clip(bb, 0, maxUpStep, 0);
            AABB raised = bb.m_82386_(0, up[1], 0);
            double[] across = clip(raised, wantX, 0, wantZ);
            double[] down = clip(raised.m_82386_(across[0], 0, across[2]), 0, -up[1] + Math.min(0, wantY), 0);
            if (across[0] * across[0] + across[2] * across[2] > d[0] * d[0] + d[2] * d[2] + 1e-7) {
                d = new double[] {across[0], up[1] + down[1], across[2]};
            }
        }
        AABB box = bb.m_82386_(d[0], d[1], d[2]);
        double oldY = y;
        x = (box.f_82288_ + box.f_82291_) / 2.0;
        y = box.f_82289_;
        z = (box.f_82290_ + box.f_82293_) / 2.0;
        bb = box;
        horizontalCollision = d[0] != wantX || d[2] != wantZ;
        onGround = wantY < 0 && d[1] > wantY;
        Vec3 v = deltaMovement;
        deltaMovement = new Vec3(d[0] != wantX ? 0 : v.f_82479_, d[1] != wantY ? 0 : v.f_82480_,
                d[2] != wantZ ? 0 : v.f_82481_);
        BlockPos below = BlockPos.containing(x, y - 0.2, z);
        m_7840_(y - oldY, onGround, level.m_8055_(below), below);
        if (onGround) {
            walkDistance += Math.sqrt(d[0] * d[0] + d[2] * d[2]);
            if (walkDistance > 1.0) {
                walkDistance = 0;
                m_7355_(below, level.m_8055_(below));
            }
        }
    }

    /** checkFallDamage: adds up the fall and clears it on landing (the stand-in deals no fall damage). */
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            f_19789_ = 0.0F;
        } else if (y < 0) {
            f_19789_ -= (float) y;
        }
    }

    /** The motion that fits: Y first, then X, then Z, each stopped at the first block box in the way. */
    private double[] clip(AABB box, double dx, double dy, double dz) {
        List<AABB> blocks = blockBoxes(box.m_82369_(new Vec3(dx, dy, dz)));
        for (AABB b : blocks) {
            if (overlaps(box.f_82288_, box.f_82291_, b.f_82288_, b.f_82291_)
                    && overlaps(box.f_82290_, box.f_82293_, b.f_82290_, b.f_82293_)) {
                dy = clipAxis(dy, box.f_82289_, box.f_82292_, b.f_82289_, b.f_82292_);
            }
        }
        box = box.m_82386_(0, dy, 0);
        for (AABB b : blocks) {
            if (overlaps(box.f_82289_, box.f_82292_, b.f_82289_, b.f_82292_)
                    && overlaps(box.f_82290_, box.f_82293_, b.f_82290_, b.f_82293_)) {
                dx = clipAxis(dx, box.f_82288_, box.f_82291_, b.f_82288_, b.f_82291_);
            }
        }
        box = box.m_82386_(dx, 0, 0);
        for (AABB b : blocks) {
            if (overlaps(box.f_82288_, box.f_82291_, b.f_82288_, b.f_82291_)
                    && overlaps(box.f_82289_, box.f_82292_, b.f_82289_, b.f_82292_)) {
                dz = clipAxis(dz, box.f_82290_, box.f_82293_, b.f_82290_, b.f_82293_);
            }
        }
        return new double[] {dx, dy, dz};
    }

    private static boolean overlaps(double min1, double max1, double min2, double max2) {
        return max1 > min2 + 1e-7 && min1 < max2 - 1e-7;
    }

    private static double clipAxis(double d, double min, double max, double bMin, double bMax) {
        if (d > 0 && max <= bMin + 1e-7) {
            return Math.min(d, bMin - max);
        }
        if (d < 0 && min >= bMax - 1e-7) {
            return Math.max(d, bMax - min);
        }
        return d;
    }

    private List<AABB> blockBoxes(AABB area) {
        List<AABB> out = new ArrayList<>();
        int x0 = (int) Math.floor(area.f_82288_ - 1e-7), x1 = (int) Math.floor(area.f_82291_ + 1e-7);
        int y0 = (int) Math.floor(area.f_82289_ - 1e-7), y1 = (int) Math.floor(area.f_82292_ + 1e-7);
        int z0 = (int) Math.floor(area.f_82290_ - 1e-7), z1 = (int) Math.floor(area.f_82293_ + 1e-7);
        if (!level.hasBlocksIn(x0, y0, z0, x1, y1, z1)) {
            return out;
        }
        for (int bx = x0; bx <= x1; bx++) {
            for (int by = y0; by <= y1; by++) {
                for (int bz = z0; bz <= z1; bz++) {
                    BlockPos p = new BlockPos(bx, by, bz);
                    if (level.m_8055_(p).hasCollision()) {
                        out.add(new AABB(p));
                    }
                }
            }
        }
        return out;
    }

    // ---- saving ----

    /** Writes position, motion, rotation and flags, then the subclass data through m_7380_. */
    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", type == null ? getClass().getSimpleName() : type.getId());
        tag.m_128347_("PosX", x);
        tag.m_128347_("PosY", y);
        tag.m_128347_("PosZ", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        tag.putFloat("FallDistance", f_19789_);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Silent", silent);
        m_7380_(tag);
        return tag;
    }

    /** Reads what save wrote, then the subclass data through m_7378_. */
    public void load(CompoundTag tag) {
        setPos(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        yRot = tag.getFloat("Yaw");
        xRot = tag.getFloat("Pitch");
        f_19789_ = tag.getFloat("FallDistance");
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        noGravity = tag.m_128471_("NoGravity");
        silent = tag.m_128471_("Silent");
        m_7378_(tag);
    }

    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
