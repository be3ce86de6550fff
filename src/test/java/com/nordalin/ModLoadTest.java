/*
 * Checks, against a loaded mod, that the expected registry entries, the creative tab, the network
 * channel and the screen binding all exist. It also checks that a server stop empties the static
 * thruster map. Each test calls Launcher.load() itself before reading anything.
 */
package com.nordalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.nordalin.client.ThrusterScreen;
import com.nordalin.network.ModNetworking;
import com.nordalin.network.SetThrusterPowerPacket;
import com.nordalin.registry.ModCreativeTabs;
import com.nordalin.registry.ModItems;
import com.nordalin.registry.ModMenuTypes;
import com.nordalin.ship.ThrusterData;
import com.nordalin.ship.ThrusterForceApplier;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadTest {

    @Test
    void loadingTheModRegistersEverythingItOffers() throws Exception {
        Launcher.load();
        List<String> names = List.of("simple_thruster", "advanced_thruster", "smart_thruster",
                "simple_thruster_com", "advanced_thruster_com", "smart_thruster_com");
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES)) {
            // Paths are compared in registration order, so adding or reordering a block, item or
            // block entity type means changing names; the registry's name labels a failure.
            assertEquals(names, registry.entries.keySet().stream().map(id -> id.path()).toList(), registry.name);
        }
        assertEquals("[nordalin:thruster_menu]", ForgeRegistries.MENU_TYPES.entries.keySet().toString());
        assertEquals("[nordalin:thrusters]", Registries.f_279569_.entries.keySet().toString());

        var tab = ModCreativeTabs.THRUSTERS_TAB.get();
        assertEquals("Thrusters", tab.title.getString());
        // The tab must list these six items in this exact order, the plain thrusters first and
        // then the CoM ones.
        assertEquals(List.of(ModItems.SIMPLE_THRUSTER.get(), ModItems.ADVANCED_THRUSTER.get(), ModItems.SMART_THRUSTER.get(),
                ModItems.SIMPLE_THRUSTER_COM.get(), ModItems.ADVANCED_THRUSTER_COM.get(), ModItems.SMART_THRUSTER_COM.get()),
                tab.displayItems());

        assertEquals(List.of(SetThrusterPowerPacket.class),
                ModNetworking.CHANNEL.messages.stream().map(m -> m.type()).toList());
        // The factory that clientSetup binds for the thruster menu type must build a
        // ThrusterScreen.
        assertEquals(ThrusterScreen.class,
                MenuScreens.create(ModMenuTypes.THRUSTER_MENU.get(), null, null, null).getClass());
    }

    @Test
    void stoppingTheServerForgetsEveryShipsThrusters() throws Exception {
        Launcher.load();
        // Ship 3 gets one thruster so the map holds an entry for the stop event to clear.
        ThrusterForceApplier.addThruster(3, new BlockPos(0, 0, 0), new ThrusterData(Direction.UP, 5, true, false));
        // Posting the event reaches onServerStopped, which calls clearAll; afterwards the ship has
        // no entry at all.
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        assertNull(ThrusterForceApplier.getThrustersForShip(3));
    }
}
