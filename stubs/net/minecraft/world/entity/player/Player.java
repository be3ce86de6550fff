// Stand-in for Minecraft 1.20.1's Player: a player at a position in a level, looking along a
// direction, who places and right-clicks blocks and keeps the messages shown to them.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.joml.Vector3d;

public class Player {

    private final Level level;
    public double x, y, z;
    public final Vector3d look;
    public final Inventory inventory = new Inventory(this);
    public final List<Component> actionBar = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();

    public Player(Level level, double x, double y, double z, Vector3d look) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.look = look;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20275_(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    public void m_5661_(Component message, boolean onActionBar) {
        (onActionBar ? actionBar : chat).add(message);
    }

    /** Host side: places the block at pos, in the state it asks for given this player's look. */
    public void place(BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_5573_(new BlockPlaceContext(this)), 3);
    }

    /** Host side: right-clicks the block at pos. */
    public InteractionResult use(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, this, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }
}
