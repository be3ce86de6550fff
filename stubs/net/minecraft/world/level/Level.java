// Stand-in for Minecraft 1.20.1's Level: block states and block entities by position, redstone
// sources that power their neighbours, the particles given off and the block entity updates sent.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.protocol.Packet;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Level {

    public static final BlockState AIR = new Block(BlockBehaviour.Properties.m_284310_()).m_49966_();

    public record Particle(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
    }

    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, Integer> signals = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Packet<?>> sentPackets = new ArrayList<>();
    /**
     * Seeded with 1, so animate ticks repeat the same random draws on every run, unlike
     * Minecraft's level random.
     */
    private final RandomSource random = RandomSource.create(1);

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, AIR);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        states.put(pos, state);
        if (!old.m_60713_(state.m_60734_())) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity be = entityBlock.m_142194_(pos, state);
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        } else if (blockEntities.get(pos) != null) {
            blockEntities.get(pos).setBlockState(state);
        }
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        if ((flags & 1) != 0) updateNeighbours(pos);
        return true;
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = m_7702_(pos);
        Packet<?> packet = be == null ? null : be.m_58483_();
        if (packet != null) sentPackets.add(packet);
    }

    public int m_277086_(BlockPos pos) {
        int best = 0;
        // Reads only the sources set through setSignal, unlike Minecraft, which asks each
        // neighbouring block for the signal it emits.
        for (Direction d : Direction.values()) best = Math.max(best, signals.getOrDefault(pos.relative(d), 0));
        return best;
    }

    public boolean m_276867_(BlockPos pos) {
        return m_277086_(pos) > 0;
    }

    /**
     * Records particles on server and client levels alike, whereas Minecraft's base Level ignores
     * them and only the client level shows them.
     */
    public void m_7106_(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, dx, dy, dz));
    }

    /** Host side: drops the block entity at pos, marking it removed. */
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** Host side: sets (strength 0 clears) a redstone source at pos and tells its neighbours. */
    public void setSignal(BlockPos pos, int strength) {
        signals.put(pos, strength);
        updateNeighbours(pos);
    }

    private void updateNeighbours(BlockPos pos) {
        Block source = m_8055_(pos).m_60734_();
        for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            m_8055_(n).m_60734_().m_6861_(m_8055_(n), this, n, source, pos, false);
        }
    }

    /** Host side: the client's animate tick for the block at pos. */
    public void animateTick(BlockPos pos) {
        m_8055_(pos).m_60734_().m_214162_(m_8055_(pos), this, pos, random);
    }
}
