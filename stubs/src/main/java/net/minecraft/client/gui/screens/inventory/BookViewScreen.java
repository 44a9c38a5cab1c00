// Stand-in for Minecraft client (BookViewScreen): not the real code, only what the mod uses.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The book reading screen over a book's pages. */
public class BookViewScreen extends Screen {
    private final BookAccess bookAccess;

    public BookViewScreen(BookAccess bookAccess) {
        super(Component.m_237113_(""));
        this.bookAccess = bookAccess;
    }

    public BookAccess getBookAccess() {
        return bookAccess;
    }

    /** The pages of a book. */
    public interface BookAccess {
        int getPageCount();

        /** The page's text (index from 0). */
        Component getPage(int index);

        /** fromItem: the pages of a written book stack (JSON text components); other stacks have none. */
        static BookAccess m_98308_(ItemStack stack) {
            List<Component> pages = new ArrayList<>();
            CompoundTag tag = stack.m_41783_();
            if (stack.m_41720_() == Items.f_42615_ && tag != null) {
                ListTag list = tag.getList("pages");
                for (int i = 0; i < list.size(); i++) {
                    String raw = list.getString(i);
                    Component page;
                    try {
                        page = Component.Serializer.m_130701_(raw);
                    } catch (RuntimeException notJson) {
                        page = null;
                    }
                    pages.add(page != null ? page : Component.m_237113_(raw));
                }
            }
            List<Component> fixed = List.copyOf(pages);
            return new BookAccess() {
                @Override
                public int getPageCount() {
                    return fixed.size();
                }

                @Override
                public Component getPage(int index) {
                    return fixed.get(index);
                }
            };
        }
    }
}
