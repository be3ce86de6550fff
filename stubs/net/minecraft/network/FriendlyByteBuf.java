// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a netty buffer that also carries block
// positions.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {

    private final ByteBuf buf = Unpooled.buffer();

    public void writeInt(int value) { buf.writeInt(value); }

    public int readInt() { return buf.readInt(); }

    /**
     * Three ints here; the game packs the position into one long.
     */
    public void m_130064_(BlockPos pos) {
        buf.writeInt(pos.m_123341_());
        buf.writeInt(pos.m_123342_());
        buf.writeInt(pos.m_123343_());
    }

    public BlockPos m_130135_() {
        return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
    }
}
