package pe.dorsano.kindpig.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import pe.dorsano.kindpig.TestWorld;
import pe.dorsano.kindpig.client.renderer.KindPigRenderer;
import pe.dorsano.kindpig.init.ModItems;

import software.bernie.geckolib.core.animation.AnimationController;

class KindPigTest {

    private static KindPig pig(ServerLevel level, double x, double z) {
        return TestWorld.spawn(level, ModEntities.KIND_PIG.get(), x, z);
    }

    private static DamageSources damage(ServerLevel level) {
        return level.m_269111_();
    }

    /** Cerdo agresivo, sin IA (solo corre el ataque pedido), con el jugador como objetivo. */
    private static KindPig fighter(ServerLevel level, ServerPlayer target) {
        KindPig pig = pig(level, 0, 0);
        pig.m_21557_(true);
        pig.m_21561_(true);
        pig.m_6710_(target);
        return pig;
    }

    @Test
    void k1_passiveUntilProvoked() {
        ServerLevel level = TestWorld.overworld();
        KindPig pig = pig(level, 0, 0);
        ServerPlayer player = TestWorld.player(level, 2, 0);
        TestWorld.tick(level, 200);
        assertEquals(20.0F, player.m_21223_());
        assertNull(pig.m_5448_());
        assertFalse(pig.m_5912_());

        pig.m_6469_(damage(level).m_269075_(player), 1.0F);
        assertTrue(pig.m_5912_());
        assertTrue(pig.isAngry());
        assertSame(player, pig.m_5448_());
        for (int i = 0; i < 300 && player.m_21223_() == 20.0F; i++) {
            TestWorld.tick(level, 1);
        }
        assertTrue(player.m_21223_() < 20.0F);
    }

    @Test
    void k2_attacksDamageAndPush() {
        // el jugador entra antes al nivel y se mueve antes que el cerdo: se lee el empuje tal cual
        hits(KindPig::startAttackAnimation, -2, 8, 15.0F, 0.2, -1.2);
        hits(KindPig::startLungeAnimation, -4, 4, 18.0F, 0.2, -1.0);
        hits(KindPig::startSpinAnimation, -3, 6, 10.5F, 0.4, -1.5);

        // Lanzamiento: agarra en 18, lo lleva delante y lo lanza en 8 con 12 de daño
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = TestWorld.player(level, 0, -3);
        fighter(level, player).startThrowAnimation();
        TestWorld.tick(level, 15);
        assertEquals(new Vec3(0, 65.8, -1.5).distanceTo(player.m_20182_()), 0.0, 1e-6);
        TestWorld.tick(level, 7);
        assertEquals(8.0F, player.m_21223_(), 0.001F);
        assertTrue(player.m_20184_().f_82480_ > 0.5 && player.m_20184_().f_82481_ < -1.0);
    }

    /** Arranca el ataque, espera el tick del golpe y mira daño y empuje (velocidad exacta). */
    private static void hits(Consumer<KindPig> start, double z, int ticks, float damage, double up, double back) {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = TestWorld.player(level, 0, z);
        start.accept(fighter(level, player));
        TestWorld.tick(level, ticks - 1);
        assertEquals(20.0F, player.m_21223_());
        TestWorld.tick(level, 1);
        assertEquals(20.0F - damage, player.m_21223_(), 0.001F);
        assertEquals(new Vec3(0, up, back).distanceTo(player.m_20184_()), 0.0, 1e-6);
    }

    @Test
    void k3_chaseBreaksNaturalBlocks() {
        ServerLevel level = TestWorld.overworld();
        KindPig pig = pig(level, 0, 0);
        ServerPlayer player = TestWorld.player(level, 14, 0);
        // muro de hojas en el camino y piedra al lado
        List<BlockPos> wall = new ArrayList<>();
        for (int y = 64; y <= 65; y++) {
            for (int z = -1; z <= 1; z++) {
                wall.add(new BlockPos(8, y, z));
            }
        }
        wall.forEach(p -> level.setBlock(p, Blocks.LEAVES));
        BlockPos stone = new BlockPos(8, 64, 2);
        level.setBlock(stone, Blocks.STONE);
        pig.m_21561_(true);
        pig.m_6710_(player);
        // la embestida deja fuera al MeleeAttackGoal (misma prioridad) y entra la persecución
        pig.startLungeAnimation();
        TestWorld.tick(level, 80);
        assertTrue(pig.m_20185_() > 9.0, "x " + pig.m_20185_());
        wall.forEach(p -> assertTrue(level.getBlockState(p).m_60795_()));
        assertFalse(level.getBlockState(stone).m_60795_());
    }

    @Test
    void k4_calmLifeEatsAndBlinks() {
        ServerLevel level = TestWorld.overworld();
        KindPig pig = pig(level, 0, 0);
        pig.m_6469_(damage(level).m_269341_(), 50.0F);
        // herido sin atacante: sigue tranquilo, come (cura 20 una vez) y parpadea
        boolean ate = false;
        boolean closed = false;
        boolean reopened = false;
        for (int i = 0; i < 1000 && !(ate && reopened); i++) {
            TestWorld.tick(level, 1);
            ate |= pig.isEating();
            closed |= pig.areEyesClosed();
            reopened |= closed && !pig.areEyesClosed();
        }
        while (pig.isEating()) {
            TestWorld.tick(level, 1);
        }
        assertTrue(ate && reopened);
        assertEquals(150.0F, pig.m_21223_());
        assertFalse(pig.m_5912_());
    }

