// Stand-in for Forge FML (the mod loader): not the real code, only what the mod uses.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * Loads the mod on the classpath the way Forge does (STANDIN.md steps 1-6): find and construct the @Mod class,
 * register its event subscribers, post the registry, attribute, spawn, setup, renderer, creative tab and trade
 * events, read its language and loot modifier files, and open the Overworld. Runs once per JVM.
 */
public final class StandInLoader {
    private static final Logger LOGGER = LogManager.getLogger("StandInLoader");
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static StandInGame game;
    private static RuntimeException failure;

    private StandInLoader() {
    }

    /** Loads the mod (the first call decides the side; later calls return the same game). */
    public static synchronized StandInGame load(boolean client) {
        if (failure != null) {
            throw new IllegalStateException("The mod failed to load earlier", failure);
        }
        if (game == null) {
            if (System.getProperty("log4j2.configurationFile") == null && classLoader().getResource("log4j2.xml") == null
                    && classLoader().getResource("log4j2-test.xml") == null) {
                Configurator.setRootLevel(org.apache.logging.log4j.Level.INFO);
            }
            try {
                game = doLoad(client);
            } catch (RuntimeException e) {
                failure = e;
                throw e;
            }
        } else if (game.dist().isClient() != client) {
            LOGGER.warn("Game already loaded as {}; ignoring the request for client={}", game.dist(), client);
        }
        return game;
    }

