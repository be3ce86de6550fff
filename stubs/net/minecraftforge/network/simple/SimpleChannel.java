// Stand-in for Forge 47's SimpleChannel: encodes a message sent to the server with its registered
// encoder, decodes it by its id and hands it to its handler, sent by the connected player.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {

    public record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                             Function<FriendlyByteBuf, M> decoder,
                             BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public final ResourceLocation name;
    public final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    /**
     * The message is decoded and handled at once on the calling thread, with
     * ServerPlayer.connected as sender, where Forge sends it over the connection and handles it on
     * a network thread.
     */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        for (Message<?> m : messages) {
            if (m.type() == message.getClass()) {
                buf.writeInt(m.index());
                ((Message<M>) m).encoder().accept(message, buf);
            }
        }
        int index = buf.readInt();
        for (Message<?> m : messages) {
            if (m.index() == index) receive(m, buf);
        }
    }

    private <M> void receive(Message<M> message, FriendlyByteBuf buf) {
        M decoded = message.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(ServerPlayer.connected);
        message.handler().accept(decoded, () -> context);
    }
}
