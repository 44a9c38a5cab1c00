// Stand-in for Minecraft (the vanilla attributes): not the real code, only what the mod uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

/** The attributes the mod reads and sets. */
public class Attributes {
    /** Max health. */
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0);
    /** Follow range: how far a mob looks for targets. */
    public static final Attribute f_22277_ = new Attribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0);
    /** Knockback resistance (1 = immune). */
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0);
    /** Movement speed (blocks per tick at speed modifier 1). */
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0);
    /** Attack damage. */
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0);
    /** Attack knockback. */
    public static final Attribute f_22282_ = new Attribute("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0);
    /** Attack speed. */
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0);
    /** Armor (kept as a value; the stand-in's damage does not subtract it). */
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor", 0.0, 0.0, 30.0);
    /** Armor toughness (kept as a value only). */
    public static final Attribute f_22285_ = new Attribute("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0);
    /** A further attribute KindPig sets to 1.0; only kept as a value. */
    public static final Attribute f_22288_ = new Attribute("attribute.name.f_22288_", 0.0, 0.0, 2.0);

    /** Every attribute above (the base of a living entity without a kept supplier). */
    public static final List<Attribute> ALL = List.of(f_22276_, f_22277_, f_22278_, f_22279_, f_22281_, f_22282_,
            f_22283_, f_22284_, f_22285_, f_22288_);
}
