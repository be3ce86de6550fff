package com.nordalin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3d;

/** A server level with the mod loaded and a player two blocks south of the origin, looking north. */
class TestWorld {

    static final BlockPos POS = new BlockPos(0, 0, 0);

    final ServerLevel level = new ServerLevel();
    final ServerPlayer player;

    TestWorld() throws Exception {
        Launcher.load();
        // Standing at z 2.5 and looking north, the player makes placed thrusters face south,
        // toward themselves.
        player = new ServerPlayer(level, 0.5, 0, 2.5, new Vector3d(0, 0, -1));
    }

    @SuppressWarnings("unchecked")
    <T extends BlockEntity> T place(RegistryObject<Block> block, BlockPos pos) {
        player.place(pos, block.get());
        // The cast is unchecked, so a T that does not match the block's entity fails only where
        // the result is used.
        return (T) level.m_7702_(pos);
    }
}
