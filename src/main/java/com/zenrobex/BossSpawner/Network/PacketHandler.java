/*
 * Creates the mod's single network channel and registers its two update packets, each with its own
 * encode, decode and handle functions. register must run before getInstance is used, because
 * INSTANCE stays null until then.
 */
package com.zenrobex.BossSpawner.Network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    private static SimpleChannel INSTANCE;
    private static final String VERSION = "1.0";

    public static void register() {

        // Both version predicates return true, so a peer reporting any protocol version is
        // accepted on either side.
        INSTANCE = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("boss_spawner", "main"),
                () -> VERSION,
                clientVersion -> true,
                serverVersion -> true
        );


        // Ids come from registration order, 0 then 1. Reordering these calls changes each packet's
        // id, so both sides must run this same sequence.
        int id = 0;
        INSTANCE.registerMessage(
                id++,
                UpdateSpawnerPacket.class,
                UpdateSpawnerPacket::encode,
                UpdateSpawnerPacket::decode,
                UpdateSpawnerPacket::handle
        );
        INSTANCE.registerMessage(
                id++,
                UpdateContinuousSpawnerPacket.class,
                UpdateContinuousSpawnerPacket::encode,
                UpdateContinuousSpawnerPacket::decode,
                UpdateContinuousSpawnerPacket::handle
        );
    }

    public static SimpleChannel getInstance() {
        return INSTANCE;
    }
}
