// Stand-in for Forge 47's NetworkEvent: the context a message is handled in.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the server's next tick. */
        public void enqueueWork(Runnable work) {
            ((ServerLevel) sender.m_9236_()).work.add(work);
        }

        /** Each message is handed to its handler once here, so the mark changes nothing. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
