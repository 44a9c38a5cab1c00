package pe.dorsano.kindpig.items;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import pe.dorsano.kindpig.KindPigMod;
import pe.dorsano.kindpig.client.ChronicleBookScreen;
import pe.dorsano.kindpig.init.ModItems;

public class ChronicleBookItem extends Item {

    public ChronicleBookItem(Properties properties) {
        // Tamaño máximo 1, no se puede stackear
        super(properties.m_41487_(1));
    }

    /**
     * Maneja el clic derecho para abrir el libro.
     * Solo funciona en el cliente para mostrar la interfaz del libro.
     */
    @Override
    @Nonnull
    public InteractionResultHolder<ItemStack> m_7203_(@Nonnull Level level, @Nonnull Player player,
                                                   @Nonnull InteractionHand hand) {
        // Fetched before the branch so the same stack is returned whether or not the screen opens.
        ItemStack stack = player.m_21120_(hand);

        // The sound, the screen and the log all run only when this check is true. Otherwise the
        // method just returns the result below.
        if (level.m_5776_()) {
            // Reproducir sonido de abrir libro
            player.m_5496_(SoundEvents.f_11713_, 1.0F, 1.0F);

            // Abrir la pantalla del libro usando BookViewScreen (clase solo de cliente)
            ChronicleBookScreen.open();

            // Log para debug
            KindPigMod.LOGGER.debug("Player {} opened the KindPig chronicle", player.m_7755_().getString());
        }

        // Uses the same flag as the branch above, so the result differs between the side that
        // opens the screen and the other side. The held stack is returned as fetched.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * El libro siempre brilla.
     */
    @Override
    public boolean m_5812_(@Nonnull ItemStack stack) {
        // Returns true for every stack, regardless of its tag.
        return true;
    }

    /**
     * Agrega tooltip informativo al libro.
     */
    @Override
    public void m_7373_(@Nonnull ItemStack stack, @Nullable Level world,
                                @Nonnull List<Component> tooltip,
                                @Nonnull TooltipFlag flags) {
        super.m_7373_(stack, world, tooltip, flags);

        // Three lines are appended after whatever the parent adds: description, author, then
        // usage. Each comes from its own translation key.
        tooltip.add(Component.m_237115_("item.kindpig.kindpig_chronicle.desc")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        tooltip.add(Component.m_237115_("item.kindpig.kindpig_chronicle.author")
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("item.kindpig.kindpig_chronicle.use")
                .m_130940_(ChatFormatting.GREEN));
    }

    /**
     * Crea el objeto KindPig Chronicle con título y autor traducidos,
     * marcado como libro de la crónica.
     */
    public static ItemStack createWrittenBook() {
        // Builds the mod's own item with only title, author and the marker flag and no pages. It
        // differs from the readable copy made in createWrittenBookForReading.
        ItemStack book = new ItemStack(ModItems.KINDPIG_CHRONICLE.get());
        CompoundTag nbt = new CompoundTag();

        // Usar las traducciones
        String title = Component.m_237115_("book.kindpig.title").getString();
        // Resolved at call time, so the stored strings follow whatever translation is active when
        // the stack is made.
        String author = Component.m_237115_("book.kindpig.author").getString();

        nbt.m_128359_("title", title);
        nbt.m_128359_("author", author);

        // Marcar que es nuestro libro
        nbt.m_128379_("is_kindpig_chronicle", true);

        // The tag is fully built before it is attached, so the stack never carries a partial tag
        // from this method.
        book.m_41751_(nbt);
        return book;
    }

    /**
     * Convierte códigos de color legacy (§) a formato JSON de Minecraft.
     */
    private static Component createPageWithColors(String translationKey) {
        // Obtener el texto traducido
        String translatedText = Component.m_237115_(translationKey).getString();

        // Crear el JSON con texto formateado
        String jsonPage = convertColorCodesToJson(translatedText);

        // Parsear el JSON a Component
        return Component.Serializer.m_130701_(jsonPage);
    }

    /**
     * Convierte códigos de color §X a JSON con formato de texto.
     */
    private static String convertColorCodesToJson(String text) {
        // Convertir § a formato que Minecraft entiende
        // Usar \u00A7 que es el código Unicode para §
        String jsonText = text.replace("§", "\\u00A7");

        // Crear el JSON para el Component
        String json = "{\"text\":\"" + escapeJson(jsonText) + "\"}";
        // Output is a single JSON object with one "text" field, for example {"text":"abc"}.
        return json;
    }

    /**
     * Escapa caracteres especiales para JSON.
     */
    private static String escapeJson(String text) {
        // Backslashes must be escaped first. Otherwise the backslashes added by the later
        // replacements would be doubled again. For example, a"b becomes a\"b, but with the order
        // reversed it would end up as a\\"b.
        return text.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }

    /**
     * Crea un WRITTEN_BOOK con las páginas traducidas, listo para leer.
     */
    public static ItemStack createWrittenBookForReading() {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag nbt = new CompoundTag();

        // Título y autor del libro
        String title = Component.m_237115_("book.kindpig.title").getString();
        String author = Component.m_237115_("book.kindpig.author").getString();

        // Recortar título (máximo 32 caracteres) y autor (máximo 16 caracteres)
        nbt.m_128359_("title", title.length() > 32 ? title.substring(0, 32) : title);
        nbt.m_128359_("author", author.length() > 16 ? author.substring(0, 16) : author);

        // Crear la lista de páginas
        ListTag pages = new ListTag();

        // Usar las traducciones para todas las páginas
        String page1Text = Component.m_237115_("book.kindpig.page1").getString();
        // The key is resolved to a plain string before it is wrapped and serialized, so the stored
        // page holds the text as resolved at this call, not the key.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(page1Text))));

        String page2Text = Component.m_237115_("book.kindpig.page2").getString();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(page2Text))));

