// Stand-in for Minecraft (use-on-block context): not the real code, only what the mod uses.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Who used which stack on which face of which block. */
public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockPos clickedPos;
    private final Direction face;

    /** A player using the stack in the hand on the face of the block, in the player's level. */
    public UseOnContext(Player player, InteractionHand hand, BlockPos clickedPos, Direction face) {
        this(player.m_9236_(), player, hand, player.m_21120_(hand), clickedPos, face);
    }

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack,
                        BlockPos clickedPos, Direction face) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.clickedPos = clickedPos;
        this.face = face;
    }

    /** getLevel */
    public Level m_43725_() {
        return level;
    }

    /** getPlayer (null for a use without a player) */
    @Nullable
    public Player m_43723_() {
        return player;
    }

    /** getClickedPos */
    public BlockPos m_8083_() {
        return clickedPos;
    }

    /** getClickedFace */
    public Direction m_43719_() {
        return face;
    }

    /** getItemInHand */
    public ItemStack m_43722_() {
        return stack;
    }
}
