package pe.dorsano.kindpig.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.world.item.ItemStack;

import pe.dorsano.kindpig.KindPigMod;
import pe.dorsano.kindpig.items.ChronicleBookItem;

/**
 * Solo cliente: abre la crónica en un BookViewScreen. Vive aparte de ChronicleBookItem para que el
 * ítem cargue en un servidor dedicado, que no tiene las clases de pantalla.
 */
public class ChronicleBookScreen {

    /**
     * Abre la pantalla del libro en el cliente usando BookViewScreen.
     */
    public static void open() {
        // Any exception while building or showing the book is only logged. Right-click still
        // returns normally and nothing propagates to the caller.
        try {
            Minecraft minecraft = Minecraft.m_91087_();

            // Crear el libro con el contenido correcto
            ItemStack bookStack = ChronicleBookItem.createWrittenBookForReading();

            // Verificar que tiene contenido válido
            if (bookStack.m_41783_() == null) {
                // With no tag there is nothing for the screen to read, so the screen is not
                // opened.
                KindPigMod.LOGGER.error("The book has no NBT");
                return;
            }

            // Acceso al contenido del libro para BookViewScreen
            BookViewScreen.BookAccess bookAccess = BookViewScreen.BookAccess.m_98308_(bookStack);

            // Abrir la pantalla del libro
            minecraft.m_91152_(new BookViewScreen(bookAccess));

        } catch (Exception e) {
            KindPigMod.LOGGER.error("Error opening book: ", e);
        }
    }
}
