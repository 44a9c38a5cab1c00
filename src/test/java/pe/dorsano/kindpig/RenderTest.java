package pe.dorsano.kindpig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.function.Consumer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import pe.dorsano.kindpig.block.entity.PigChiefTotemBlockEntity;
import pe.dorsano.kindpig.client.model.KindPigModel;
import pe.dorsano.kindpig.client.model.PigChiefModel;
import pe.dorsano.kindpig.entity.KindPig;
import pe.dorsano.kindpig.entity.ModEntities;
import pe.dorsano.kindpig.entity.boss.PigChief;
import pe.dorsano.kindpig.init.ModBlockEntities;
import pe.dorsano.kindpig.init.ModBlocks;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

class RenderTest {

    // Dibuja la entidad con el renderer que construyó el juego y devuelve la textura usada
    @SuppressWarnings("unchecked")
    private static <T extends Entity & GeoAnimatable> String render(EntityType<T> type, T entity) {
        var renderer = TestWorld.game().entityRenderer(type);
        renderer.m_7392_(entity, 0, 0, new PoseStack(), null, 0xF000F0);
        return ((GeoRenderer<T>) renderer).getLastRender().texture().toString();
    }

    private static String kp(String name) {
        return "kindpig:textures/entity/kindpig/kindpig_" + name + ".png";
    }

    @Test
    void k10_kindPigTexturePerState() {
        // estado -> textura del renderer (que manda) en Overworld y en el Nether, y textura propia del modelo
        Map<Consumer<KindPig>, String[]> cases = Map.of(
                p -> { }, new String[] {"open", "open_nether", "open"},
                p -> p.setEyesClosed(true), new String[] {"close", "close_nether", "open"},
                p -> { p.setEyesClosed(true); p.setAngry(true); }, new String[] {"angry", "angry_nether", "angry"},
                p -> p.setCelebrating(true), new String[] {"celebrating", "celebrating", "celebrating"});
        KindPigModel model = new KindPigModel();
        for (boolean nether : new boolean[] {false, true}) {
            ServerLevel level = TestWorld.level(nether ? Level.f_46429_ : Level.f_46428_);
            cases.forEach((state, expected) -> {
                KindPig pig = TestWorld.spawn(level, ModEntities.KIND_PIG.get(), 0, 0);
                state.accept(pig);
                assertEquals(kp(expected[nether ? 1 : 0]), render(ModEntities.KIND_PIG.get(), pig));
                assertEquals(kp(expected[2]), model.getTextureResource(pig).toString());
            });
        }
    }

    @Test
    void c6_pigChiefTexturePerState() {
        // Parpadeo: el contador que guarda la partida
        Consumer<PigChief> blink = c -> {
            CompoundTag tag = new CompoundTag();
            c.m_7380_(tag);
            tag.m_128405_("BlinkTimer", 6);
            c.m_7378_(tag);
        };
        Map<Consumer<PigChief>, String> cases = Map.of(
                c -> { }, "open",
                blink, "close",
                c -> c.m_21153_(c.m_21233_() / 2), "angry",
                c -> c.setEnraged(true), "angry",
                blink.andThen(c -> c.m_21561_(true)), "angry",
                c -> c.setPhase(2), "angry");
        PigChiefModel model = new PigChiefModel();
        ServerLevel level = TestWorld.overworld();
        cases.forEach((state, expected) -> {
            PigChief chief = TestWorld.spawn(level, ModEntities.PIG_CHIEF.get(), 0, 0);
            state.accept(chief);
            String texture = "kindpig:textures/entity/pigchief/pigchief_" + expected + ".png";
            assertEquals(texture, render(ModEntities.PIG_CHIEF.get(), chief));
            // El modelo elige igual que el renderer
            assertEquals(texture, model.getTextureForState(chief).toString());
        });
    }

    @Test
    void c2_totemRendersItsTexture() {
        ServerLevel level = TestWorld.overworld();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, ModBlocks.PIG_CHIEF_TOTEM_BLOCK.get().m_49966_());
        var totem = (PigChiefTotemBlockEntity) level.getBlockEntity(pos);
        var renderer = TestWorld.game().blockEntityRenderer(ModBlockEntities.PIGCHIEF_TOTEM_BE.get());
        renderer.m_6922_(totem, 0, new PoseStack(), null, 0xF000F0, 0);
        assertEquals("kindpig:textures/block/pigchief_totem_block.png",
                ((GeoRenderer<?>) renderer).getLastRender().texture().toString());
    }
}
