// Stand-in for Forge 47's NetworkHooks.openScreen: builds the menu on the server, sends the extra
// data to the client, which builds its menu through the menu type's factory and opens the screen
// bound to that type. Closing the screen closes only the screen: no close packet is sent.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {

    /** Host side: the size of the client's screen, in GUI pixels. */
    public static final int SCREEN_WIDTH = 427, SCREEN_HEIGHT = 240;
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, SimpleMenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        int id = ++containerCounter;
        AbstractContainerMenu menu = provider.constructor().createMenu(id, player.inventory, player);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        AbstractContainerMenu clientMenu = menu.type.factory().create(id, player.inventory, buf);
        menu.copyDataTo(clientMenu);
        // The menu already open is replaced without being closed; Forge closes it first.
        player.menu = menu;
        player.clientMenu = clientMenu;
        player.screen = MenuScreens.create(menu.type, clientMenu, player.inventory, provider.title());
        if (player.screen == null) return;
        player.screen.onClose = () -> player.screen = null;
        player.screen.open(SCREEN_WIDTH, SCREEN_HEIGHT);
    }
}
