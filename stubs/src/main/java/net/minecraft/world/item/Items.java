// Stand-in for Minecraft (vanilla items): not the real code, only what the mod uses.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

/**
 * The vanilla items the mod names, as plain constants (not in the item registry). Those whose
 * role the mod does not show are named after their field.
 */
public class Items {
    /**
     * Each constant is built from its Item.Properties and passed through make, which only stores a
     * readable name on the item.
     */
    public static final Item AIR = make("air", new Item.Properties());
    public static final Item f_42410_ = make("item_42410", new Item.Properties());
    public static final Item f_42415_ = make("diamond", new Item.Properties());
    public static final Item f_42416_ = make("iron_ingot", new Item.Properties());
    public static final Item f_42417_ = make("gold_ingot", new Item.Properties());
    public static final Item f_42418_ = make("item_42418", new Item.Properties());
    public static final Item f_42436_ = make("golden_apple", new Item.Properties().m_41497_(Rarity.RARE)
            .m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F).m_38765_().m_38767_()));
    public static final Item f_42437_ = make("item_42437", new Item.Properties());
    public static final Item f_42485_ = make("item_42485", new Item.Properties());
    public static final Item f_42586_ = make("ghast_tear", new Item.Properties());
    public static final Item f_42612_ = make("item_42612", new Item.Properties());
    public static final Item f_42615_ = make("written_book", new Item.Properties().m_41487_(16));
    public static final Item f_42616_ = make("emerald", new Item.Properties());
    public static final Item f_42619_ = make("carrot", new Item.Properties()
            .m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.6F).m_38767_()));
    public static final Item f_42686_ = make("item_42686", new Item.Properties());
    public static final Item f_42740_ = make("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
    public static final Item f_42747_ = make("totem_of_undying", new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));

    private static Item make(String name, Item.Properties properties) {
        return make(name, new Item(properties));
    }

    /**
     * Unlike Minecraft, where this step registers the item under its id, the stub only sets
     * vanillaName.
     */
    private static Item make(String name, Item item) {
        item.vanillaName = name;
        return item;
    }
}
