/*
 * Shared base for every thruster block. It declares the FACING and ACTIVE block-state properties
 * and gives them default values. It also derives a light level from ACTIVE, turns a newly placed
 * block so it faces away from the player's view, and spawns exhaust particles on the client while
 * ACTIVE is true. Subclasses provide the block entity, its server ticker and right-click handling,
 * and the redstone-driven subclasses switch ACTIVE through their neighbour-change handlers.
 */
package com.nordalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class AbstractThrusterBlock extends Block implements EntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    /**
     * The subclasses' neighbour handlers write this property, and the light function and
     * animateTick here read it.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

    public AbstractThrusterBlock(BlockBehaviour.Properties properties) {
        // The light function gives 10 for an ACTIVE state and 0 otherwise. It can only read ACTIVE
        // because the property is added to the state definition below.
        super(properties.m_60953_(state -> state.m_61143_(ACTIVE) ? 10 : 0));
        // New blocks start facing NORTH and inactive. Both properties are set here, and both must
        // be registered in the builder below.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, ACTIVE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces opposite to the direction nearest to where the placing player looks, so the
        // exhaust points back toward the player who placed it.
        return this.m_49966_().m_61124_(FACING, context.m_7820_().m_122424_());
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Inactive thrusters emit nothing. This method only adds particles and never changes the
        // world.
        if (!state.m_61143_(ACTIVE)) return;

        Direction facing = state.m_61143_(FACING);
        // The emitter point is the block centre pushed 0.55 along FACING, just past the face at
        // 0.5. For example, facing EAST at block x=10 gives x = 10 + 0.5 + 0.55 = 11.05, while y
        // and z stay at the centre because their steps are 0.
        double x = pos.m_123341_() + 0.5 + facing.m_122429_() * 0.55;
        double y = pos.m_123342_() + 0.5 + facing.m_122430_() * 0.55;
        double z = pos.m_123343_() + 0.5 + facing.m_122431_() * 0.55;

        double spread = 0.1;
        double speed = 0.04;

        // Each call spawns two particles. Each is jittered on every axis by (random - 0.5) * 0.1,
        // so at most about ±0.05, and each moves 0.04 along FACING.
        for (int i = 0; i < 2; i++) {
            double dx = (random.m_188500_() - 0.5) * spread;
            double dy = (random.m_188500_() - 0.5) * spread;
            double dz = (random.m_188500_() - 0.5) * spread;
            level.m_7106_(ParticleTypes.f_123744_, x + dx, y + dy, z + dz,
                    facing.m_122429_() * speed, facing.m_122430_() * speed, facing.m_122431_() * speed);
        }

        // There is a 25% chance per call of one extra particle of a second type. It spawns at the
        // exact emitter point, with no jitter, and moves at 0.3 of the speed: 0.04 * 0.3 = 0.012
        // along FACING.
        if (random.m_188501_() < 0.25f) {
            level.m_7106_(ParticleTypes.f_123762_, x, y, z,
                    facing.m_122429_() * speed * 0.3, facing.m_122430_() * speed * 0.3, facing.m_122431_() * speed * 0.3);
        }
    }
}
