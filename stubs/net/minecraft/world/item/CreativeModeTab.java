// Stand-in for Minecraft 1.20.1's CreativeModeTab: a titled tab whose items are listed by its
// display items generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {

    public interface Output {
        void m_246326_(Item item);
    }

    public final Component title;
    public final Supplier<ItemStack> icon;
    private final BiConsumer<Object, Output> displayItems;

    private CreativeModeTab(Builder builder) {
        this.title = builder.title;
        this.icon = builder.icon;
        this.displayItems = builder.displayItems;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Host side: the items the tab shows, in the order its generator accepts them. */
    public List<Item> displayItems() {
        List<Item> items = new ArrayList<>();
        displayItems.accept(null, items::add);
        return items;
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        /**
         * Unset, this stays null and displayItems() throws; the game's builder starts with a
         * generator that adds nothing.
         */
        private BiConsumer<Object, Output> displayItems;

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        /** The generator is given the display parameters, which this stand-in does not have. */
        public Builder m_257501_(BiConsumer<Object, Output> displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }
}
