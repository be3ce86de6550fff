// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: a menu of a type and id, with the data
// slots it syncs from server to client.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {

    public final MenuType<?> type;
    public final int containerId;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
        this.containerId = containerId;
    }

    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /**
     * Host side: copies each data slot's values into the same slot of the client's menu, as 16-bit
     * values, which is all the game's data packet carries.
     */
    public void copyDataTo(AbstractContainerMenu client) {
        for (int i = 0; i < dataSlots.size(); i++) {
            ContainerData from = dataSlots.get(i);
            for (int j = 0; j < from.m_6499_(); j++) client.dataSlots.get(i).m_8050_(j, (short) from.m_6413_(j));
        }
    }
}
