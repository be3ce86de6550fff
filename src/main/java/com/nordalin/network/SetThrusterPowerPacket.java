/*
 * Carries a block position and a requested power from the thruster screen to the server. There the
 * handler clamps the power, stores it on the thruster and brings the block's ACTIVE property in
 * line.
 */
package com.nordalin.network;

import com.nordalin.block.AbstractThrusterBlock;
import com.nordalin.blockentity.AbstractThrusterBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by client (GUI) to server to update thruster power.
 */
public class SetThrusterPowerPacket {

    private final BlockPos pos;
    private final int      power;

    public SetThrusterPowerPacket(BlockPos pos, int power) {
        this.pos   = pos;
        this.power = power;
    }

    /**
     * Field order must match decode: position first, then the int power.
     */
    public static void encode(SetThrusterPowerPacket pkt, FriendlyByteBuf buf) {
        buf.m_130064_(pkt.pos);
        buf.writeInt(pkt.power);
    }

    public static SetThrusterPowerPacket decode(FriendlyByteBuf buf) {
        return new SetThrusterPowerPacket(buf.m_130135_(), buf.readInt());
    }

    public static void handle(SetThrusterPowerPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The checks and world changes run inside the queued work, on the server's main thread
        // rather than the network thread.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            // Reject if player is too far away
            if (player.m_20275_(pkt.pos.m_123341_() + 0.5, pkt.pos.m_123342_() + 0.5, pkt.pos.m_123343_() + 0.5) > 64.0) return;

            Level level = player.m_9236_();
            BlockEntity be = level.m_7702_(pkt.pos);
            if (!(be instanceof AbstractThrusterBlockEntity thruster)) return;

            // Clamps into 0..getMaxPower(): a request of −5 becomes 0, and 500 against a maximum
            // of 100 becomes 100.
            int clampedPower = Math.min(thruster.getMaxPower(), Math.max(0, pkt.power));
            thruster.setPower(clampedPower);

            // Also update the block's ACTIVE state to match power
            BlockState state = level.m_8055_(pkt.pos);
            // ACTIVE becomes true only when the thruster is active and has power; a request of 0
            // always makes it false.
            boolean shouldBeActive = thruster.isActive() && clampedPower > 0;
            // The state is written only when it differs, so repeated packets with the same outcome
            // leave the world untouched.
            if (state.m_61143_(AbstractThrusterBlock.ACTIVE) != shouldBeActive) {
                level.m_7731_(pkt.pos, state.m_61124_(AbstractThrusterBlock.ACTIVE, shouldBeActive), 3);
            }
        });
        ctx.setPacketHandled(true);
    }
}
