// Stand-in for Minecraft 1.20.1's BlockEntityType: the factory of a block entity and the blocks it
// belongs to.
package net.minecraft.world.level.block.entity;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record BlockEntityType<T extends BlockEntity>(BiFunction<BlockPos, BlockState, ? extends T> factory, List<Block> validBlocks) {

    public record Builder<T extends BlockEntity>(BiFunction<BlockPos, BlockState, ? extends T> factory, Block[] blocks) {

        public static <T extends BlockEntity> Builder<T> m_155273_(BiFunction<BlockPos, BlockState, ? extends T> factory, Block... blocks) {
            return new Builder<>(factory, blocks);
        }

        /** The argument is the data fixer type, which this stand-in has no use for. */
        public BlockEntityType<T> m_58966_(Object dataType) {
            return new BlockEntityType<>(factory, List.of(blocks));
        }
    }
}
