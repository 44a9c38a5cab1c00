package pe.dorsano.kindpig.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import pe.dorsano.kindpig.block.entity.PigChiefTotemBlockEntity;
import pe.dorsano.kindpig.entity.ModEntities;
import pe.dorsano.kindpig.entity.boss.PigChief;

/**
 * Bloque del tótem del PigChief: guarda un PigChiefTotemBlockEntity que GeckoLib anima.
 * Quien lo usa llevando un cerdo común con rienda lo entrega y aparece el PigChief sobre el tótem.
 */
public class PigChiefTotemBlock extends Block implements EntityBlock {

    public PigChiefTotemBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PigChiefTotemBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // El modelo lo dibuja el renderer de GeckoLib, no el modelo de bloque
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Buscar un cerdo común cerca del tótem cuya rienda lleve este jugador
        Pig pig = level.m_45976_(Pig.class, new AABB(pos).m_82400_(10.0D)).stream()
                .filter(p -> p.m_21524_() == player).findFirst().orElse(null);
        if (pig == null) {
            return InteractionResult.PASS;
        }
        if (!level.m_5776_()) {
            // El cerdo se entrega al tótem y el jefe aparece encima
            pig.m_146870_();
            PigChief chief = new PigChief(ModEntities.PIG_CHIEF.get(), level);
            chief.m_6021_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D);
            level.m_7967_(chief);
        }
        return InteractionResult.SUCCESS;
    }
}
