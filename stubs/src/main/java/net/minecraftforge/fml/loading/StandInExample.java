// Stand-in for the host's start (the example run of the mod): not the real code, only what the mod uses.
package net.minecraftforge.fml.loading;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads the mod, puts a player and a KindPig on a patch of ground in the Overworld and ticks the level. */
public final class StandInExample {
    private static final ResourceLocation KIND_PIG = new ResourceLocation("kindpig", "kindpig");
    private static final int TICKS = 400;

    private StandInExample() {
    }

    public static void main(String[] args) {
        StandInGame game = StandInLoader.load(false);
        ServerLevel level = game.overworld();
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.f_50440_.m_49966_());
            }
        }

        ServerPlayer player = new ServerPlayer(level, "Player");
        player.setPos(0.5, 64, 0.5);
        level.addFreshEntity(player);

        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(KIND_PIG);
        if (type == null) {
            throw new IllegalStateException("The mod registered no entity type " + KIND_PIG);
        }
        Entity pig = type.create(level);
        pig.setPos(3.5, 64, 0.5);
        level.addFreshEntity(pig);

        for (int i = 0; i < TICKS; i++) {
            level.tick();
        }
        float pigHealth = pig instanceof LivingEntity living ? living.m_21223_() : Float.NaN;
        System.out.printf("After %d ticks: KindPig health %.1f (%s), player health %.1f%n", TICKS, pigHealth,
                pig.m_6084_() ? "alive" : "dead", player.m_21223_());
    }
}
