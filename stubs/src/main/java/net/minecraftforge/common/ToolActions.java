// Stand-in for Forge (ToolActions): not the real code, only what the mod uses.
package net.minecraftforge.common;

import java.util.Set;

public class ToolActions {
    /** Breaking a block with a sword. */
    public static final ToolAction SWORD_DIG = ToolAction.get("sword_dig");
    /** The sweep attack of a sword. */
    public static final ToolAction SWORD_SWEEP = ToolAction.get("sword_sweep");

    public static final Set<ToolAction> DEFAULT_SWORD_ACTIONS = Set.of(SWORD_DIG, SWORD_SWEEP);
}
