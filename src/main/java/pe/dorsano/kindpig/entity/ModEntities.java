package pe.dorsano.kindpig.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pe.dorsano.kindpig.entity.boss.PigChief;

/**
 * Hitbox width is split around the entity's position: 1.2 wide means 0.6 blocks on each side, and
 * 1.8 means 0.9.
 */
public class ModEntities {
    /**
     * The builders run lazily inside the suppliers. RegistryObject.get() works only after this
     * register is attached and registration has run.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "kindpig");

    // Entidad KindPig con tamaño personalizado
    public static final RegistryObject<EntityType<KindPig>> KIND_PIG =
            ENTITIES.register("kindpig", () -> EntityType.Builder.<KindPig>m_20704_(KindPig::new, MobCategory.MONSTER)
                    .m_20699_(1.2f, 2.5f) // Hitbox de 1.2x2.5 bloques (ancho x alto)
                    .m_20702_(10)
                    .m_20717_(3)
                    .m_20719_()
                    .m_20712_("kindpig"));

    // Jefe Pig Chief
    public static final RegistryObject<EntityType<PigChief>> PIG_CHIEF =
            ENTITIES.register("pig_chief", () -> EntityType.Builder.<PigChief>m_20704_(PigChief::new, MobCategory.MONSTER)
                    .m_20699_(1.8f, 3.2f) // Hitbox de 1.8x3.2 bloques (ancho x alto)
                    .m_20702_(12) // Rango de seguimiento mayor
                    .m_20719_()
                    .m_20712_("pig_chief"));
}
