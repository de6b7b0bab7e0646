/*
 * Carries one karma int from server to client, with encode writing it and decode reading it back
 * in the same order. handle queues the update and, only on the client, passes the value to
 * KarmaClientData.setKarma, then marks the packet handled.
 */
package com.example.karmamod;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class KarmaSyncPacket {
    private final int karma;

    public KarmaSyncPacket(int karma) {
        this.karma = karma;
    }

    public static void encode(KarmaSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.karma);
    }

    public static KarmaSyncPacket decode(FriendlyByteBuf buffer) {
        return new KarmaSyncPacket(buffer.readInt());
    }

    public static void handle(KarmaSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork defers the update so setKarma runs on the main thread rather than the
        // network thread. The dist check means the client-only class is touched only on the
        // client.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> KarmaClientData.setKarma(packet.karma)));
        context.setPacketHandled(true);
    }
}
