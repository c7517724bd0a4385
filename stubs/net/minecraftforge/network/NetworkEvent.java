// Stand-in for the host's API (Minecraft 1.19.2 / Forge 43): not the real game, only what this mod calls.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** Runs the work on this side's main thread, which is this one. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** The sending player on the server; null on the client. */
        public ServerPlayer getSender() { return sender; }
    }
}
