package pe.dorsano.kindpig.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import pe.dorsano.kindpig.block.entity.PigChiefTotemBlockEntity;

/**
 * Bloque del tótem del PigChief: guarda un PigChiefTotemBlockEntity que GeckoLib anima.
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
}