        String page3Text = Component.m_237115_("book.kindpig.page3").getString();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(page3Text))));

        String page4Text = Component.m_237115_("book.kindpig.page4").getString();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(page4Text))));

        String page5Text = Component.m_237115_("book.kindpig.page5").getString();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(page5Text))));

        String page6Text = Component.m_237115_("book.kindpig.page6").getString();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(page6Text))));

        String page7Text = Component.m_237115_("book.kindpig.page7").getString();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(page7Text))));

        String page8Text = Component.m_237115_("book.kindpig.page8").getString();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(page8Text))));

        // Exactly eight pages are always added, from page1 to page8. A new page needs both a new
        // key and another add here.
        nbt.m_128365_("pages", pages);

        // Estados importantes del libro
        nbt.m_128379_("resolved", true);  // El libro está resuelto (procesado)
        // These three flags are written identically in createLegacyBookWithColors. Changes to one
        // set should be mirrored in the other.
        nbt.m_128405_("generation", 0);        // Es el original (no una copia)
        nbt.m_128379_("signed", true);     // El libro está firmado/sellado

        book.m_41751_(nbt);

        // Para debug (solo con un jugador en el cliente)
        if (net.minecraft.client.Minecraft.m_91087_().f_91074_ != null) {
            // Always reports 8, since the page count is fixed above.
            KindPigMod.LOGGER.debug("Book created with {} pages", pages.size());
        }

        return book;
    }

    /**
     * Versión alternativa con el texto y los códigos de color legacy escritos directamente.
     */
    public static ItemStack createLegacyBookWithColors() {
        // Page text is hard-coded, with § formatting codes embedded in plain text. It does not
        // change with translations.
        ItemStack book = new ItemStack(Items.f_42615_);

        // Crear el NBT inicial del libro
        CompoundTag nbt = new CompoundTag();

        // Título y autor del libro
        nbt.m_128359_("title", "KindPig Chronicle");
        // Fixed strings that are not looked up by key, and they fit the limits used elsewhere.
        // "KindPig Chronicle" is 17 of 32 characters and "Elder Oinkleton" is 15 of 16.
        nbt.m_128359_("author", "Elder Oinkleton");

        // Crear la lista de páginas
        ListTag pages = new ListTag();

        // Página 1: Portada con colores
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "§5§l📜 LA CRÓNICA DE 📜§r\n\n" +
                        "§5§lLOS KINDPIG§r\n" +
                        "§8✍️ Por el sabio §6§oAnciano Oinkleton§r\n" +
                        "§9🔍 Este manuscrito revela:§r\n" +
                        "§3• Historia oculta 🏛️§r\n" +
                        "§3• Secretos ancestrales 🔮§r\n" +
                        "§3• Tesoros perdidos 💎§r"
        ))));

        // Página 2: Origen de los KindPigs con colores
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "§l📖 CAPÍTULO I§r\n" +
                        "§nOrígenes Perdidos ⏳§r\n" +
                        "§0Hace eras incontables, cuando el mundo aún se estaba formando, los primeros KindPigs emergieron de las cavernas más profundas.§r"
        ))));

        // Página 3: La Gran Corrupción con colores
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "§l📖 CAPÍTULO II§r\n" +
                        "§4§nLa Gran Corrupción 🔥§r\n" +
                        "§0La paz se rompió cuando una extraña\n" +
                        "energía corrompió el Nether. Muchos\n" +
                        "KindPigs que habitaban allí se\n" +
                        "transformaron en criaturas agresivas.§r"
        ))));

        // Página 4: Características de los KindPigs con colores
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "§5§l🐷 LOS KINDPIGS 🐷§r\n" +
                        "§2Criaturas Pacíficas 🌿§r\n" +
                        "§4❤️ Salud: 180 puntos§r\n" +
                        "§4⚔️ Daño: 15 puntos§r\n" +
                        "§9📍 para eliminarlo hazlo en grupo y embóscalo§r\n" +
                        "§6🎁 Drop: Colmillos preciosos, y su arma brutal💎§r"
        ))));

        // Página 5: El Pig Chief con colores
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "§4§l👑 EL PIG CHIEF 👑§r\n" +
                        "§6Jefe Tribal 👥§r\n" +
                        "§4❤️ Salud: 400 puntos§r\n" +
                        "§4⚔️ Daño: 15 puntos§r\n" +
                        "§9🎯 para invocar al PigChief amarra un cerdo común al tótem§r\n" +
                        "§9🎯 desde su invocación será muy agresivo, estar preparados para no morir§r"
        ))));

        // Página 6: Receta del Tótem con colores
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "§5§lCRAFTING - TÓTEM§r\n\n" +
                        "§9Receta del Tótem:§r\n\n" +
                        "§8┌──────┐§r\n" +
                        "§8│ T │ F │ T │§r\n" +
                        "§8├─┼─┼─┤§r\n" +
                        "§8│ R │ L │ R │§r\n" +
                        "§8├─┼─┼─┤§r\n" +
                        "§8│   │ F │   │§r\n" +
                        "§8└──────┘§r\n\n" +
                        "§9Leyenda:§r\n" +
                        "§7T = Colmillo KindPig§r\n" +
                        "§7F = Fang§r\n" +
                        "§7R = Colmillo KindPig§r\n" +
                        "§7L = Cuerda§r\n" +
                        "§7  = Espacio vacío§r"
        ))));

        // Página 7: Uso del Tótem con colores
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "§5§l📚 RECETA - TOTEM: 📚§r\n" +
                        "§cT=COLMILLO§r\n" +
                        "§cF=FANG🏆§r\n" +
                        "§cL=CUERDA§r\n" +
                        "§cR=JAMÓN ASADO§r\n\n" +

                        "§5Si horneamos el HAM con salsa picante, obtenemos un rico🍖♨§r\n" +
                        "§5JAMÓN ASADO ,muy sabroso§r"
        ))));

        // Página 8: Epílogo con mensaje de paz
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
                "§l📜 EPÍLOGO 📜§r\n\n" +
                        "§5§nUn Llamado a la Unión 🤝§r\n" +
                        "§0Hoy, los KindPigs gentiles vagan\n" +
                        "solitarios, tratando de sobrevivir.\n" +
                        "Si encuentras este manuscrito,\n" +
                        "considera ayudar a estas nobles\n" +
                        "criaturas.\n\n" +
                        "§6✨ Recompensas por ayudar:§r\n" +
                        "§a• Amistad eterna ❤️§r\n" +
                        "§6• Tesoros ocultos 💎§r\n" +
                        "§d• Sabiduría ancestral 🧠§r"
        ))));

        // Añadir las páginas al tag NBT
        nbt.m_128365_("pages", pages);
        // Same flag values as createWrittenBookForReading.
        nbt.m_128379_("resolved", true);
        nbt.m_128405_("generation", 0);
        nbt.m_128379_("signed", true);

        // Aplicar el NBT al libro
        book.m_41751_(nbt);

        return book;
    }

    /**
     * No rompe bloques al atacar con el libro.
     */
    @Override
    public boolean m_6777_(@Nonnull BlockState state, @Nonnull Level level,
                                  @Nonnull BlockPos pos, @Nonnull Player player) {
        return false;
    }

    /**
     * No se puede usar para atacar entidades.
     */
    @Override
    public boolean m_7579_(@Nonnull ItemStack stack, @Nonnull LivingEntity target,
                             @Nonnull LivingEntity attacker) {
        return false;
    }

    /**
     * Valor de encantamiento nulo.
     */
    @Override
    public int getEnchantmentValue(ItemStack stack) {
        // Always 0 for every stack.
        return 0;
    }

    /**
     * No puede encantarse.
     */
    @Override
    public boolean m_8120_(@Nonnull ItemStack stack) {
        return false;
    }

    /**
     * No se puede reparar.
     */
    @Override
    public boolean m_6832_(@Nonnull ItemStack stack, @Nonnull ItemStack repairCandidate) {
        return false;
    }

}
