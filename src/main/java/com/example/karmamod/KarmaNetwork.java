/*
 * Owns the mod's network channel and the one message registered on it. register must run before
 * syncKarma so the channel knows KarmaSyncPacket, and syncKarma then sends the given value to a
 * single player. Client and server must report the same protocol string, since both version checks
 * accept only an exact match.
 */
package com.example.karmamod;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class KarmaNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The counter goes up once per registered message so each gets a distinct id; with one
     * message, the packet gets id 0.
     */
    private static int packetId = 0;

    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("karmamod", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        CHANNEL.registerMessage(
                packetId++,
                KarmaSyncPacket.class,
                KarmaSyncPacket::encode,
                KarmaSyncPacket::decode,
                KarmaSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }

    public static void syncKarma(ServerPlayer player, int karma) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new KarmaSyncPacket(karma));
    }
}
