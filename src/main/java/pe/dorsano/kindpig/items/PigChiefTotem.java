/*
 * Item that, through its UseOnContext hook, sets ModBlocks.PIG_CHIEF_TOTEM_BLOCK at a position
 * derived from the clicked position and face, and through its hand-based hook sends five
 * translated info lines to the player. Both hooks change the world or send chat only when
 * level.m_5776_() is false, and the glint override returns true for every stack.
 */
package pe.dorsano.kindpig.items;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import pe.dorsano.kindpig.init.ModBlocks;

public class PigChiefTotem extends Item {
    
    public PigChiefTotem() {
        super(new Properties()
                .m_41497_(Rarity.EPIC)
                .m_41487_(1)
                .m_41486_());
    }
    
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();
        
        // Without a player there is no stack owner to charge or message, so the use fails before
        // any world check.
        if (player == null) {
            return InteractionResult.FAIL;
        }
        
        // Verificar que el bloque donde se coloca esté vacío o sea reemplazable
        BlockPos placePos = pos.m_121945_(context.m_43719_());
        // Placement is refused only when both checks on placePos fail; if either one passes, the
        // block set below replaces whatever is at placePos.
        if (!level.m_46859_(placePos) && !level.m_8055_(placePos).m_247087_()) {
            return InteractionResult.FAIL;
        }
        
        // SUCCESS is returned whether or not this branch runs, so a call with level.m_5776_() true
        // still reports success without changing the world.
        if (!level.m_5776_()) {
            // Colocar el bloque del tótem
            level.m_7731_(placePos, ModBlocks.PIG_CHIEF_TOTEM_BLOCK.get().m_49966_(), 3);
            
            // Consumir el ítem si no está en modo creativo
            ItemStack stack = context.m_43722_();
            // When this ability flag is set, the stack is left intact, so the same totem can be
            // placed again.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            
            // Mensaje de confirmación
            player.m_213846_(Component.m_237115_("msg.kindpig.pig_chief_totem.placed"));
        }
        
        return InteractionResult.SUCCESS;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.m_5776_()) {
            // Información sobre el uso del tótem
            player.m_213846_(Component.m_237115_("msg.kindpig.pig_chief_totem.info1"));
            player.m_213846_(Component.m_237115_("msg.kindpig.pig_chief_totem.info2"));
            player.m_213846_(Component.m_237115_("msg.kindpig.pig_chief_totem.info3"));
            player.m_213846_(Component.m_237115_("msg.kindpig.pig_chief_totem.info4"));
            player.m_213846_(Component.m_237115_("msg.kindpig.pig_chief_totem.info5"));
        }
        
        // The held stack is passed back untouched, so asking for the info never consumes the
        // totem.
        return InteractionResultHolder.m_19098_(stack);
    }
    
    @Override
    public boolean m_5812_(ItemStack stack) {
        // Efecto de encantamiento brillante
        return true;
    }
}
