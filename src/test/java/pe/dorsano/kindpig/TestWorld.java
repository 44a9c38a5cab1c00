package pe.dorsano.kindpig;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.StandInGame;
import net.minecraftforge.fml.loading.StandInLoader;

/** Carga el mod una vez (lado cliente, como el juego completo) y prepara niveles con suelo. */
public final class TestWorld {
    private TestWorld() {
    }

    public static StandInGame game() {
        return StandInLoader.load(true);
    }

    /** Nivel nuevo del mundo pedido, con un suelo de 33x33 en y = 63. */
    public static ServerLevel level(ResourceKey<Level> dimension) {
        ServerLevel level = game().newLevel(dimension);
        Block ground = dimension == Level.f_46429_ ? Blocks.NETHERRACK : Blocks.f_50440_;
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                level.setBlock(new BlockPos(x, 63, z), ground.m_49966_());
            }
        }
        return level;
    }

    public static ServerLevel overworld() {
        return level(Level.f_46428_);
    }

    public static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        entity.setPos(x, 64, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level, "Jugador");
        player.setPos(x, 64, z);
        level.addFreshEntity(player);
        return player;
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
