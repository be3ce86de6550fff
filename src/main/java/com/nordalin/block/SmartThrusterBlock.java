/*
 * Smart thruster block backed by a SmartThrusterBlockEntity, with no redstone handling of its own.
 * On the server, a ticker calls serverTick every tick. A right-click sends the player a one-line
 * status built from the entity's power and active flag. Replacement by a different block calls
 * onRemoved before the base removal.
 */
package com.nordalin.block;

import com.nordalin.blockentity.SmartThrusterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Smart Thruster: no redstone handling; right-click shows its power and state.
 */
public class SmartThrusterBlock extends AbstractThrusterBlock {

    public SmartThrusterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SmartThrusterBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The server gets the serverTick ticker. The client gets null, so nothing ticks
        // client-side.
        if (!level.f_46443_) {
            return (lvl, pos, st, be) -> {
                if (be instanceof SmartThrusterBlockEntity thruster) thruster.serverTick();
            };
        }
        return null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                  InteractionHand hand, BlockHitResult hit) {
        // On the client the click only succeeds. The message is sent from the server branch, so it
        // is shown once.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (level.m_7702_(pos) instanceof SmartThrusterBlockEntity be) {
            // Passing true shows the text above the hotbar rather than in chat. The "/255" is
            // fixed text and is not read from the entity. For example, power 128 while active
            // shows "Power: 128/255 | ACTIVE".
            player.m_5661_(
                    Component.m_237113_("Smart Thruster — Power: " + be.getPower() + "/255 | " +
                            (be.isActive() ? "ACTIVE" : "IDLE")),
                    true
            );
        }
        // The click is consumed on the server even when no matching entity is found and no message
        // is sent.
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Only removal or a swap to another block calls onRemoved. Changes that keep this block
        // skip it.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof SmartThrusterBlockEntity be) {
            be.onRemoved();
        }
        // The base removal follows the entity's cleanup.
        super.m_6810_(state, level, pos, newState, moving);
    }
}
