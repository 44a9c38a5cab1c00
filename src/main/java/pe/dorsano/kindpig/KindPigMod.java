/*
 * Bootstraps the kindpig mod when Forge constructs it. The constructor initializes GeckoLib, fills
 * the critical-item table, hooks the deferred registers onto the mod event bus and subscribes the
 * setup and creative-tab handlers, rethrowing any failure so loading stops. Two nested static
 * classes are picked up through their annotations: one sets entity attributes and spawn placement,
 * and the client-only one adds the totem block-entity renderer. Common setup later reads the
 * filled registries to log entry counts and check each critical item, so it relies on the
 * constructor having run first.
 */
package pe.dorsano.kindpig;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pe.dorsano.kindpig.block.entity.renderer.PigChiefTotemRenderer;
import pe.dorsano.kindpig.entity.KindPig;
import pe.dorsano.kindpig.entity.ModEntities;
import pe.dorsano.kindpig.entity.boss.PigChief;
import pe.dorsano.kindpig.events.ModEvents;
import pe.dorsano.kindpig.init.ModBlockEntities;
import pe.dorsano.kindpig.init.ModBlocks;
import pe.dorsano.kindpig.init.ModItems;
import pe.dorsano.kindpig.init.ModLootModifiers;
import pe.dorsano.kindpig.sound.ModSounds;

import software.bernie.geckolib.GeckoLib;

@Mod(KindPigMod.MODID)
public class KindPigMod {
    public static final String MODID = "kindpig";
    public static final Logger LOGGER = LogManager.getLogger();
    /**
     * Compile-time constant returned as is by isDebugMode.
     */
    public static final boolean DEBUG_MODE = true;

    /**
     * Entity ids whose attributes were already put into the event, so a repeated
     * EntityAttributeCreationEvent skips them instead of putting them a second time.
     */
    private static final Set<ResourceLocation> registeredAttributes = new HashSet<>();

    // Ítems que se comprueban tras el registro
    private static final Map<String, RegistryObject<? extends Item>> CRITICAL_ITEMS = new LinkedHashMap<>();

    /**
     * The order matters: the deferred registers and listeners must be attached here, during
     * construction and before the registry and setup events fire on the mod bus.
     */
    public KindPigMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        LOGGER.info("=== INICIANDO KINDPIG MOD 1.20.1 ===");

        // Only logs a warning or confirmation and never stops loading.
        checkForgeVersion();

        try {
            GeckoLib.initialize();
            LOGGER.info("✅ GeckoLib inicializado correctamente");
        } catch (Exception e) {
            LOGGER.error("❌ Error inicializando GeckoLib: {}", e.getMessage());
            // Wrapping and rethrowing aborts mod construction, so nothing below runs when GeckoLib
            // fails.
            throw new RuntimeException("GeckoLib initialization failed", e);
        }

        // Inicializar el mapa de ítems críticos
        initializeCriticalItemsMap();

