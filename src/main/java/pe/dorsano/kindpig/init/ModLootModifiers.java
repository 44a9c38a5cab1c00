/*
 * Registers the codec for the chronicle book global loot modifier, so loot modifier JSON can refer
 * to it as kindpig:chronicle_book.
 */
package pe.dorsano.kindpig.init;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pe.dorsano.kindpig.loot.ChronicleLootModifier;

public class ModLootModifiers {
        public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS = DeferredRegister
                        .create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "kindpig");

        /**
         * CODEC is passed as the registration supplier itself, so it must be a Supplier of the
         * codec and not a bare Codec.
         */
        public static final RegistryObject<Codec<? extends IGlobalLootModifier>> CHRONICLE_BOOK = LOOT_MODIFIERS
                        .register("chronicle_book", ChronicleLootModifier.CODEC);
}
