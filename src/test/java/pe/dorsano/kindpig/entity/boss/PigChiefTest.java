package pe.dorsano.kindpig.entity.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import pe.dorsano.kindpig.TestWorld;
import pe.dorsano.kindpig.entity.ModEntities;
import pe.dorsano.kindpig.init.ModItems;

/** PigChief: combate (C3), muerte (C4), guardado (C5) y aspecto (C6), con las reglas del combate. */
class PigChiefTest {

    /** Jugador con 1000 de vida, para aguantar los golpes del jefe. */
    private static ServerPlayer tough(ServerLevel level, double x) {
        ServerPlayer player = TestWorld.player(level, x, 0);
        player.m_21051_(Attributes.f_22276_).m_22100_(1000.0);
        player.m_21153_(1000.0F);
        return player;
    }

    /** Jefe sin IA (no se mueve por su cuenta); sus ataques y fases siguen corriendo en cada tick. */
    private static PigChief stillChief(ServerLevel level) {
        PigChief chief = TestWorld.spawn(level, ModEntities.PIG_CHIEF.get(), 0, 0);
        chief.m_21557_(true);
        return chief;
    }

    /** Tras 61 ticks (combo reiniciado), pone al jugador a d bloques y le ordena atacar; da el ataque elegido. */
    private static int startAttack(ServerLevel level, PigChief chief, ServerPlayer player, double d) {
        TestWorld.tick(level, 61);
        chief.setPos(0, 64, 0);
        chief.m_20256_(Vec3.f_82478_);
        player.setPos(d, 64, 0);
        player.m_20256_(Vec3.f_82478_);
        chief.m_6710_(player);
        chief.m_21561_(true);
        assertTrue(chief.m_7327_(player));
        return chief.getAttackType();
    }

    /** Deja terminar el ataque; da la vida que perdió el jugador. */
    private static float finishAttack(ServerLevel level, PigChief chief, ServerPlayer player) {
        float before = player.m_21223_();
        TestWorld.tick(level, 31);
        chief.m_6710_(null);
        return before - player.m_21223_();
    }