        try {
            registerComponents(modEventBus);

            modEventBus.addListener(this::commonSetup);
            modEventBus.addListener(this::addCreative);
            modEventBus.addListener(this::onClientSetup);

            // ModEvents goes on the game-wide Forge bus, not the mod bus used for the listeners
            // above.
            MinecraftForge.EVENT_BUS.register(new ModEvents());

            LOGGER.info("=== KINDPIG MOD 1.20.1 REGISTRADO COMPLETAMENTE ===");

        } catch (Exception e) {
            LOGGER.fatal("❌ ERROR CRÍTICO durante el registro del mod: {}", e.getMessage(), e);
            throw new RuntimeException("Mod registration failed", e);
        }
    }

    private void checkForgeVersion() {
        String forgeVersion = FMLLoader.versionInfo().forgeVersion();
        String targetVersion = "47.2.0";

        // Only the first four characters of the target are compared, so "47.2" is the prefix: a
        // Forge version of 47.2.5 logs as compatible, while 47.1.0 takes the warning branch.
        if (!forgeVersion.startsWith(targetVersion.substring(0, 4))) {
            LOGGER.warn("⚠️  Este mod fue desarrollado para Forge ~{}. Versión actual: {}", targetVersion, forgeVersion);
            LOGGER.warn("   Podrían haber incompatibilidades.");
        } else {
            LOGGER.info("✅ Versión de Forge compatible: {}", forgeVersion);
        }
    }

    // Inicializar el mapa de ítems críticos para verificación
    private void initializeCriticalItemsMap() {
        // Stores the RegistryObject handles themselves, not items; nothing is resolved until
        // verifyCriticalItems calls get() after registration. The LinkedHashMap keeps this
        // insertion order in the log output, and the ten entries here are the full list that gets
        // checked.
        CRITICAL_ITEMS.put("kindpig:roast_ham", ModItems.ROAST_HAM);
        CRITICAL_ITEMS.put("kindpig:kindpig_tusk", ModItems.KINDPIG_TUSK);
        CRITICAL_ITEMS.put("kindpig:nether_kindpig_fang", ModItems.NETHER_KINDPIG_FANG);

        // Ítems críticos del tótem
        CRITICAL_ITEMS.put("kindpig:pigchief_totem", ModItems.PIGCHIEF_TOTEM);
        CRITICAL_ITEMS.put("kindpig:pigchief_totem_block", ModItems.PIGCHIEF_TOTEM_BLOCK_ITEM);

        CRITICAL_ITEMS.put("kindpig:kindpig_ham", ModItems.KINDPIG_HAM);
        CRITICAL_ITEMS.put("kindpig:kindpig_spawn_egg", ModItems.KINDPIG_SPAWN_EGG);

        // Espadas
        CRITICAL_ITEMS.put("kindpig:pigchief_sword", ModItems.PIGCHIEF_SWORD);
        CRITICAL_ITEMS.put("kindpig:kindpig_sword", ModItems.KINDPIG_SWORD);

        // Crónica
        CRITICAL_ITEMS.put("kindpig:kindpig_chronicle", ModItems.KINDPIG_CHRONICLE);
    }

    private void registerComponents(IEventBus modEventBus) {
        LOGGER.info("Registrando componentes del mod...");

        // Each register call attaches a deferred register to the mod bus so its entries are
        // created when the registry events fire; the log lines only confirm that the attach call
        // returned.
        ModBlocks.BLOCKS.register(modEventBus);
        LOGGER.info("✅ Bloques registrados");

        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        LOGGER.info("✅ BlockEntities registrados");

        ModEntities.ENTITIES.register(modEventBus);
        LOGGER.info("✅ Entidades registradas");

        ModItems.ITEMS.register(modEventBus);
        LOGGER.info("✅ Ítems registrados");

        ModSounds.SOUND_EVENTS.register(modEventBus);
        LOGGER.info("✅ Sonidos registrados");

        ModLootModifiers.LOOT_MODIFIERS.register(modEventBus);
        LOGGER.info("✅ Modificadores de loot registrados");
    }

    /**
     * Registered automatically through the annotation on the mod bus, so these static methods need
     * no explicit addListener call.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEventBusEvents {
        @SubscribeEvent
        public static void entityAttributeEvent(EntityAttributeCreationEvent event) {
            ResourceLocation kindPigId = ModEntities.KIND_PIG.getId();

            // KindPig is put without any null check on its RegistryObject, unlike PigChief below,
            // and get() is called directly.
            if (!registeredAttributes.contains(kindPigId)) {
                event.put(ModEntities.KIND_PIG.get(), KindPig.createAttributes().m_22265_());
                registeredAttributes.add(kindPigId);
                LOGGER.info("✅ Atributos de KindPig registrados");
            } else {
                LOGGER.warn("⚠️  Atributos de KindPig ya estaban registrados, omitiendo...");
            }

            // PigChief is skipped silently when its handle or entity is null, and a repeat call
            // gets no warning log, unlike the KindPig branch.
            if (ModEntities.PIG_CHIEF != null && ModEntities.PIG_CHIEF.get() != null) {
                ResourceLocation pigChiefId = ModEntities.PIG_CHIEF.getId();
                if (!registeredAttributes.contains(pigChiefId)) {
                    event.put(ModEntities.PIG_CHIEF.get(), PigChief.createAttributes().m_22265_());
                    registeredAttributes.add(pigChiefId);
                    LOGGER.info("✅ Atributos del PigChief registrados");
                }
            }
        }

        @SubscribeEvent
        public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
            try {
                // REPLACE overrides any placement already registered for this entity type. The
                // spawn predicate passed here is KindPig.checkKindPigSpawnRules, and an exception
                // is only logged, so loading continues without the placement.
                event.register(
                        ModEntities.KIND_PIG.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        KindPig::checkKindPigSpawnRules,
                        SpawnPlacementRegisterEvent.Operation.REPLACE
                );
                LOGGER.info("✅ Spawn placements registrados para KindPig");
            } catch (Exception e) {
                LOGGER.error("❌ Error registrando spawn placements: {}", e.getMessage());
            }
        }
    }

    /**
     * Limited to the client distribution, so the renderer class is only referenced where rendering
     * exists.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            try {
                // Binds the totem block-entity type to a factory that builds a
                // PigChiefTotemRenderer from the renderer context; a failure is logged and not
                // rethrown.
                event.registerBlockEntityRenderer(
                        ModBlockEntities.PIGCHIEF_TOTEM_BE.get(),
                        context -> new PigChiefTotemRenderer(context)
                );
                LOGGER.info("✅ Renderer de PigChiefTotem registrado");
            } catch (Exception e) {
                LOGGER.error("❌ Error registrando renderer: {}", e.getMessage());
            }
        }
    }

    /**
     * The queued work runs on the main thread after the parallel setup dispatch, where reading the
     * registries is done in sequence with other mods' queued work.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            try {
                LOGGER.info("KINDPIG: Configuración común iniciada");

                verifyLoadedComponents();
                verifyCriticalItems();
                logSpawnSystemInfo();

                LOGGER.info("KINDPIG: Configuración común completada exitosamente");
            } catch (Exception e) {
                // Caught and logged only, so a failure in any of the three checks skips the rest
                // but does not stop the game from loading.
                LOGGER.error("❌ Error en commonSetup: {}", e.getMessage(), e);
            }
        });
    }

    /**
     * Counts come from each deferred register's entry list and are logged only; no count is
     * compared against an expected value.
     */
    private void verifyLoadedComponents() {
        LOGGER.info("=== VERIFICACIÓN DE COMPONENTES REGISTRADOS ===");

        LOGGER.info("Bloques: {}", ModBlocks.BLOCKS.getEntries().size());
        LOGGER.info("BlockEntities: {}", ModBlockEntities.BLOCK_ENTITIES.getEntries().size());
        LOGGER.info("Ítems: {}", ModItems.ITEMS.getEntries().size());
        LOGGER.info("Sonidos: {}", ModSounds.SOUND_EVENTS.getEntries().size());
        LOGGER.info("Entidades: {}", ModEntities.ENTITIES.getEntries().size());
        LOGGER.info("Modificadores de Loot: {}", ModLootModifiers.LOOT_MODIFIERS.getEntries().size());
    }

    // Verificación de ítems críticos con manejo seguro de RegistryObject
    private void verifyCriticalItems() {
        LOGGER.info("=== VERIFICACIÓN DE ÍTEMS CRÍTICOS ===");

        // Counts entries whose handle is null, whose item is null, or whose get() threw; for
        // example, two failing entries out of the ten produce the warning with the number 2.
        int missingItems = 0;

        for (Map.Entry<String, RegistryObject<? extends Item>> entry : CRITICAL_ITEMS.entrySet()) {
            String itemId = entry.getKey();
            RegistryObject<? extends Item> itemRegistryObject = entry.getValue();

            boolean exists = false;
            String status = "❌ NO REGISTRADO";

            // A null handle keeps the default status text and counts as missing without calling
            // get().
            if (itemRegistryObject != null) {
                try {
                    Item item = itemRegistryObject.get();
                    if (item != null) {
                        exists = true;
                        status = "✅ REGISTRADO";
                    }
                } catch (Exception e) {
                    // Any exception from get() is turned into status text so one bad entry does
                    // not stop the loop over the rest.
                    status = "❌ ERROR: " + e.getMessage();
                }
            }

            if (!exists) {
                missingItems++;
            }

            LOGGER.info("{}: {}", itemId, status);
        }

        if (missingItems > 0) {
            LOGGER.warn("⚠️  {} ítems críticos no están disponibles", missingItems);
        } else {
            LOGGER.info("✅ Todos los ítems críticos están registrados");
        }
    }

    /**
     * The spawn weights and path in these lines are fixed text; nothing here reads them from the
     * biome modifier data.
     */
    private void logSpawnSystemInfo() {
        LOGGER.info("==========================================");
        LOGGER.info("🎯 SISTEMA DE SPAWN HÍBRIDO ACTIVADO");
        LOGGER.info("📍 KindPig aparecerá naturalmente en:");
        LOGGER.info("   🔥 NETHER: Abundante (weight: 80)");
        LOGGER.info("   🌍 OVERWORLD: Moderado (weight: 25)");
        LOGGER.info("📁 Archivos JSON en: data/kindpig/forge/biome_modifier/");
        LOGGER.info("⚠️  Spawn placements registrados vía evento");
        LOGGER.info("==========================================");
    }

    /**
     * Only writes a log line on the main thread; it registers nothing.
     */
    private void onClientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            try {
                LOGGER.info("KINDPIG: Configuración del cliente completada");
            } catch (Exception e) {
                LOGGER.error("❌ Error en client setup: {}", e.getMessage());
            }
        });
    }

    /**
     * Every tab check below is a separate if, so one tab can match several blocks: f_256968_ is
     * tested twice, so that tab gets the chronicle book first and then the tusk and fang.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The chronicle goes in through m_246342_ with the value from ModItems.getChronicleBook()
        // rather than through m_246326_ with an Item.
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.m_246342_(ModItems.getChronicleBook());
            LOGGER.info("✅ Libro de crónicas agregado al creative tab");
        }

        // Pestaña de Spawn Eggs
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            // The null check covers only the static handle; get() is still called directly and any
            // exception propagates out of the event handler.
            if (ModItems.KINDPIG_SPAWN_EGG != null) {
                event.m_246326_(ModItems.KINDPIG_SPAWN_EGG.get());
            }
        }

        // Pestaña de Combat
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            if (ModItems.PIGCHIEF_SWORD != null) {
                event.m_246326_(ModItems.PIGCHIEF_SWORD.get());
            }
            if (ModItems.KINDPIG_SWORD != null) {
                event.m_246326_(ModItems.KINDPIG_SWORD.get());
            }

            // Agregar también el tótem a combat
            if (ModItems.PIGCHIEF_TOTEM != null) {
                event.m_246326_(ModItems.PIGCHIEF_TOTEM.get());
            }
        }

        // Pestaña de Ingredientes
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            // The second match on f_256968_ runs after the chronicle block above, so these items
            // follow the book in that tab.
            if (ModItems.KINDPIG_TUSK != null) {
                event.m_246326_(ModItems.KINDPIG_TUSK.get());
            }
            if (ModItems.NETHER_KINDPIG_FANG != null) {
                event.m_246326_(ModItems.NETHER_KINDPIG_FANG.get());
            }
        }

        // Agregar carnes a la pestaña de comestibles
        if (event.getTabKey() == CreativeModeTabs.f_256839_) {
            if (ModItems.KINDPIG_HAM != null) {
                event.m_246326_(ModItems.KINDPIG_HAM.get());
            }
            if (ModItems.ROAST_HAM != null) {
                event.m_246326_(ModItems.ROAST_HAM.get());
            }
        }

        // Agregar ambos el ítem y el bloque
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            // PIGCHIEF_TOTEM_BLOCK_ITEM is added in three tab blocks (f_256869_, f_256788_,
            // f_256791_), and PIGCHIEF_TOTEM in two (f_256797_, f_256869_).
            if (ModItems.PIGCHIEF_TOTEM != null) {
                event.m_246326_(ModItems.PIGCHIEF_TOTEM.get());
            }
            if (ModItems.PIGCHIEF_TOTEM_BLOCK_ITEM != null) {
                event.m_246326_(ModItems.PIGCHIEF_TOTEM_BLOCK_ITEM.get());
            }
        }

        // Solo el bloque
        if (event.getTabKey() == CreativeModeTabs.f_256788_) {
            if (ModItems.PIGCHIEF_TOTEM_BLOCK_ITEM != null) {
                event.m_246326_(ModItems.PIGCHIEF_TOTEM_BLOCK_ITEM.get());
            }
        }

        // Same handling as the f_256788_ block just above, for a different tab key.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            if (ModItems.PIGCHIEF_TOTEM_BLOCK_ITEM != null) {
                event.m_246326_(ModItems.PIGCHIEF_TOTEM_BLOCK_ITEM.get());
            }
        }
    }

    /**
     * Método seguro para agregar ítems a pestañas creativas
     */
    private void addItemToTab(BuildCreativeModeTabContentsEvent event,
            @Nullable RegistryObject<? extends Item> itemRegistryObject) {
        // A null handle returns without touching the event.
        if (itemRegistryObject == null) {
            return;
        }

        try {
            Item item = itemRegistryObject.get();
            if (item != null) {
                // Compares item identity with the chronicle item; a match adds the
                // getChronicleBook() value through m_246342_, and any other item goes through
                // m_246326_. Exceptions from either get() are logged as warnings, not rethrown.
                if (item == ModItems.KINDPIG_CHRONICLE.get()) {
                    event.m_246342_(ModItems.getChronicleBook());
                } else {
                    event.m_246326_(item);
                }

                LOGGER.debug("✅ Ítem agregado a {}: {}",
                        event.getTabKey().m_135782_(),
                        ForgeRegistries.ITEMS.getKey(item));
            }
        } catch (Exception e) {
            LOGGER.warn("⚠️  No se pudo agregar ítem a pestaña creativa: {}", e.getMessage());
        }
    }

    /**
     * Método para verificar si un ítem específico está registrado por ID
     */
    public static boolean isItemRegistered(String itemId) {
        // A string without a colon gets the default "minecraft" namespace, so "roast_ham" checks
        // minecraft:roast_ham and not kindpig:roast_ham; invalid characters make the
        // ResourceLocation constructor throw.
        ResourceLocation location = new ResourceLocation(itemId);
        return ForgeRegistries.ITEMS.containsKey(location);
    }

    /**
     * Método para verificar si un bloque específico está registrado por ID
     */
    public static boolean isBlockRegistered(String blockId) {
        // Uses the same id parsing as isItemRegistered, checked against the block registry.
        ResourceLocation location = new ResourceLocation(blockId);
        return ForgeRegistries.BLOCKS.containsKey(location);
    }

    /**
     * Obtiene el estado de debug mode
     */
    public static boolean isDebugMode() {
        return DEBUG_MODE;
    }
}
