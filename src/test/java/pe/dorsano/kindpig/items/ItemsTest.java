/*
 * Tests the mod's items by driving them through the game's own calls: the two swords' hits, sweeps
 * and right-click abilities, three foods and a usable item, the chronicle book, the chest loot
 * modifier, villager and wandering-trader offers, and the sound registry. Helpers put a fresh
 * player at the origin with a stack in the main hand and spawn pigs at offsets measured along that
 * player's look direction. Results are read from what the test world records: last hurt amounts,
 * effects, the sounds list, and the action-bar and chat message lists. Loot tests feed scripted or
 * seeded randomness through TestWorld.game().modifyLoot, and trade tests read the offer tables
 * that the game object exposes.
 */
package pe.dorsano.kindpig.items;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pe.dorsano.kindpig.TestWorld;
import pe.dorsano.kindpig.init.ModItems;
import pe.dorsano.kindpig.sound.ModSounds;

/** Trabajos I1-I9: los objetos registrados, desde las llamadas del juego; el botín y los tratos. */
class ItemsTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * The dungeon chest table is the one the loot tests expect to get the chronicle; the zombie
     * and end-city tables are checked to stay untouched.
     */
    private static final ResourceLocation CHEST = new ResourceLocation("minecraft", "chests/simple_dungeon");

    @BeforeAll
    static void load() {
        // Calls TestWorld.game() once before any test, so that whatever it sets up is ready before
        // items are resolved through their RegistryObject.
        TestWorld.game();
    }

    // Jugador en el origen con el objeto en la mano
    private static ServerPlayer holding(ServerLevel level, RegistryObject<Item> item, int count) {
        // Each call spawns a new player, so i3 can build 30 independent eaters in one level.
        ServerPlayer player = TestWorld.player(level, 0, 0);
        player.setItemInHand(MAIN, new ItemStack(item.get(), count));
        return player;
    }

    // Cerdo a 'ahead' bloques en la dirección de la mirada y 'side' de costado
    private static Pig pig(ServerLevel level, Player player, double ahead, double side) {
        // Only the x and z parts of the look vector are used, and the side offset follows the
        // perpendicular (-z, x). With look (0, 0, 1), ahead 2 and side 1 give x = -1 and z = 2.
        // Distances match the arguments only when the look is level.
        Vec3 look = player.m_20154_();
        return TestWorld.spawn(level, EntityType.PIG, look.f_82479_ * ahead - look.f_82481_ * side,
                look.f_82481_ * ahead + look.f_82479_ * side);
    }

    private static <T extends LivingEntity> T sturdy(T entity) {
        // The maximum is raised before health is set, because health is clamped to the current
        // maximum. This lets the main target take repeated hits, such as the 60 hits in the
        // uncharged test.
        entity.m_21051_(Attributes.f_22276_).setBaseValue(1000);
        entity.m_21153_(1000);
        return entity;
    }

    private static boolean hurt(LivingEntity entity) {
        // A pig that was never hit is expected to read 0, so "hurt" means it took some damage at
        // least once.
        return entity.getLastHurtAmount() > 0;
    }

    private static boolean heard(Level level, SoundEvent sound) {
        // Each recorded sound is an array whose element 4 holds the event. It is compared by
        // identity with the registered SoundEvent.
        return level.sounds.stream().anyMatch(s -> s[4] == sound);
    }

    private static String actionBar(Player player) {
        // All messages are joined with "|" in the order they were sent, so one equality checks the
        // whole sequence, for example the three ability messages in the lunge test.
        return player.actionBarMessages.stream().map(Component::getString).collect(Collectors.joining("|"));
    }

    private static void assertEffects(LivingEntity entity, MobEffect... effects) {
        for (MobEffect effect : effects) {
            // The message supplier names the missing effect when an assertion fails.
            assertTrue(entity.hasEffect(effect), effect::toString);
        }
    }

    private static List<String> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        // The tooltip is built for a fresh one-item stack with a null level and the normal flag.
        item.m_7373_(new ItemStack(item), null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    // Ninguna línea queda con la clave sin traducir
    private static void assertResolved(List<String> lines) {
        // A short list would pass the key check trivially, so more than 10 lines are required
        // first.
        assertTrue(lines.size() > 10);
        // (?s) lets the pattern span embedded newlines. Any line still holding a word starting
        // with tooltip., item. or message. followed by lowercase letters, underscores or dots
        // counts as an untranslated key.
        lines.forEach(l -> assertFalse(l.matches("(?s).*\\b(tooltip|item|message)\\.[a-z_.]+.*"), l));
    }

    private static ObjectArrayList<ItemStack> loot(RandomSource random, ResourceLocation table) {
        // The list is seeded with one vanilla stack. Checking that it is still first means
        // anything the modifier adds comes after it, so callers count additions by size and read
        // them with subList(1, ...).
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>(List.of(new ItemStack(Items.f_42415_)));
        loot = TestWorld.game().modifyLoot(loot, new LootContext(random, table));
        assertSame(Items.f_42415_, loot.get(0).m_41720_());
        return loot;
    }

    // Azar que repite las tiradas dadas
    private static RandomSource rolls(float... values) {
        // Every float draw cycles through the given values by i++ % length. Double draws reuse
        // that sequence, int draws are always 0, booleans are always false, and the seed is
        // ignored. For example, rolls(0.1999f, 0.3f) yields 0.1999, 0.3, 0.1999, ...
        return new RandomSource() {
            int i;
            public void setSeed(long seed) { }
            public int m_188503_(int bound) { return 0; }
            public float m_188501_() { return values[i++ % values.length]; }
            public double m_188500_() { return m_188501_(); }
            public boolean m_188499_() { return false; }
        };
    }

    // ---- I1 espada KindPig ----

    @Test
    void i1_kindPigSwordHitEnergyModifiersTooltip() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holding(level, ModItems.KINDPIG_SWORD, 1);
        Item sword = ModItems.KINDPIG_SWORD.get();
        TestWorld.tick(level, 20); // ataque cargado
        // The target stands at 0.5 blocks, close enough to be hit. The second pig at 2 blocks is
        // only reachable by the sweep.
        Pig target = sturdy(pig(level, player, 0.5, 0)), near = pig(level, player, 2, 0);
        player.attack(target);
        assertTrue(heard(level, SoundEvents.f_12316_) && heard(level, SoundEvents.f_12317_));
        // más que el empuje del golpe solo (0.4): la espada suma 0.8
        assertTrue(target.m_20184_().m_82526_(player.m_20154_()) > 0.9);
        assertTrue(hurt(near));
        // These attribute readings are taken while the sword is held in the main hand.
        assertEquals(0.8, player.m_21133_(Attributes.f_22282_), 1e-6);
        assertEquals(1.5, player.m_21133_(Attributes.f_22283_), 1e-6);

        player.useItem(MAIN);
        assertEffects(player, MobEffects.f_19600_, MobEffects.f_19596_, MobEffects.f_19606_, MobEffects.f_19605_);
        // La barra de acción muestra solo el último mensaje: la recarga va al chat
        assertEquals("¡Energía KindPig activada!", actionBar(player));
        assertEquals("La habilidad se recarga en 60 segundos", player.chatMessages.get(0).getString());
        // One granted effect is cleared here so that the second use can show it is not granted
        // again while the ability is recharging.
        player.m_21195_(MobEffects.f_19600_);
        TestWorld.tick(level, 600);
        // After 600 ticks the cooldown reads 0.5, so its full length is 1200 ticks, which is the
        // 60 seconds in the chat message.
        assertEquals(0.5f, player.m_36335_().m_41521_(sword, 0), 1e-3); // 1200 ticks
        player.useItem(MAIN);
        assertFalse(player.hasEffect(MobEffects.f_19600_));
        // The use during the cooldown adds no action-bar message, so the list still holds only the
        // activation text.
        assertEquals(1, player.actionBarMessages.size());
        assertResolved(tooltip(sword));
    }

    // Cono de ~45° (producto > 0.7), alcance 5 y daño 10 que baja con la distancia hasta 0.6
    @Test
    void i1_sweepConeAndFalloff() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holding(level, ModItems.KINDPIG_SWORD, 1);
        TestWorld.tick(level, 20);
        Pig target = sturdy(pig(level, player, 0.5, 0));
        Pig at1 = pig(level, player, 1, 0), at15 = pig(level, player, 1.5, 0), offAxis = pig(level, player, 2, 1);
        Pig diagonal = pig(level, player, 2, 2), behind = pig(level, player, -2, 0), far = pig(level, player, 5.5, 0);
        player.attack(target);
        // The falloff is 10 minus 2 per block: 1 block gives 8 and 1.5 blocks give 7. At 2.24
        // blocks the formula would give 5.5, so the floor of 6 (0.6 of 10) applies.
        assertEquals(8.0f, at1.getLastHurtAmount(), 1e-4);
        assertEquals(7.0f, at15.getLastHurtAmount(), 1e-4);
        assertEquals(6.0f, offAxis.getLastHurtAmount(), 1e-4); // 2.24 bloques: el piso
        // The pig behind the player and the one at 5.5 blocks, beyond the reach of 5, must take
        // nothing.
        assertFalse(hurt(diagonal) || hurt(behind) || hurt(far));
    }

    // Sin carga no barre; la lentitud sale a veces (30 %)
    @Test
    void i1_unchargedHitsSlowSometimesNeverSweep() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holding(level, ModItems.KINDPIG_SWORD, 1);
        Pig target = sturdy(pig(level, player, 0.5, 0)), near = pig(level, player, 2, 0);
        int slowed = 0;
        // Each hit counts the target as slowed if the call reports the effect, and that call also
        // clears it, so each hit is judged on its own. The bounds 8 to 28 surround the expected 18
        // of 60 (30 %).
        for (int i = 0; i < 60; i++) {
            player.attack(target);
            slowed += target.m_21195_(MobEffects.f_19597_) ? 1 : 0;
        }
        assertTrue(slowed >= 8 && slowed <= 28, "lentos: " + slowed);
        // No hit here is charged, so the pig at 2 blocks is never swept.
        assertFalse(hurt(near));
    }

    // ---- I2 espada del Jefe ----

    // Golpe: sonido, efectos y barrido; delante hasta 22.5, detrás el piso de 7.5
    @Test
    void i2_pigChiefHitSweepsAround() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holding(level, ModItems.PIGCHIEF_SWORD, 1);
        Pig target = sturdy(pig(level, player, 1, 0)), ahead = pig(level, player, 3, 0);
        Pig behind = pig(level, player, -2, 0);
        player.attack(target);
        assertTrue(heard(level, SoundEvents.f_11668_));
        assertEffects(target, MobEffects.f_19597_, MobEffects.f_19613_);
        assertTrue(ahead.getLastHurtAmount() > 20);
        // The pig at 2 blocks behind gets exactly the 7.5 floor, while the pig ahead at 3 blocks
        // takes more than 20.
        assertEquals(7.5f, behind.getLastHurtAmount(), 1e-4);
        assertEquals(3.0, player.m_21133_(Attributes.f_22282_), 1e-6);
        assertResolved(tooltip(ModItems.PIGCHIEF_SWORD.get()));
    }

    // Corriendo embiste, sin más da furia, agachado gira y los ticks de inventario lo voltean
    @Test
    void i2_pigChiefLungeFurySpin() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holding(level, ModItems.PIGCHIEF_SWORD, 1);
        Item sword = ModItems.PIGCHIEF_SWORD.get();
        ServerPlayer other = TestWorld.player(level, 12, 12);
        other.setItemInHand(MAIN, new ItemStack(sword));
        // The look is captured before the lunge, because the player's velocity after the lunge is
        // measured along it.
        Vec3 look = player.m_20154_();
        Pig onPath = pig(level, player, 5.5, 0), ring = sturdy(pig(level, player, -2, 0));

        player.setSprinting(true);
        player.useItem(MAIN);
        // The sprinting use lunges: the pig at 5.5 blocks on the path takes 17, and the pig behind
        // is left for the later spin.
        assertEquals(17f, onPath.getLastHurtAmount(), 1e-4);
        assertEffects(onPath, MobEffects.f_19614_);
        assertEquals(2.5, player.m_20184_().m_82526_(look), 1e-6);
        assertEquals(0.2, player.m_20184_().f_82480_, 1e-6);
        assertFalse(hurt(ring));

        player.setSprinting(false);
        // Each ability use starts the sword's cooldown, so it is removed before each next use.
        player.m_36335_().removeCooldown(sword);
        player.useItem(MAIN);
        assertEffects(player, MobEffects.f_19600_, MobEffects.f_19596_, MobEffects.f_19606_, MobEffects.f_19607_,
                MobEffects.f_19605_);
        assertEquals(2, player.getEffect(MobEffects.f_19600_).getAmplifier());

        player.m_36335_().removeCooldown(sword);
        player.setShiftKeyDown(true);
        player.useItem(MAIN);
        // The crouching spin hits the pig behind for 12 and launches it upward by at least 1.
        assertEquals(12f, ring.getLastHurtAmount(), 1e-4);
        assertTrue(ring.m_20184_().f_82480_ >= 1.0);
        assertEquals("¡Embestida del Jefe!|¡FURIA DEL JEFE!|¡Giro del Jefe! Enemigos golpeados: 1", actionBar(player));
        float yaw = player.m_146908_();
        TestWorld.tick(level, 1);
        // Yaw is compared modulo 360. Nine steps of 45° make 405°, which is the same as one step,
        // so the same expectation holds after 1, 10 and 12 ticks. The 12-tick reading matches only
        // because no tenth step happened, since a tenth would give +90.
        assertEquals((yaw + 45) % 360, player.m_146908_(), 1e-3);
        TestWorld.tick(level, 9); // nueve pasos de 45°, luego se detiene
        assertEquals((yaw + 45) % 360, player.m_146908_(), 1e-3);
        TestWorld.tick(level, 2);
        assertEquals((yaw + 45) % 360, player.m_146908_(), 1e-3);
        // Otro jugador con la misma espada no gira
        assertEquals(yaw, other.m_146908_(), 1e-3);
    }

    // El giro pide 3 de comida: con 2 solo avisa, sin enfriamiento ni daño
    @Test
    void i2_spinNeedsFood() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holding(level, ModItems.PIGCHIEF_SWORD, 1);
        Pig pig = sturdy(pig(level, player, 2, 0));
        player.setShiftKeyDown(true);
        player.m_36324_().setFoodLevel(2);
        // With 2 food the use only posts the translated warning and starts no cooldown. A food
        // level of 3 is the lowest that lets the spin run.
        player.useItem(MAIN);
        assertEquals(Language.translate("message.kindpig.no_hunger_spin"), actionBar(player));
        assertFalse(player.m_36335_().m_41519_(ModItems.PIGCHIEF_SWORD.get()) || hurt(pig));
        player.m_36324_().setFoodLevel(3);
        player.useItem(MAIN);
        assertTrue(player.m_36335_().m_41519_(ModItems.PIGCHIEF_SWORD.get()) && hurt(pig));
        TestWorld.tick(level, 10); // termina el giro (estado del objeto compartido)
    }

    // ---- I3, I4, I5 comidas ----

    @Test
    void i3_roastHamEaten() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holding(level, ModItems.ROAST_HAM, 2);
        player.m_36324_().setFoodLevel(2);
        player.m_21153_(5);
        player.useItem(MAIN);
        // Eating takes 64 ticks: one tick short, no effect is present yet.
        TestWorld.tick(level, 63);
        assertFalse(player.hasEffect(MobEffects.f_19617_));
        TestWorld.tick(level, 1);
        // The food level goes from 2 to 18, so the ham gives 16.
        assertEquals(18, player.m_36324_().m_38702_());
        assertEquals(1, player.m_21205_().getCount());
        // Health goes from 5 to 13.
        assertEquals(13f, player.m_21223_(), 1e-4); // +8 como mucho
        assertEffects(player, MobEffects.f_19605_, MobEffects.f_19606_, MobEffects.f_19617_, MobEffects.f_19607_,
                MobEffects.f_19600_, MobEffects.f_19598_, MobEffects.f_19596_);
        assertTrue(heard(level, SoundEvents.f_12321_));
        assertEquals("§6§lJamón Asado Épico", player.m_21205_().getHoverName().getString());
    }

    // Cura sin pasar del máximo; el hambre sale a veces y dura lo que dice el tooltip
    @Test
    void i3_healCapAndSometimesHunger() {
        ServerLevel level = TestWorld.overworld();
        List<ServerPlayer> eaters = IntStream.range(0, 30).mapToObj(i -> holding(level, ModItems.ROAST_HAM, 1)).toList();
        // The first eater starts at 14 and ends at 20, the maximum. The second starts full and
        // stays at 20, so healing never passes the cap.
        eaters.get(0).m_21153_(14);
        eaters.forEach(p -> p.useItem(MAIN));
        TestWorld.tick(level, 64);
        assertEquals(20f, eaters.get(0).m_21223_(), 1e-4);
        assertEquals(20f, eaters.get(1).m_21223_(), 1e-4);
        List<ServerPlayer> hungry = eaters.stream().filter(p -> p.hasEffect(MobEffects.f_19612_)).toList();
        // The bounds 3 to 16 out of 30 eaters leave room for chance around a partial hunger rate.
        assertTrue(hungry.size() >= 3 && hungry.size() <= 16, "con hambre: " + hungry.size());
        int ticks = hungry.get(0).getEffect(MobEffects.f_19612_).getDuration();
        // Ticks are converted to minutes and seconds as the tooltip shows them: for example 600
        // ticks give "(0:30)". A tooltip line must contain both the word and this duration.
        String time = String.format("(%d:%02d)", ticks / 1200, ticks / 20 % 60);
        assertTrue(tooltip(ModItems.ROAST_HAM.get()).stream().anyMatch(l -> l.contains("hambre") && l.contains(time)));
    }

    @Test
    void i4_kindPigHamEaten() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holding(level, ModItems.KINDPIG_HAM, 1);
        player.m_36324_().setFoodLevel(5);
        player.useItem(MAIN);
        TestWorld.tick(level, 32);
        // The food level goes from 5 to 15, so this ham gives 10, and the single item is used up.
        assertEquals(15, player.m_36324_().m_38702_());
        assertEquals(1, player.getEffect(MobEffects.f_19605_).getAmplifier());
        assertEffects(player, MobEffects.f_19606_);
        assertTrue(player.m_21205_().isEmpty());
    }

    // Clic derecho empieza el uso; a los 32 ticks da los tres efectos y gasta uno
    @Test
    void i5_netherFangUsed() {
        ServerLevel level = TestWorld.overworld();
        ServerPlayer player = holding(level, ModItems.NETHER_KINDPIG_FANG, 3);
        player.useItem(MAIN);
        assertTrue(player.isUsingItem());
        // Use lasts 32 ticks: at tick 31 nothing is granted. At tick 32 the effects arrive and the
        // stack drops from 3 to 2.
        TestWorld.tick(level, 31);
        assertFalse(player.hasEffect(MobEffects.f_19607_));
        TestWorld.tick(level, 1);
        assertEffects(player, MobEffects.f_19607_, MobEffects.f_19600_, MobEffects.f_19596_);
        assertEquals(1, player.getEffect(MobEffects.f_19600_).getAmplifier());
        assertEquals(2, player.m_21205_().getCount());
    }

    // ---- I6, I7 crónica ----

    // En el cliente abre el libro con las 8 páginas del idioma; en el servidor nada
    @Test
    void i6_chronicleOpensOnClientOnly() {
        Minecraft mc = Minecraft.m_91087_();
        // The screen is cleared so that the server-side use can be shown to open nothing.
        mc.m_91152_(null);
        Item book = ModItems.KINDPIG_CHRONICLE.get();
        ServerPlayer server = holding(TestWorld.overworld(), ModItems.KINDPIG_CHRONICLE, 1);
        server.useItem(MAIN);
        assertNull(mc.f_91080_);

        // A player built on the client level makes the same use open the book screen.
        Player reader = new Player(TestWorld.game().clientLevel(), "Lector");
        reader.setItemInHand(MAIN, new ItemStack(book));
        assertEquals(InteractionResult.SUCCESS, reader.useItem(MAIN));
        BookViewScreen.BookAccess pages = assertInstanceOf(BookViewScreen.class, mc.f_91080_).getBookAccess();
        assertEquals(8, pages.getPageCount());
        assertTrue(pages.getPage(0).getString().contains("LOS KINDPIG"));
        for (int i = 0; i < 8; i++) {
            // Each of the 8 pages must equal the translation of book.kindpig.page1 through page8.
            assertEquals(Language.translate("book.kindpig.page" + (i + 1)), pages.getPage(i).getString());
        }
        mc.m_91152_(null);
        assertEquals(List.of("Un antiguo manuscrito sobre los KindPig", "Por el Anciano Oinkleton",
                "Clic derecho para leer"), tooltip(book));
        ItemStack stack = new ItemStack(book);
        // All three calls on the book must return false.
        assertFalse(book.m_7579_(stack, server, reader) || book.m_8120_(stack)
                || book.m_6832_(stack, new ItemStack(Items.f_42415_)));
    }

    // Cofres: a veces el libro (0.2); otras tablas nunca; lo ya generado queda
    @Test
    void i7_chronicleLootInChestsOnly() {
        // A fixed seed keeps the 500 rounds repeatable. Each round also runs the zombie and
        // end-city tables, which must still hold only the seeded stack.
        RandomSource random = RandomSource.create(7);
        List<ItemStack> books = new ArrayList<>();
        for (int i = 0; i < 500; i++) {
            ObjectArrayList<ItemStack> chest = loot(random, CHEST);
            books.addAll(chest.subList(1, chest.size()));
            assertEquals(1, loot(random, new ResourceLocation("minecraft", "entities/zombie")).size());
            assertEquals(1, loot(random, new ResourceLocation("minecraft", "chests/end_city_treasure")).size());
        }
        // With a 0.2 chance over 500 chests, about 100 books are expected, and the bounds allow 70
        // to 130.
        assertTrue(books.size() >= 70 && books.size() <= 130, "libros: " + books.size());
        CompoundTag tag = books.get(0).m_41783_();
        assertSame(ModItems.KINDPIG_CHRONICLE.get(), books.get(0).m_41720_());
        assertEquals("KindPig Chronicle|Elder Oinkleton|true",
                tag.getString("title") + "|" + tag.getString("author") + "|" + tag.m_128471_("is_kindpig_chronicle"));
    }

    // Límites de las tiradas: libro si < 0.2, marcado si la segunda < 0.3
    @Test
    void i7_lootRollBounds() {
        // 0.2 is not below the 0.2 threshold, so no book is added.
        assertEquals(1, loot(rolls(0.2f), CHEST).size());
        // 0.1999 adds the book, and the second roll of 0.3 is not below 0.3, so the book is not
        // marked. Changing it to 0.2999 flips that check.
        ObjectArrayList<ItemStack> plain = loot(rolls(0.1999f, 0.3f), CHEST);
        assertEquals(2, plain.size());
        assertFalse(plain.get(1).m_41793_());
        assertTrue(loot(rolls(0.1999f, 0.2999f), CHEST).get(1).m_41793_());
    }

    // ---- I8 tratos, I9 sonidos ----

    private static void assertOffer(VillagerTrades.ItemListing listing, Item cost, int costCount, Item result,
            int resultCount, int uses, int xp) {
        // Every offer is built with a null entity and a seed-1 random. All fields are joined into
        // one string so a failure shows them together, for example "cost x1>result x1 16/2".
        MerchantOffer offer = listing.getOffer(null, RandomSource.create(1));
        assertEquals(cost + "x" + costCount + ">" + result + "x" + resultCount + " " + uses + "/" + xp,
                offer.getCostA().m_41720_() + "x" + offer.getCostA().getCount() + ">" + offer.getResult().m_41720_()
                        + "x" + offer.getResult().getCount() + " " + offer.getMaxUses() + "/" + offer.getXp());
    }

    @Test
    void i8_tradesAfterEvents() {
        Item tusk = ModItems.KINDPIG_TUSK.get(), fang = ModItems.NETHER_KINDPIG_FANG.get(), emerald = Items.f_42616_;
        var first = TestWorld.game().trades().get(VillagerProfession.f_35587_);
        var second = TestWorld.game().trades().get(VillagerProfession.f_35589_);
        // Rows are cost count, result count, max uses and xp for levels 1 to 5. Levels 1 to 3 cost
        // tusks and 4 to 5 cost fangs, for example level 2 trades 2 tusks for 3 emeralds with 12
        // uses and 5 xp.
        int[][] expected = {{1, 1, 16, 2}, {2, 3, 12, 5}, {3, 5, 8, 10}, {1, 3, 12, 5}, {1, 5, 8, 10}};
        for (int level = 1; level <= 5; level++) {
            int[] e = expected[level - 1];
            assertEquals(1, first.get(level).size());
            assertOffer(first.get(level).get(0), level <= 3 ? tusk : fang, e[0], emerald, e[1], e[2], e[3]);
            // The second profession has a trade only at level 3: 1 fang for 8 emeralds, 4 uses and
            // 15 xp.
            assertEquals(level == 3 ? 1 : 0, second.get(level).size());
        }
        assertOffer(second.get(3).get(0), fang, 1, emerald, 8, 4, 15);
        assertEquals(1, TestWorld.game().wandererGeneric().size());
        assertEquals(1, TestWorld.game().wandererRare().size());
        // Each wandering-trader pool holds one offer, and both cost 20 emeralds.
        assertOffer(TestWorld.game().wandererGeneric().get(0), emerald, 20, tusk, 1, 8, 5);
        assertOffer(TestWorld.game().wandererRare().get(0), emerald, 20, fang, 1, 4, 10);
    }

    @Test
    void i9_soundsRegisteredAndNamed() throws Exception {
        JsonObject sounds;
        // sounds.json is read from the classpath, so the asset file must ship with the test
        // resources.
        try (var in = getClass().getClassLoader().getResourceAsStream("assets/kindpig/sounds.json")) {
            sounds = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Exactly 18 events must be registered. Each one's registry key must equal its own
        // location, use the kindpig namespace and have an entry in the JSON under its path.
        assertEquals(18, ModSounds.SOUND_EVENTS.getEntries().size());
        for (RegistryObject<SoundEvent> entry : ModSounds.SOUND_EVENTS.getEntries()) {
            ResourceLocation key = ForgeRegistries.SOUND_EVENTS.getKey(entry.get());
            assertEquals(entry.get().getLocation(), key);
            assertEquals("kindpig", key.getNamespace());
            assertTrue(sounds.has(key.getPath()), key::toString);
        }
    }
}
