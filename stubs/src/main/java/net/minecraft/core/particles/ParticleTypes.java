// Stand-in for Minecraft (vanilla particle types): not the real code, only what the mod uses.
package net.minecraft.core.particles;

/** The vanilla particle types the mod shows, named after their field. */
public final class ParticleTypes {
    private ParticleTypes() {
    }

    /** Block particle, with the block state as data. */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("minecraft:block");
    /** Item particle, with the stack as data. */
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("minecraft:item");
    /** Coloured dust (DustParticleOptions). */
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("minecraft:dust");

    /**
     * Each name here only repeats its field name, whereas the game registers every particle type
     * under its own registry id, so these names do not tell which particle a field is.
     */
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("minecraft:f_123744_");
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("minecraft:f_123745_");
    public static final SimpleParticleType f_123747_ = new SimpleParticleType("minecraft:f_123747_");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("minecraft:f_123748_");
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("minecraft:f_123750_");
    public static final SimpleParticleType f_123756_ = new SimpleParticleType("minecraft:f_123756_");
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("minecraft:f_123759_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("minecraft:f_123762_");
    public static final SimpleParticleType f_123766_ = new SimpleParticleType("minecraft:f_123766_");
    public static final SimpleParticleType f_123767_ = new SimpleParticleType("minecraft:f_123767_");
    public static final SimpleParticleType f_123792_ = new SimpleParticleType("minecraft:f_123792_");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("minecraft:f_123796_");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("minecraft:f_123797_");
    public static final SimpleParticleType f_123798_ = new SimpleParticleType("minecraft:f_123798_");
    public static final SimpleParticleType f_123799_ = new SimpleParticleType("minecraft:f_123799_");
    public static final SimpleParticleType f_123808_ = new SimpleParticleType("minecraft:f_123808_");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("minecraft:f_123809_");
    public static final SimpleParticleType f_123812_ = new SimpleParticleType("minecraft:f_123812_");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("minecraft:f_123813_");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("minecraft:f_175830_");
}
