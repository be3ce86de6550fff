// Stand-in for Minecraft 1.20.1's ServerPlayer: a player in a server level, with the menu open on
// the server and, for the client this stand-in runs, the screen showing it.
package net.minecraft.server.level;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.joml.Vector3d;

public class ServerPlayer extends Player {

    /** Host side: the player whose client is connected; the latest to join. */
    public static ServerPlayer connected;

    public AbstractContainerMenu menu, clientMenu;
    public AbstractContainerScreen<?> screen;

    public ServerPlayer(ServerLevel level, double x, double y, double z, Vector3d look) {
        super(level, x, y, z, look);
        level.players.add(this);
        connected = this;
    }

    /** Copies the open menu's data to the client's menu, or closes the menu once it is not valid. */
    void syncMenu() {
        if (menu == null) return;
        if (menu.m_6875_(this)) {
            menu.copyDataTo(clientMenu);
            return;
        }
        menu = null;
        clientMenu = null;
        screen = null;
    }
}
