// Stand-in for Forge: holds the context a packet handler gets.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** The loopback already runs on the main thread, so the work runs on the spot. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
