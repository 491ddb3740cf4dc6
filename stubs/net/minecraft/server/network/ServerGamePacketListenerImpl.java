// Stand-in for Minecraft's ServerGamePacketListenerImpl: a packet sent is printed, as there is no client.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {
    public void send(Record packet) {
        System.out.println("[packet] " + packet.getClass().getSimpleName());
    }
}
