/*
 * Creates the mod's single network channel and registers the power packet on it; register must run
 * before any packet is sent.
 */
package com.nordalin.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Network channel registration.
 */
public class ModNetworking {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("nordalin", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Ids count up from 0 in call order, so both sides must register the same messages in the same
     * order.
     */
    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(
                id++,
                SetThrusterPowerPacket.class,
                SetThrusterPowerPacket::encode,
                SetThrusterPowerPacket::decode,
                SetThrusterPowerPacket::handle
        );
    }
}