    /** Nivel con un suelo amplio: las embestidas del jefe lo llevan lejos. */
    private static ServerLevel arena() {
        ServerLevel level = TestWorld.overworld();
        for (int x = -48; x <= 48; x++) {
            for (int z = -48; z <= 48; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.f_50440_.m_49966_());
            }
        }
        return level;
    }

    @Test
    void c3_bossBarAndAttackOnNearbyPlayer() {
        ServerLevel level = arena();
        ServerPlayer player = tough(level, 0);
        PigChief chief = TestWorld.spawn(level, ModEntities.PIG_CHIEF.get(), 4, 0);
        assertEquals(1, player.bossBars.size());
        BossEvent bar = player.bossBars.get(0);
        TestWorld.tick(level, 5);
        assertTrue(player.attack(chief));
        TestWorld.tick(level, 1);
        assertSame(player, chief.m_5448_());
        assertEquals(chief.m_21223_() / chief.m_21233_(), bar.getProgress(), 1e-6);
        assertTrue(bar.getProgress() < 1.0F);
        // El jefe ataca al jugador en pocos segundos
        for (int i = 0; i < 200 && player.m_21223_() == 1000.0F; i++) {
            level.tick();
        }
        assertTrue(player.m_21223_() < 1000.0F);
    }

    /**
     * Ataca a d bloques hasta que sale el ataque pedido con su daño (un salto al azar del jefe puede
     * desviar un golpe); cada ataque elegido debe estar entre los que alcanzan a esa distancia.
     */
    private static void assertLands(ServerLevel level, PigChief chief, ServerPlayer player, double d,
            int attack, float damage, Integer... reachable) {
        for (int i = 0; i < 20; i++) {
            int type = startAttack(level, chief, player, d);
            assertTrue(List.of(reachable).contains(type), "ataque " + type + " a " + d);
            if (Math.abs(finishAttack(level, chief, player) - damage) < 1e-3 && type == attack) {
                return;
            }
        }
        fail("el ataque " + attack + " no hizo " + damage + " a " + d);
    }

    @Test
    void c3_attackChoiceByDistance() {
        ServerLevel level = arena();
        ServerPlayer player = tough(level, 10);
        PigChief chief = stillChief(level);
        // A 4.8 solo alcanza el giro; mientras gira no recibe daño
        assertEquals(PigChief.ANIMATION_SPIN, startAttack(level, chief, player, 4.8));
        assertFalse(chief.m_6469_(level.m_269111_().m_269075_(player), 10.0F));
        finishAttack(level, chief, player);
        assertEquals(400.0F, chief.m_21223_());
        // Cada golpe del giro quita 15
        assertLands(level, chief, player, 4.8, PigChief.ANIMATION_SPIN, 15.0F, PigChief.ANIMATION_SPIN);
        // A 4.3 lanzar o girar: agarra y lanza (18 x 1.2) con lentitud
        assertLands(level, chief, player, 4.3, PigChief.ANIMATION_THROW, 21.6F,
                PigChief.ANIMATION_THROW, PigChief.ANIMATION_SPIN);
        assertTrue(player.hasEffect(MobEffects.f_19597_));
        // Más allá de 5 nada alcanza: embiste
        assertLands(level, chief, player, 8.5, PigChief.ANIMATION_LUNGE, 20.0F, PigChief.ANIMATION_LUNGE);
        // A 1.5 nunca embiste (pide 2 a 4)
        assertLands(level, chief, player, 1.5, PigChief.ANIMATION_ATTACK, 20.0F,
                PigChief.ANIMATION_ATTACK, PigChief.ANIMATION_THROW, PigChief.ANIMATION_SPIN);
    }

    @Test
    void c3_hurtScaling() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = tough(level, 10);
        PigChief chief = stillChief(level);
        DamageSources damage = level.m_269111_();
        float[] cases = {
                // fuente, daño pedido -> daño sufrido
                hurt(chief, damage.m_269075_(player), 10.0F), 12.0F,   // jugador x1.2
                hurt(chief, damage.inFire(), 10.0F), 4.0F,             // fuego x0.4
                hurt(chief, damage.arrow(null, null), 10.0F), 7.0F,    // proyectil x0.7
                hurt(chief, damage.m_269341_(), 0.5F), 2.0F,            // mínimo 2
                hurt(chief, damage.m_269333_(chief), 10.0F), 0.0F,      // a sí mismo: nada
        };
        for (int i = 0; i < cases.length; i += 2) {
            assertEquals(cases[i + 1], cases[i], 1e-3, "caso " + i / 2);
        }
    }

    private static float hurt(PigChief chief, DamageSource source, float amount) {
        float before = chief.m_21223_();
        chief.m_6469_(source, amount);
        return before - chief.m_21223_();
    }

    @Test
    void c3_phaseTwoAtFortyPercent() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = tough(level, 10);
        PigChief chief = stillChief(level);
        BossEvent bar = player.bossBars.get(0);
        DamageSources damage = level.m_269111_();
        chief.m_21153_(161.0F);
        TestWorld.tick(level, 1);
        assertFalse(chief.isPhaseTransitioning());
        // Al 40 % empieza la transición: no recibe daño mientras dura
        chief.m_21153_(160.0F);
        TestWorld.tick(level, 1);
        assertTrue(chief.isPhaseTransitioning());
        assertFalse(chief.m_6469_(damage.m_269341_(), 50.0F));
        assertEquals(160.0F, chief.m_21223_());
        TestWorld.tick(level, 40);
        // Fase 2: 500 de vida máxima, curado, barra morada; el daño baja a x0.6
        assertEquals(2, chief.getPhase());
        assertFalse(chief.isPhaseTransitioning());
        assertEquals(500.0F, chief.m_21233_());
        assertEquals(500.0F, chief.m_21223_());
        assertEquals(BossEvent.BossBarColor.PURPLE, bar.getColor());
        assertEquals("§d§lPig Chief §4§l(ENFURECIDO)", bar.getName().getString());
        assertEquals(6.0F, hurt(chief, damage.m_269341_(), 10.0F), 1e-3);
    }

    @Test
    void c4_deathSequenceDropsSwordOnce() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = tough(level, 10);
        PigChief chief = TestWorld.spawn(level, ModEntities.PIG_CHIEF.get(), 0, 0);
        assertTrue(chief.m_6469_(level.m_269111_().m_269341_(), 1000.0F));
        assertEquals(0.0F, chief.m_21223_());
        // Sigue en el nivel durante los 100 ticks de su muerte, sin soltar nada
        TestWorld.tick(level, 100);
        assertFalse(chief.isRemoved());
        assertTrue(drops(level).isEmpty());
        TestWorld.tick(level, 10);
        assertTrue(chief.isRemoved());
        assertTrue(player.bossBars.isEmpty());
        List<ItemStack> drops = drops(level);
        assertEquals(8, drops.size());
        List<ItemStack> swords = drops.stream().filter(s -> s.m_41720_() == ModItems.PIGCHIEF_SWORD.get()).toList();
        assertEquals(1, swords.size());
        ItemStack sword = swords.get(0);
        assertEquals(7, sword.getEnchantmentLevel(Enchantments.f_44977_));
        assertEquals(4, sword.getEnchantmentLevel(Enchantments.f_44983_));
        assertEquals("§6§lEspada del Pig Chief §4☠", sword.getHoverName().getString());
        assertTrue(sword.m_41783_().m_128471_("Unbreakable"));
        assertTrue(drops.stream().anyMatch(s -> s.m_41720_() == Items.f_42612_ && s.getCount() == 20));
    }

    @Test
    void c4_deathReleasesHeldTarget() {
        ServerLevel level = arena();
        ServerPlayer player = tough(level, 10);
        PigChief chief = stillChief(level);
        for (int i = 0; i < 20 && startAttack(level, chief, player, 4.3) != PigChief.ANIMATION_THROW; i++) {
            finishAttack(level, chief, player);
        }
        // Llega al 40 % justo al agarrar: al acabar la transición vuelve a ser vulnerable y aún lo sostiene
        TestWorld.tick(level, 8);
        chief.m_21153_(160.0F);
        TestWorld.tick(level, 42);
        assertEquals(2, chief.getPhase());
        assertTrue(player.save(new CompoundTag()).m_128471_("NoGravity"));
        assertTrue(chief.m_6469_(level.m_269111_().m_269341_(), 1000.0F));
        TestWorld.tick(level, 1);
        assertFalse(player.save(new CompoundTag()).m_128471_("NoGravity"));
        assertFalse(PigChief.isTargetGrabbedByOther(player, chief.m_19879_()));
    }

    private static List<ItemStack> drops(ServerLevel level) {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).toList();
    }

    @Test
    void c5_nbtSurvivesSaveIntoNewChief() {
        ServerLevel level = TestWorld.overworld();
        PigChief chief = stillChief(level);
        // A media transición, con estilo y combo puestos
        chief.m_21153_(150.0F);
        TestWorld.tick(level, 10);
        chief.setCombatStyle(2);
        chief.setComboCount(3);
        CompoundTag saved = chief.save(new CompoundTag());
        PigChief loaded = ModEntities.PIG_CHIEF.get().create(level);
        loaded.load(saved);
        assertEquals(saved, loaded.save(new CompoundTag()));
        assertTrue(loaded.isPhaseTransitioning());
        assertEquals(2, loaded.getCombatStyle());
        // El temporizador de la transición sigue: el nuevo jefe llega a la fase 2
        level.addFreshEntity(loaded);
        TestWorld.tick(level, 31);
        assertEquals(2, loaded.getPhase());
        // En fase 2, herido y tras atacar: el jefe cargado guarda su vida y ataca como uno nuevo
        ServerPlayer player = tough(level, 10);
        startAttack(level, loaded, player, 4.8);
        finishAttack(level, loaded, player);
        loaded.m_21153_(488.0F);
        PigChief again = ModEntities.PIG_CHIEF.get().create(level);
        again.load(loaded.save(new CompoundTag()));
        assertEquals(488.0F, again.m_21223_());
        level.addFreshEntity(again);
        startAttack(level, again, player, 4.8);
    }

    @Test
    void c6_rendererScaleAndAnimation() {
        ServerLevel level = TestWorld.overworld();
        EntityRenderer<PigChief> renderer = TestWorld.game().entityRenderer(ModEntities.PIG_CHIEF.get());
        PigChief chief = stillChief(level);
        PigChief small = new PigChief(ModEntities.PIG_CHIEF.get(), level) {
            @Override
            public boolean m_6162_() {
                return true;
            }
        };
        chief.setAnimationState(PigChief.ANIMATION_SPIN);
        PoseStack pose = new PoseStack();
        renderer.m_7392_(chief, 0.0F, 0.0F, pose, null, 0);
        assertEquals(1.5F, pose.scale().x(), 1e-5);
        assertEquals("spin", playing(chief));
        PoseStack smallPose = new PoseStack();
        renderer.m_7392_(small, 0.0F, 0.0F, smallPose, null, 0);
        assertEquals(0.5F, smallPose.scale().x(), 1e-5);
        assertEquals("idle", playing(small));
        // En fase 2, quieto en estado 0 pero moviéndose: camina
        chief.setAnimationState(PigChief.ANIMATION_IDLE);
        chief.setPhase(2);
        chief.setMoving(true);
        renderer.m_7392_(chief, 0.0F, 0.0F, new PoseStack(), null, 0);
        assertEquals("walk", playing(chief));
    }

    private static String playing(PigChief chief) {
        return chief.getAnimatableInstanceCache().getManagerForId(chief.m_19879_()).getAnimationControllers()
                .get("controller").getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }
}
