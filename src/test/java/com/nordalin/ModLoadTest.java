package com.nordalin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.nordalin.client.ThrusterScreen;
import com.nordalin.network.ModNetworking;
import com.nordalin.network.SetThrusterPowerPacket;
import com.nordalin.registry.ModCreativeTabs;
import com.nordalin.registry.ModItems;
import com.nordalin.registry.ModMenuTypes;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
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
            assertEquals(names, registry.entries.keySet().stream().map(id -> id.path()).toList(), registry.name);
        }
        assertEquals("[nordalin:thruster_menu]", ForgeRegistries.MENU_TYPES.entries.keySet().toString());
        assertEquals("[nordalin:thrusters]", Registries.f_279569_.entries.keySet().toString());

        var tab = ModCreativeTabs.THRUSTERS_TAB.get();
        assertEquals("Thrusters", tab.title.getString());
        assertEquals(List.of(ModItems.SIMPLE_THRUSTER.get(), ModItems.ADVANCED_THRUSTER.get(), ModItems.SMART_THRUSTER.get(),
                ModItems.SIMPLE_THRUSTER_COM.get(), ModItems.ADVANCED_THRUSTER_COM.get(), ModItems.SMART_THRUSTER_COM.get()),
                tab.displayItems());

        assertEquals(List.of(SetThrusterPowerPacket.class),
                ModNetworking.CHANNEL.messages.stream().map(m -> m.type()).toList());
        assertEquals(ThrusterScreen.class,
                MenuScreens.create(ModMenuTypes.THRUSTER_MENU.get(), null, null, null).getClass());
    }
}
