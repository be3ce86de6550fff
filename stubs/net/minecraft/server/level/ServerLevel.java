// Stand-in for Minecraft 1.20.1's ServerLevel: a server level whose tick runs the block entity
// tickers, then the work queued by packets and computers, then syncs the players' open menus.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {

    public final List<ServerPlayer> players = new ArrayList<>();
    public final Queue<Runnable> work = new ConcurrentLinkedQueue<>();

    public ServerLevel() {
        super(false);
    }

    @SuppressWarnings("unchecked")
    public void tick() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockState state = m_8055_(be.m_58899_());
            if (be.isRemoved() || !(state.m_60734_() instanceof EntityBlock block)) continue;
            BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, state, (BlockEntityType<BlockEntity>) be.type);
            if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
        }
        for (int n = work.size(); n > 0; n--) work.poll().run();
        for (ServerPlayer player : players) player.syncMenu();
    }
}
