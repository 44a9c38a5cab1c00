/*
 * Declares the mod's items in one DeferredRegister: a spawn egg, swords, a totem and its block
 * item, a tusk and a fang, two foods and a chronicle book. Each entry is a supplier, so objects
 * such as ModBlocks.PIG_CHIEF_TOTEM_BLOCK or ModEntities.KIND_PIG are read only when the item
 * registry fires. getChronicleBook hands out the written book built by ChronicleBookItem.
 */
package pe.dorsano.kindpig.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pe.dorsano.kindpig.entity.ModEntities;
import pe.dorsano.kindpig.items.ChronicleBookItem;
import pe.dorsano.kindpig.items.KindPigSword;
import pe.dorsano.kindpig.items.KindPigTusk;
import pe.dorsano.kindpig.items.NetherKindPigFang;
import pe.dorsano.kindpig.items.PigChiefSword;
import pe.dorsano.kindpig.items.PigChiefTotem;
import pe.dorsano.kindpig.items.food.RoastHamItem;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "kindpig");

    /**
     * ForgeSpawnEggItem takes the RegistryObject itself as a supplier, so the entity type is
     * looked up lazily; the two hex ints are the egg's background and highlight colours.
     */
    public static final RegistryObject<SpawnEggItem> KINDPIG_SPAWN_EGG = ITEMS.register("kindpig_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.KIND_PIG, 0xff6b6b, 0x4a2f2f,
                    new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> KINDPIG_SWORD = ITEMS.register("kindpig_sword",
            () -> new KindPigSword());

    public static final RegistryObject<Item> PIGCHIEF_SWORD = ITEMS.register("pigchief_sword",
            () -> new PigChiefSword());

    public static final RegistryObject<Item> PIGCHIEF_TOTEM = ITEMS.register("pigchief_totem",
            () -> new PigChiefTotem());

    /**
     * This item shares the registry name pigchief_totem_block with the block and the block entity
     * type, which live in separate registries, so the names don't collide; the get() call works
     * here because Forge registers blocks before items.
     */
    public static final RegistryObject<Item> PIGCHIEF_TOTEM_BLOCK_ITEM = ITEMS.register("pigchief_totem_block",
            () -> new BlockItem(
                    ModBlocks.PIG_CHIEF_TOTEM_BLOCK.get(),
                    new Item.Properties()
                            .m_41497_(Rarity.EPIC)
                            .m_41487_(64)));

    public static final RegistryObject<Item> KINDPIG_TUSK = ITEMS.register("kindpig_tusk",
            () -> new KindPigTusk());

    public static final RegistryObject<Item> NETHER_KINDPIG_FANG = ITEMS.register("nether_kindpig_fang",
            () -> new NetherKindPigFang());

    public static final RegistryObject<Item> KINDPIG_HAM = ITEMS.register("kindpig_ham",
            () -> new Item(
                    new Item.Properties()
                            .m_41489_(new FoodProperties.Builder()
                                    .m_38760_(10)
                                    .m_38758_(1.2f)
                                    .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 200, 1), 1.0f)
                                    .effect(() -> new MobEffectInstance(MobEffects.f_19606_, 600, 0), 1.0f)
                                    .m_38757_()
                                    .m_38767_())
                            .m_41497_(Rarity.RARE)
                            .m_41487_(64)));

    public static final RegistryObject<Item> ROAST_HAM = ITEMS.register("roast_ham", () -> new RoastHamItem());

    public static final RegistryObject<Item> KINDPIG_CHRONICLE = ITEMS.register("kindpig_chronicle",
            () -> new ChronicleBookItem(
                    new Item.Properties()
                            .m_41487_(1)
                            .m_41497_(Rarity.UNCOMMON)));

    /**
     * Delegates to ChronicleBookItem.createWrittenBook, so any change to the book stack that is
     * returned belongs there.
     */
    public static ItemStack getChronicleBook() {
        return ChronicleBookItem.createWrittenBook();
    }
}
