package com.nordalin.menu;

import com.nordalin.blockentity.AbstractThrusterBlockEntity;
import com.nordalin.blockentity.AdvancedThrusterBlockEntity;
import com.nordalin.blockentity.AdvancedThrusterCoMBlockEntity;
import com.nordalin.registry.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

/**
 * Server-side menu for all thruster types.
 * Uses ContainerData to sync data between server and client.
 * Zero slots — pure data menu.
 */
public class ThrusterMenu extends AbstractContainerMenu {

    /**
     * These values travel as container data, so client and server must agree on them.
     */
    public static final int TYPE_SIMPLE   = 0;
    public static final int TYPE_ADVANCED = 1;

    /**
     * Indexes into the ContainerData; DATA_COUNT must stay one past the highest index. Container
     * data travels as 16-bit values, so power and effective power go as low and high halves.
     */
    private static final int DATA_POWER         = 0;
    private static final int DATA_ACTIVE        = 1;
    private static final int DATA_EFFECTIVE     = 2;
    private static final int DATA_TYPE          = 3;
    private static final int DATA_POWER_HIGH    = 4;
    private static final int DATA_EFFECTIVE_HIGH = 5;
    private static final int DATA_COUNT         = 6;

    private final ContainerData  data;
    private final BlockPos       pos;

    /** Server-side constructor — has direct BE access. */
    public ThrusterMenu(int containerId, Inventory playerInv, AbstractThrusterBlockEntity be) {
        super(ModMenuTypes.THRUSTER_MENU.get(), containerId);
        this.pos  = be.m_58899_();

        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case DATA_POWER     -> be.getPower() & 0xFFFF;
                    case DATA_POWER_HIGH -> be.getPower() >>> 16;
                    case DATA_ACTIVE    -> be.isActive() ? 1 : 0;
                    case DATA_EFFECTIVE -> be.getEffectivePower() & 0xFFFF;
                    case DATA_EFFECTIVE_HIGH -> be.getEffectivePower() >>> 16;
                    // The advanced thruster and its CoM variant report TYPE_ADVANCED, as
                    // their blocks write into the opening buffer; the others TYPE_SIMPLE.
                    case DATA_TYPE      -> (be instanceof AdvancedThrusterBlockEntity
                                              || be instanceof AdvancedThrusterCoMBlockEntity)
                                          ? TYPE_ADVANCED : TYPE_SIMPLE;
                    default             -> 0;
                };
            }
            @Override
            public void m_8050_(int index, int value) { /* server is source of truth */ }
            @Override
            public int m_6499_() { return DATA_COUNT; }
        };

        // Registers the data slots so the server pushes changes to the client each tick.
        m_38884_(this.data);
    }

    /** Client-side constructor — built from the data the server sends when opening the menu. */
    public ThrusterMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
        super(ModMenuTypes.THRUSTER_MENU.get(), containerId);
        // Read order must match the server's write order: position first, then the type int.
        this.pos = buf.m_130135_();
        // Read type sent from server
        int type = buf.readInt();
        // Power and effective values start at 0 until the first sync arrives; only the type is
        // known at once.
        this.data = new SimpleContainerData(DATA_COUNT);
        this.data.m_8050_(DATA_TYPE, type);
        m_38884_(this.data);
    }

    public BlockPos getPos()            { return pos; }
    public int      getPower()          { return data.m_6413_(DATA_POWER) & 0xFFFF | data.m_6413_(DATA_POWER_HIGH) << 16; }
    public boolean  isActive()          { return data.m_6413_(DATA_ACTIVE) == 1; }
    public int      getEffectivePower() { return data.m_6413_(DATA_EFFECTIVE) & 0xFFFF | data.m_6413_(DATA_EFFECTIVE_HIGH) << 16; }
    public int      getThrusterType()   { return data.m_6413_(DATA_TYPE); }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_; // no slots
    }

    @Override
    public boolean m_6875_(Player player) {
        // Squared distance: 64.0 means a radius of 8 blocks around the block centre.
        return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }
}
