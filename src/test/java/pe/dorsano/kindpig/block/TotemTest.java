package pe.dorsano.kindpig.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

import pe.dorsano.kindpig.TestWorld;
import pe.dorsano.kindpig.block.entity.PigChiefTotemBlockEntity;
import pe.dorsano.kindpig.entity.boss.PigChief;
import pe.dorsano.kindpig.init.ModBlockEntities;
import pe.dorsano.kindpig.init.ModBlocks;
import pe.dorsano.kindpig.init.ModItems;

/** Tótem del PigChief: el ítem lo coloca (C1) y el bloque invoca al jefe con un cerdo atado (C2). */
class TotemTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);
    private static final BlockPos TOTEM = new BlockPos(0, 64, 0);

    private static List<String> keys(List<Component> messages) {
        return messages.stream().map(m -> ((MutableComponent) m).getKey()).toList();
    }

    private static ServerPlayer holdingTotem(ServerLevel level) {
        ServerPlayer player = TestWorld.player(level, 2, 0);
        player.setItemInHand(HAND, new ItemStack(ModItems.PIGCHIEF_TOTEM.get()));
        return player;
    }

    private static List<PigChief> chiefsAt(Level level) {
        return level.m_45976_(PigChief.class, new AABB(TOTEM).m_82400_(1.0));
    }

    @Test
    void c1_totemItemPlacesBlockOnClickedFace() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holdingTotem(level);
        assertEquals(InteractionResult.SUCCESS, player.useItemOn(HAND, FLOOR, Direction.UP));
        assertSame(ModBlocks.PIG_CHIEF_TOTEM_BLOCK.get(), level.getBlockState(TOTEM).m_60734_());
        assertTrue(player.m_21205_().isEmpty());
        assertEquals(List.of("msg.kindpig.pig_chief_totem.placed"), keys(player.chatMessages));
    }

    @Test
    void c1_totemItemCreativeOccupiedAirAndNoPlayer() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holdingTotem(level);
        ItemStack stack = player.m_21205_();
        // En creativo coloca sin gastar el ítem
        player.m_150110_().f_35937_ = true;
        assertEquals(InteractionResult.SUCCESS, player.useItemOn(HAND, FLOOR, Direction.UP));
        assertEquals(1, stack.getCount());
        // Sitio ocupado por el tótem: falla sin mensaje
        player.chatMessages.clear();
        assertEquals(InteractionResult.FAIL, player.useItemOn(HAND, FLOOR, Direction.UP));
        assertTrue(player.chatMessages.isEmpty());
        // En el aire: solo los cinco mensajes de información, el ítem se queda
        player.m_150110_().f_35937_ = false;
        player.useItem(HAND);
        assertEquals(List.of("msg.kindpig.pig_chief_totem.info1", "msg.kindpig.pig_chief_totem.info2",
                "msg.kindpig.pig_chief_totem.info3", "msg.kindpig.pig_chief_totem.info4",
                "msg.kindpig.pig_chief_totem.info5"), keys(player.chatMessages));
        assertSame(stack, player.m_21205_());
        assertEquals(1, stack.getCount());
        // Sin jugador falla antes de tocar nada
        BlockPos free = new BlockPos(5, 63, 5);
        assertEquals(InteractionResult.FAIL, stack.m_41720_().m_6225_(
                new UseOnContext(level, null, HAND, stack, free, Direction.UP)));
        assertTrue(level.m_46859_(free.m_7494_()));
    }

    @Test
    void c2_ledPigSummonsChiefOnTotem() {
        ServerLevel level = TestWorld.overworld();
        level.setBlock(TOTEM, ModBlocks.PIG_CHIEF_TOTEM_BLOCK.get().m_49966_());
        PigChiefTotemBlockEntity totem = assertInstanceOf(PigChiefTotemBlockEntity.class, level.getBlockEntity(TOTEM));
        // GeckoLib anima el tótem en bucle
        TestWorld.game().blockEntityRenderer(ModBlockEntities.PIGCHIEF_TOTEM_BE.get())
                .m_6922_(totem, 0.0F, new PoseStack(), null, 0, 0);
        assertEquals("animation.pigchief_totem.idle", totem.getAnimatableInstanceCache().getManagerForId(0)
                .getAnimationControllers().get("idle_controller").getCurrentRawAnimation()
                .getAnimationStages().get(0).animationName());

        ServerPlayer player = TestWorld.player(level, 2, 0);
        Pig pig = TestWorld.spawn(level, EntityType.PIG, 4, 0);
        pig.setLeashedTo(player, true);
        assertEquals(InteractionResult.SUCCESS, player.useItemOn(HAND, TOTEM, Direction.UP));
        assertTrue(pig.isRemoved());
        List<PigChief> chiefs = chiefsAt(level);
        assertEquals(1, chiefs.size());
        assertEquals(TOTEM.m_7494_(), chiefs.get(0).m_20183_());
    }

    @Test
    void c2_summonNeedsOwnLedPigOnServer() {
        ServerLevel level = TestWorld.overworld();
        level.setBlock(TOTEM, ModBlocks.PIG_CHIEF_TOTEM_BLOCK.get().m_49966_());
        ServerPlayer player = TestWorld.player(level, 2, 0);
        // Un cerdo suelto y otro atado a otro jugador no sirven
        Pig free = TestWorld.spawn(level, EntityType.PIG, 3, 0);
        Pig other = TestWorld.spawn(level, EntityType.PIG, -3, 0);
        other.setLeashedTo(TestWorld.player(level, -2, 0), true);
        assertEquals(InteractionResult.PASS, player.useItemOn(HAND, TOTEM, Direction.UP));
        assertFalse(free.isRemoved() || other.isRemoved());
        assertTrue(chiefsAt(level).isEmpty());

        // En el cliente el uso se acepta, pero el jefe solo aparece en el servidor
        Level client = TestWorld.game().clientLevel();
        Block block = ModBlocks.PIG_CHIEF_TOTEM_BLOCK.get();
        Player clientPlayer = new Player(client, "Cliente");
        Pig led = new Pig(client);
        led.setPos(2, 64, 0);
        client.addFreshEntity(led);
        led.setLeashedTo(clientPlayer, true);
        assertEquals(InteractionResult.SUCCESS, block.m_6227_(block.m_49966_(), client, TOTEM, clientPlayer, HAND,
                new BlockHitResult(TOTEM, Direction.UP)));
        assertFalse(led.isRemoved());
        assertTrue(chiefsAt(client).isEmpty());
        led.discard();
    }
}
