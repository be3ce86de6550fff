/*
 * CoM variant of the simple thruster, with on/off redstone control over a
 * SimpleThrusterCoMBlockEntity. On the server, a ticker calls its serverTick. A right-click opens
 * ThrusterMenu with its own title and the TYPE_SIMPLE code. A neighbour change passes whether any
 * redstone power reaches the block and sets ACTIVE only when power is present and the entity's
 * power is above zero. Replacing it with a different block calls onRemoved before the base
 * removal.
 */
package com.nordalin.block;

import com.nordalin.blockentity.SimpleThrusterCoMBlockEntity;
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
 * Simple Thruster (CoM): on/off redstone control.
 */
public class SimpleThrusterCoMBlock extends AbstractThrusterBlock {

    public SimpleThrusterCoMBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SimpleThrusterCoMBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // There is a ticker only on the server. The client receives null. The type check keeps
        // serverTick off unrelated entities.
        if (!level.f_46443_) {
            return (lvl, pos, st, be) -> {
                if (be instanceof SimpleThrusterCoMBlockEntity thruster) thruster.serverTick();
            };
        }
        return null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                  InteractionHand hand, BlockHitResult hit) {
        // Client interaction just returns SUCCESS, and the server branch opens the screen.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // Without a matching entity at pos no menu opens, though the click is still consumed.
        if (level.m_7702_(pos) instanceof SimpleThrusterCoMBlockEntity be) {
            // Extra data is the position then TYPE_SIMPLE, as in the simple thruster. The client
            // must read them in this same order.
            NetworkHooks.openScreen((ServerPlayer) player,
                    new SimpleMenuProvider(
                            (id, inv, p) -> new ThrusterMenu(id, inv, be),
                            Component.m_237115_("gui.nordalin.simple_thruster_com")
                    ),
                    buf -> {
                        buf.m_130064_(pos);
                        buf.writeInt(ThrusterMenu.TYPE_SIMPLE);
                    }
            );
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos,
                                 Block block, BlockPos fromPos, boolean moving) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof SimpleThrusterCoMBlockEntity be) {
            // This is a yes/no test for power from any direction. Strength is discarded.
            boolean powered = level.m_276867_(pos);
            // The entity is told the powered flag regardless of its own power level.
            be.setActive(powered);
            // Both conditions are required. Power 0 keeps ACTIVE false even under a redstone
            // signal.
            boolean active = powered && be.getPower() > 0;
            // Writing only on change avoids a setBlock for every neighbour update. Flag 3 notifies
            // neighbours and clients.
            if (state.m_61143_(ACTIVE) != active) {
                level.m_7731_(pos, state.m_61124_(ACTIVE, active), 3);
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Same-block state changes, such as ACTIVE flipping, skip onRemoved. Only removal or
        // replacement by a different block triggers it.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof SimpleThrusterCoMBlockEntity be) {
            be.onRemoved();
        }
        // The base removal runs after the entity's cleanup.
        super.m_6810_(state, level, pos, newState, moving);
    }
}
