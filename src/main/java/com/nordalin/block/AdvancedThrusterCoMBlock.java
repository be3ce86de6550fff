/*
 * CoM variant of the advanced thruster. It wires an AdvancedThrusterCoMBlockEntity the same way. A
 * server-only ticker calls serverTick. A right-click opens ThrusterMenu under its own title key,
 * carrying the same TYPE_ADVANCED code. Neighbour changes pass the strongest redstone signal to
 * the entity and set ACTIVE once both that signal and the entity's power are positive. Replacement
 * by a different block calls the entity's onRemoved before the base removal.
 */
package com.nordalin.block;

import com.nordalin.blockentity.AdvancedThrusterCoMBlockEntity;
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
 * Advanced Thruster (CoM): passes the neighbouring redstone signal strength to its block entity.
 */
public class AdvancedThrusterCoMBlock extends AbstractThrusterBlock {

    public AdvancedThrusterCoMBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AdvancedThrusterCoMBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The client world gets no ticker (null). On the server, the lambda calls serverTick only
        // when the entity really is this CoM type.
        if (!level.f_46443_) {
            return (lvl, pos, st, be) -> {
                if (be instanceof AdvancedThrusterCoMBlockEntity thruster) thruster.serverTick();
            };
        }
        return null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                  InteractionHand hand, BlockHitResult hit) {
        // The client reports SUCCESS and leaves opening the screen to the server.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // The menu is built around the block entity found at pos. With no matching entity nothing
        // opens, yet CONSUME is still returned.
        if (level.m_7702_(pos) instanceof AdvancedThrusterCoMBlockEntity be) {
            // Extra data is the position followed by the type, TYPE_ADVANCED as in the advanced
            // thruster. The menu's client side must read them in this same order.
            NetworkHooks.openScreen((ServerPlayer) player,
                    new SimpleMenuProvider(
                            (id, inv, p) -> new ThrusterMenu(id, inv, be),
                            Component.m_237115_("gui.nordalin.advanced_thruster_com")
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
        if (!level.f_46443_ && level.m_7702_(pos) instanceof AdvancedThrusterCoMBlockEntity be) {
            // The strongest neighbouring signal (0 to 15) is passed on even when it is 0, so the
            // entity also learns when redstone turns off.
            int signal = level.m_277086_(pos);
            be.setRedstoneLevel(signal);
            // A positive signal alone is not enough. With signal 15 but power 0, ACTIVE stays
            // false, so there is no light and no particles.
            boolean active = signal > 0 && be.getPower() > 0;
            // The state is updated only on a real change, with flag 3 so neighbours and clients
            // see the new ACTIVE value.
            if (state.m_61143_(ACTIVE) != active) {
                level.m_7731_(pos, state.m_61124_(ACTIVE, active), 3);
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // A state change such as flipping ACTIVE keeps the same block and skips this. Only removal
        // or a swap to another block calls onRemoved.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof AdvancedThrusterCoMBlockEntity be) {
            be.onRemoved();
        }
        // The base removal runs last, after the entity has handled onRemoved.
        super.m_6810_(state, level, pos, newState, moving);
    }
}