    @Test
    void k5_statsBoostAfter25Days() {
        ServerLevel level = TestWorld.overworld();
        // nace con hora positiva (el mod ignora una hora de nacimiento 0)
        level.setGameTime(1000);
        KindPig pig = pig(level, 0, 0);
        level.setGameTime(1000 + 599_998);
        TestWorld.tick(level, 1);
        assertEquals(180.0F, pig.m_21233_());
        TestWorld.tick(level, 1);
        assertEquals(225.0F, pig.m_21233_());
        assertEquals(225.0F, pig.m_21223_());
        assertEquals(18.75, pig.m_21133_(Attributes.f_22281_), 1e-6);
        assertEquals(12.5, pig.m_21133_(Attributes.f_22284_), 1e-6);
    }

    @Test
    void k6_deathDropsLoot() {
        dies(Level.f_46428_, Set.of(Items.f_42436_, ModItems.KINDPIG_TUSK.get(), Items.f_42747_,
                ModItems.KINDPIG_SWORD.get()));
        dies(Level.f_46429_, Set.of(Items.f_42586_, ModItems.NETHER_KINDPIG_FANG.get(),
                ModItems.KINDPIG_HAM.get(), ModItems.KINDPIG_SWORD.get()));
    }

    /** Muere en el mundo dado: 3 del objeto base y uno de la tabla, en su sitio. */
    private static void dies(ResourceKey<Level> dim, Set<Item> table) {
        ServerLevel level = TestWorld.level(dim);
        KindPig pig = pig(level, 3, 4);
        pig.m_6469_(damage(level).m_269341_(), 1000.0F);
        assertFalse(pig.m_6084_());
        List<ItemEntity> drops = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> (ItemEntity) e).toList();
        assertEquals(2, drops.size());
        ItemStack base = drops.get(0).getItem();
        assertSame(Items.f_42485_, base.m_41720_());
        assertEquals(3, base.getCount());
        assertTrue(table.contains(drops.get(1).getItem().m_41720_()));
        for (ItemEntity drop : drops) {
            assertEquals(3.0, drop.m_20185_(), 1e-6);
            assertEquals(4.0, drop.m_20189_(), 1e-6);
        }
        // Como en el juego, la cuenta de muerte lo quita del nivel a los 20 ticks
        TestWorld.tick(level, 20);
        assertTrue(pig.isRemoved());
    }

    @Test
    void k7_saveKeepsSpawnTimeAndBoost() {
        ServerLevel level = TestWorld.overworld();
        level.setGameTime(10);
        KindPig old = pig(level, 0, 0);
        CompoundTag young = new CompoundTag();
        old.m_7380_(young);
        level.setGameTime(600_009);
        TestWorld.tick(level, 1);
        CompoundTag boosted = new CompoundTag();
        old.m_7380_(boosted);

        // Un cerdo nuevo con la hora de nacimiento guardada se refuerza a su tiempo
        KindPig loaded = pig(level, 5, 0);
        loaded.m_7378_(young);
        TestWorld.tick(level, 1);
        assertEquals(225.0F, loaded.m_21233_());
        // ya reforzado: no se refuerza otra vez
        KindPig again = pig(level, 10, 0);
        again.m_7378_(boosted);
        TestWorld.tick(level, 1);
        assertEquals(225.0F, again.m_21233_());
    }

    @Test
    void k8_eventsAngerFeedAndAlert() {
        ServerLevel level = TestWorld.overworld();
        KindPig pig = pig(level, 0, 0);
        ServerPlayer player = TestWorld.player(level, -2, 0);
        // cualquier daño lo enoja; la zanahoria lo pone a celebrar, cura 2 y gasta una
        pig.m_6469_(damage(level).m_269341_(), 10.0F);
        assertTrue(pig.isAngry());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42619_, 5));
        assertEquals(InteractionResult.SUCCESS, player.interactOn(pig, InteractionHand.MAIN_HAND));
        assertTrue(pig.isCelebrating());
        assertFalse(pig.isAngry());
        assertEquals(172.0F, pig.m_21223_());
        assertEquals(4, player.m_21205_().getCount());
        player.m_150110_().f_35937_ = true;
        player.interactOn(pig, InteractionHand.MAIN_HAND);
        assertEquals(4, player.m_21205_().getCount());

        // el enojo dura 200 ticks
        pig.m_6469_(damage(level).m_269341_(), 1.0F);
        TestWorld.tick(level, 199);
        assertTrue(pig.isAngry());
        TestWorld.tick(level, 1);
        assertFalse(pig.isAngry());

        // su muerte enoja a otro a 5 bloques, no a uno a 15
        KindPig near = pig(level, 0, 0);
        KindPig far = pig(level, 0, 0);
        near.setPos(pig.m_20185_() + 5, pig.m_20186_(), pig.m_20189_());
        far.setPos(pig.m_20185_() - 15, pig.m_20186_(), pig.m_20189_());
        pig.m_6469_(damage(level).m_269341_(), 1000.0F);
        assertTrue(near.isAngry());
        assertFalse(far.isAngry());
    }

    @Test
    void k9_spawnEggSpawnsKindPig() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = TestWorld.player(level, 0, 0);
        ItemStack egg = new ItemStack(ModItems.KINDPIG_SPAWN_EGG.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, egg);
        egg.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(4, 63, 4),
                Direction.UP));
        List<KindPig> pigs = level.getAllEntities().stream().filter(e -> e instanceof KindPig)
                .map(e -> (KindPig) e).toList();
        assertEquals(1, pigs.size());
        assertSame(ModEntities.KIND_PIG.get(), pigs.get(0).getType());
        assertEquals(new BlockPos(4, 64, 4), pigs.get(0).m_20183_());
    }

    @Test
    void k10_controllerPlaysAnimationOfState() {
        KindPigRenderer renderer = (KindPigRenderer) TestWorld.game().renderers().stream()
                .filter(r -> r instanceof KindPigRenderer).findFirst().orElseThrow();
        ServerLevel level = TestWorld.overworld();
        KindPig pig = pig(level, 0, 0);
        pig.m_21557_(true);
        AnimationController<?> controller = pig.getAnimatableInstanceCache().getManagerForId(pig.getId())
                .getAnimationControllers().get("main_controller");

        TestWorld.tick(level, 1);
        renderer.m_7392_(pig, 0, 0, new PoseStack(), null, 0);
        assertEquals("animation.kindpig.idle", controller.getCurrentAnimation().animation().name());
        pig.startAttackAnimation();
        TestWorld.tick(level, 1);
        renderer.m_7392_(pig, 0, 0, new PoseStack(), null, 0);
        assertEquals("animation.kindpig.attack", controller.getCurrentAnimation().animation().name());
        pig.m_6469_(damage(level).m_269341_(), 40.0F);
        TestWorld.tick(level, 1);
        renderer.m_7392_(pig, 0, 0, new PoseStack(), null, 0);
        assertEquals("animation.kindpig.stunned", controller.getCurrentAnimation().animation().name());
    }

    @Test
    void hurt_scalesByDamageTypeStunsAboveTenAndRefusesWhileThrowing() {
        ServerLevel level = TestWorld.overworld();
        DamageSources sources = damage(level);
        // fuego x0.4: 30 -> 12 aturde (velocidad al 30 % durante 30 ticks); 25 -> 10 no aturde
        KindPig stunned = pig(level, 0, 0);
        stunned.m_6469_(sources.inFire(), 30.0F);
        assertEquals(168.0F, stunned.m_21223_(), 1e-4);
        assertEquals(0.09, stunned.m_21133_(Attributes.f_22279_), 1e-6);
        KindPig calm = pig(level, 5, 0);
        calm.m_6469_(sources.inFire(), 25.0F);
        assertEquals(170.0F, calm.m_21223_(), 1e-4);
        assertEquals(0.3, calm.m_21133_(Attributes.f_22279_), 1e-6);
        TestWorld.tick(level, 29);
        assertEquals(0.09, stunned.m_21133_(Attributes.f_22279_), 1e-6);
        TestWorld.tick(level, 1);
        assertEquals(0.3, stunned.m_21133_(Attributes.f_22279_), 1e-6);

        // proyectil x0.05, explosión x0.1 (10 no aturde)
        KindPig shot = pig(level, -5, 0);
        shot.m_6469_(sources.arrow(null, null), 100.0F);
        assertEquals(175.0F, shot.m_21223_(), 1e-4);
        KindPig blasted = pig(level, 0, 5);
        blasted.m_6469_(sources.explosion(null, null), 100.0F);
        assertEquals(170.0F, blasted.m_21223_(), 1e-4);

        // durante el lanzamiento no recibe daño
        KindPig busy = pig(level, 0, -5);
        busy.startThrowAnimation();
        assertFalse(busy.m_6469_(sources.m_269341_(), 5.0F));
        assertEquals(180.0F, busy.m_21223_());
    }

    @Test
    void attackGate_needsAggressionLivingTargetAnd20Ticks() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = TestWorld.player(level, 0, -2);
        KindPig pig = fighter(level, player);
        // frena también los primeros 20 ticks tras nacer; luego uno cada 20
        TestWorld.tick(level, 19);
        assertFalse(pig.m_7327_(player));
        TestWorld.tick(level, 1);
        assertTrue(pig.m_7327_(player));
        TestWorld.tick(level, 19);
        assertFalse(pig.m_7327_(player));
        TestWorld.tick(level, 1);
        // sin objetivo vivo o sin agresión, no
        assertFalse(pig.m_7327_(new ItemEntity(level, 0, 64, -1, new ItemStack(Items.f_42619_))));
        pig.m_21561_(false);
        assertFalse(pig.m_7327_(player));
        pig.m_21561_(true);
        assertTrue(pig.m_7327_(player));
    }
}
