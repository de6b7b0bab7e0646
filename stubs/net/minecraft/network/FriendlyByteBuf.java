// Stand-in for the game: a packet buffer over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeInt(int value) {
        this.source.writeInt(value);
    }

    public int readInt() {
        return this.source.readInt();
    }
}
