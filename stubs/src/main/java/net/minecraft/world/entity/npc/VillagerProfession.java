// Stand-in for Minecraft (villager profession): not the real code, only what the mod uses.
package net.minecraft.world.entity.npc;

import java.util.List;

/** A villager job; the professions are constants compared with ==. */
public final class VillagerProfession {
    /** The first profession the mod gives tusk and fang offers (levels 1 to 5). */
    public static final VillagerProfession f_35587_ = new VillagerProfession("f_35587_");
    /** The second profession the mod gives a fang offer (level 3). */
    public static final VillagerProfession f_35589_ = new VillagerProfession("f_35589_");
    public static final VillagerProfession NONE = new VillagerProfession("none");

    /** Every profession, in the order the loader posts VillagerTradesEvent. */
    public static final List<VillagerProfession> ALL = List.of(NONE, f_35587_, f_35589_);

    private final String name;

    public VillagerProfession(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