    private static ClassLoader classLoader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : StandInLoader.class.getClassLoader();
    }

    private static StandInGame doLoad(boolean client) {
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        ClassLoader cl = classLoader();

        // 1. the @Mod class named by mods.toml, built with a fresh mod bus
        URL toml = cl.getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        String modId = readModId(toml);
        List<Class<?>> classes = scanClasses(toml, cl);
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                if (modClass != null) {
                    throw new IllegalStateException("Two @Mod(\"" + modId + "\") classes: " + modClass + ", " + c);
                }
                modClass = c;
            }
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) {
                subscribers.add(c);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class next to " + toml);
        }
        LOGGER.info("Loading mod {} ({}) on {}", modId, modClass.getName(), dist);
        IEventBus modBus = new EventBus("mod:" + modId);
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        Object mod;
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        } finally {
            // Once the constructor returns, FMLJavaModLoadingContext.get() throws here, whereas
            // Forge keeps the mod's context active while it dispatches events to that mod, so a
            // listener that calls get() works in Forge but fails under this loader.
            FMLJavaModLoadingContext.set(null);
        }

        // 2. @Mod.EventBusSubscriber classes on their bus, skipping those not made for this side
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (!Arrays.asList(sub.value()).contains(dist)) {
                LOGGER.info("Skipping {} (not for {})", c.getName(), dist);
                continue;
            }
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }

        // 3. registry events, in Forge's order
        for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) {
            modBus.post(new RegisterEvent((ForgeRegistry<?>) registry));
        }

        // 4. attributes, spawn rules, setup, renderers, creative tabs, trades
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        modBus.post(attributes);
        attributes.getAttributes().forEach(DefaultAttributes::put);
        modBus.post(new SpawnPlacementRegisterEvent());
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        // The listeners and then the enqueued work all run on the calling thread, one after the
        // other. Forge instead dispatches these setup events to mods on worker threads and runs
        // the enqueued work on the main thread later, so code here gets no check that it runs on
        // the right thread.
        common.runQueuedWork();

        Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new LinkedHashMap<>();
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new LinkedHashMap<>();
        List<Object> renderers = new ArrayList<>();
        if (client) {
            FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
            modBus.post(clientSetup);
            clientSetup.runQueuedWork();
            EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(event);
            for (Map.Entry<EntityType<?>, EntityRendererProvider<?>> e : event.getEntityRenderers().entrySet()) {
                EntityRenderer<?> r = e.getValue().m_174009_(new EntityRendererProvider.Context());
                entityRenderers.put(e.getKey(), r);
                renderers.add(r);
            }
            for (Map.Entry<BlockEntityType<?>, BlockEntityRendererProvider<?>> e : event.getBlockEntityRenderers().entrySet()) {
                BlockEntityRenderer<?> r = e.getValue().m_173570_(new BlockEntityRendererProvider.Context());
                blockEntityRenderers.put(e.getKey(), r);
                renderers.add(r);
            }
        }

        Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new LinkedHashMap<>();
        // Only the tab keys declared in CreativeModeTabs get an event, so a tab the mod registers
        // itself is never filled here, whereas Forge posts the event for every tab in the
        // registry.
        for (ResourceKey<CreativeModeTab> key : creativeTabKeys()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
            modBus.post(event);
            tabs.put(key, event.getEntries());
        }

        Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades = new LinkedHashMap<>();
        for (VillagerProfession profession : VillagerProfession.ALL) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> levels = new Int2ObjectOpenHashMap<>();
            // Each level's list starts empty here, whereas Forge hands listeners the profession's
            // vanilla trades, so removing or editing an existing trade has nothing to act on under
            // this loader.
            for (int level = 1; level <= 5; level++) {
                levels.put(level, new ArrayList<>());
            }
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(levels, profession));
            trades.put(profession, levels);
        }
        // Both wandering trader lists start empty, unlike Forge, which fills them with the vanilla
        // generic and rare trades before posting.
        List<VillagerTrades.ItemListing> generic = new ArrayList<>();
        List<VillagerTrades.ItemListing> rare = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(generic, rare));

        // 5. language and global loot modifiers
        readLanguage(cl, modId);
        List<IGlobalLootModifier> lootModifiers = readLootModifiers(cl);

        StandInGame loaded = new StandInGame(mod, modId, modBus, dist, Collections.unmodifiableMap(tabs),
                Collections.unmodifiableMap(trades), generic, rare, Collections.unmodifiableList(lootModifiers),
                entityRenderers, blockEntityRenderers, Collections.unmodifiableList(renderers));

        // 6. the levels (LevelEvent.Load for each)
        loaded.overworld();
        if (client) {
            loaded.openClientLevel();
            Minecraft.m_91087_().f_91073_ = loaded.clientLevel();
        }
        LOGGER.info("Mod {} loaded", modId);
        return loaded;
    }

    private static String readModId(URL toml) {
        try (InputStream in = toml.openStream()) {
            // Only the first modId line of mods.toml is used, whereas Forge reads every [[mods]]
            // entry, so a second mod declared in the same file is never constructed here.
            Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) {
                throw new IllegalStateException("No modId in " + toml);
            }
            return m.group(1);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + toml, e);
        }
    }

    /** Every class in the directory or jar that holds META-INF/mods.toml (not initialized). */
    private static List<Class<?>> scanClasses(URL toml, ClassLoader cl) {
        List<String> names = new ArrayList<>();
        try {
            if ("jar".equals(toml.getProtocol())) {
                JarURLConnection conn = (JarURLConnection) toml.openConnection();
                conn.setUseCaches(false);
                try (JarFile jar = conn.getJarFile()) {
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                        String n = en.nextElement().getName();
                        if (n.endsWith(".class")) {
                            names.add(n);
                        }
                    }
                }
            } else {
                Path root = Paths.get(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(p -> p.toString().endsWith(".class"))
                            .forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mod next to " + toml, e);
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("module-info.class") || n.endsWith("package-info.class")) {
                continue;
            }
            String className = n.substring(0, n.length() - ".class".length()).replace('/', '.');
            try {
                // Every class next to mods.toml is loaded, though not initialized, so that its
                // annotations can be read. FML instead finds @Mod and @EventBusSubscriber by
                // scanning the class bytes, so here any class that fails to load stops the whole
                // load.
                classes.add(Class.forName(className, false, cl));
            } catch (ClassNotFoundException | LinkageError e) {
                throw new IllegalStateException("Cannot load mod class " + className, e);
            }
        }
        return classes;
    }

    /** The ResourceKey constants of CreativeModeTabs, in declaration order. */
    @SuppressWarnings("unchecked")
    private static List<ResourceKey<CreativeModeTab>> creativeTabKeys() {
        List<ResourceKey<CreativeModeTab>> keys = new ArrayList<>();
        for (Field f : CreativeModeTabs.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == ResourceKey.class) {
                try {
                    f.setAccessible(true);
                    keys.add((ResourceKey<CreativeModeTab>) f.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return keys;
    }

    private static void readLanguage(ClassLoader cl, String modId) {
        String path = "assets/" + modId + "/lang/en_us.json";
        URL url = cl.getResource(path);
        if (url == null) {
            LOGGER.warn("No language file {}", path);
            return;
        }
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            Language.loadJson(r);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    /** data/forge/loot_modifiers/global_loot_modifiers.json (every copy; "replace" drops earlier entries). */
    private static List<IGlobalLootModifier> readLootModifiers(ClassLoader cl) {
        List<String> entries = new ArrayList<>();
        try {
            for (Enumeration<URL> e = cl.getResources("data/forge/loot_modifiers/global_loot_modifiers.json"); e.hasMoreElements(); ) {
                JsonObject list = readJson(e.nextElement()).getAsJsonObject();
                if (list.has("replace") && list.get("replace").getAsBoolean()) {
                    entries.clear();
                }
                for (JsonElement id : list.getAsJsonArray("entries")) {
                    if (!entries.contains(id.getAsString())) {
                        entries.add(id.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot list the global loot modifiers", e);
        }
        List<IGlobalLootModifier> modifiers = new ArrayList<>();
        for (String entry : entries) {
            ResourceLocation id = new ResourceLocation(entry);
            String path = "data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json";
            URL url = cl.getResource(path);
            if (url == null) {
                throw new IllegalStateException("Missing loot modifier file " + path);
            }
            JsonObject json = readJson(url).getAsJsonObject();
            ResourceLocation type = new ResourceLocation(Codec.STRING.parseJson(Codec.require(json, "type")));
            Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type);
            if (codec == null) {
                throw new IllegalStateException("Unknown loot modifier type " + type + " in " + path);
            }
            modifiers.add(codec.parseJson(json));
            LOGGER.info("Loaded loot modifier {} ({})", id, type);
        }
        return modifiers;
    }

    private static JsonElement readJson(URL url) {
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
    }
}
