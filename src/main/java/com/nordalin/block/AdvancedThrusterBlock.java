/*
 * Advanced thruster block that feeds the strength of the surrounding redstone signal into an
 * AdvancedThrusterBlockEntity. On the server, a ticker calls serverTick every tick. A right-click
 * opens ThrusterMenu with the position and a type code as extra data. A neighbour change stores
 * the strongest incoming signal in the entity and sets ACTIVE from that signal together with the
 * entity's power. When the block is replaced by a different block, onRemoved runs before the base
 * removal.
 */
package com.nordalin.block;

import com.nordalin.blockentity.AdvancedThrusterBlockEntity;
import com.nordalin.menu.ThrusterMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Advanced Thruster: passes the neighbouring redstone signal strength to its block entity.
 */
public class AdvancedThrusterBlock extends AbstractThrusterBlock {

    public AdvancedThrusterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AdvancedThrusterBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server gets a ticker. On the client this returns null, so nothing ticks there.
        // The pattern check skips any entity that is not this thruster's type.
        if (!level.f_46443_) {
            return (lvl, pos, st, be) -> {
                if (be instanceof AdvancedThrusterBlockEntity thruster) thruster.serverTick();
            };
        }
        return null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                  InteractionHand hand, BlockHitResult hit) {
        // On the client the hand swing succeeds and nothing else happens. The screen is opened
        // only from the server branch.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // If the entity at pos is missing or of another type, no screen opens, but the click is
        // still consumed below.
        if (level.m_7702_(pos) instanceof AdvancedThrusterBlockEntity be) {
            // Extra data is the position followed by TYPE_ADVANCED, where the simple thrusters
            // write TYPE_SIMPLE. The menu's client side must read the two in this same order.
            NetworkHooks.openScreen((ServerPlayer) player,
                    new SimpleMenuProvider(
                            (id, inv, p) -> new ThrusterMenu(id, inv, be),
                            Component.m_237115_("gui.nordalin.advanced_thruster")
                    ),
                    buf -> {
                        buf.m_130064_(pos);
                        buf.writeInt(ThrusterMenu.TYPE_ADVANCED);
                    }
            );
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos,
                                 Block block, BlockPos fromPos, boolean moving) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof AdvancedThrusterBlockEntity be) {
            // This is the strongest signal from any side, 0 to 15, and is stored whatever its
            // value. For example, signal 7 with power 40 makes active true; signal 0 makes it
            // false at any power.
            int signal = level.m_277086_(pos);
            be.setRedstoneLevel(signal);
            boolean active = signal > 0 && be.getPower() > 0;
            // The block is written only when ACTIVE actually changes, so repeated neighbour
            // updates don't cause a setBlock each time. Flag 3 notifies neighbours and sends the
            // change to clients.
            if (state.m_61143_(ACTIVE) != active) {
                level.m_7731_(pos, state.m_61124_(ACTIVE, active), 3);
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Toggling ACTIVE also passes through here with the same block, so the block check keeps
        // onRemoved for a real removal or a replacement by another block.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof AdvancedThrusterBlockEntity be) {
            be.onRemoved();
        }
        // The base call comes after onRemoved, so the entity can still be reached when onRemoved
        // runs.
        super.m_6810_(state, level, pos, newState, moving);
    }
}
