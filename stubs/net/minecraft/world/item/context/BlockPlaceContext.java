// Stand-in for Minecraft 1.20.1's BlockPlaceContext: a player placing a block.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

public record BlockPlaceContext(Player player) {

    public Direction m_7820_() {
        return Direction.getNearest(player.look.x, player.look.y, player.look.z);
    }
}
