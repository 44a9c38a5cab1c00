// Stand-in for Forge FML (the loaded game handed back by StandInLoader): not the real code, only what the mod uses.
package net.minecraftforge.fml.loading;

import java.util.List;
import java.util.Map;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/** The running game after {@link StandInLoader#load(boolean)}: the mod, its bus, the levels and what the events collected. */
public final class StandInGame {
    /**
     * Every level built here, server or client, gets this one fixed seed, whereas a real world
     * takes its seed from its settings or picks one at random.
     */
    static final long SEED = 20231L;

    final Object mod;
    final String modId;
    final IEventBus modBus;
    final Dist dist;
    final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> creativeTabs;
    final Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades;
    final List<VillagerTrades.ItemListing> wandererGeneric;
    final List<VillagerTrades.ItemListing> wandererRare;
    final List<IGlobalLootModifier> lootModifiers;
    final Map<EntityType<?>, EntityRenderer<?>> entityRenderers;
    final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers;
    final List<Object> renderers;
    private ServerLevel overworld;
    private ServerLevel nether;
    private ServerLevel end;
    private Level clientLevel;

    StandInGame(Object mod, String modId, IEventBus modBus, Dist dist,
                Map<ResourceKey<CreativeModeTab>, List<ItemStack>> creativeTabs,
                Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades,
                List<VillagerTrades.ItemListing> wandererGeneric, List<VillagerTrades.ItemListing> wandererRare,
                List<IGlobalLootModifier> lootModifiers, Map<EntityType<?>, EntityRenderer<?>> entityRenderers,
                Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers, List<Object> renderers) {
        this.mod = mod;
        this.modId = modId;
        this.modBus = modBus;
        this.dist = dist;
        this.creativeTabs = creativeTabs;
        this.trades = trades;
        this.wandererGeneric = wandererGeneric;
        this.wandererRare = wandererRare;
        this.lootModifiers = lootModifiers;
        this.entityRenderers = entityRenderers;
        this.blockEntityRenderers = blockEntityRenderers;
        this.renderers = renderers;
    }

    public Object mod() {
        return mod;
    }

    public String modId() {
        return modId;
    }

    public IEventBus modBus() {
        return modBus;
    }

    public Dist dist() {
        return dist;
    }

    /**
     * Only the Overworld is opened while loading; the Nether and the End are built, and get their
     * LevelEvent.Load, on the first call to their getter, whereas a real server creates every
     * dimension at start.
     */
    public synchronized ServerLevel overworld() {
        if (overworld == null) {
            overworld = newLevel(Level.f_46428_);
        }
        return overworld;
    }

    public synchronized ServerLevel nether() {
        if (nether == null) {
            nether = newLevel(Level.f_46429_);
        }
        return nether;
    }

    public synchronized ServerLevel end() {
        if (end == null) {
            end = newLevel(Level.f_46430_);
        }
        return end;
    }

    /** The client's level (Overworld), or null when the client is not loaded. */
    public synchronized Level clientLevel() {
        return clientLevel;
    }

    synchronized void openClientLevel() {
        clientLevel = new Level(Level.f_46428_, true, SEED);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(clientLevel));
    }

    /** A fresh server level of that dimension; LevelEvent.Load is posted for it. */
    public ServerLevel newLevel(ResourceKey<Level> dimension) {
        // Each call builds a new level and posts another Load, even for a dimension already open,
        // whereas a real server keeps one level per dimension.
        ServerLevel level = new ServerLevel(dimension, SEED);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        return level;
    }

    public Map<ResourceKey<CreativeModeTab>, List<ItemStack>> creativeTabs() {
        return creativeTabs;
    }

    public Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades() {
        return trades;
    }

    public List<VillagerTrades.ItemListing> wandererGeneric() {
        return wandererGeneric;
    }

    public List<VillagerTrades.ItemListing> wandererRare() {
        return wandererRare;
    }

    public List<IGlobalLootModifier> lootModifiers() {
        return lootModifiers;
    }

    /** Runs every loaded loot modifier over a generated loot list, as Forge does after a loot table roll. */
    public ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        ObjectArrayList<ItemStack> loot = generatedLoot;
        for (IGlobalLootModifier modifier : lootModifiers) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }

    /** What the renderer providers built (client only), in registration order. */
    public List<Object> renderers() {
        return renderers;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> entityRenderer(EntityType<T> type) {
        return (EntityRenderer<T>) entityRenderers.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityRenderer<T> blockEntityRenderer(BlockEntityType<T> type) {
        return (BlockEntityRenderer<T>) blockEntityRenderers.get(type);
    }
}
