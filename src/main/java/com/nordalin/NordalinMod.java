package com.nordalin;

import com.nordalin.client.ThrusterScreen;
import com.nordalin.network.ModNetworking;
import com.nordalin.registry.ModBlockEntities;
import com.nordalin.registry.ModBlocks;
import com.nordalin.registry.ModCreativeTabs;
import com.nordalin.registry.ModItems;
import com.nordalin.registry.ModMenuTypes;
import com.nordalin.ship.ThrusterForceApplier;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point: puts the deferred registers on the mod bus, registers the network channel at
 * common setup and the thruster screen at client setup, and clears the per-ship thruster map when
 * the server stops.
 */
@Mod("nordalin")
public class NordalinMod {

    /**
     * Forge fires its registry events after mod construction, so the deferred registers have to be
     * attached to the mod bus here, in the constructor.
     */
    public NordalinMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Blocks come first: items and block entity types resolve them when they are registered.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        // Server lifecycle events are posted on the Forge bus, not the mod bus, so this listener
        // goes there.
        MinecraftForge.EVENT_BUS.addListener(this::onServerStopped);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Common setup runs on both the client and the server, so both sides register the same
        // packets.
        ModNetworking.register();
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // Binding a screen is not safe from the parallel setup threads, so it runs on the main one.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModMenuTypes.THRUSTER_MENU.get(), ThrusterScreen::new));
    }

    private void onServerStopped(ServerStoppedEvent event) {
        // The per-ship thruster map is static, so it would otherwise outlive the world.
        ThrusterForceApplier.clearAll();
    }
}
