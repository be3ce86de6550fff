package com.nordalin.blockentity;

import com.nordalin.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity for the Simple Thruster.
 */
public class SimpleThrusterBlockEntity extends AbstractThrusterBlockEntity {
    
    /**
     * Simple thruster: fixed power while active, no redstone scaling.
     */
    public SimpleThrusterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SIMPLE_THRUSTER.get(), pos, state);
        this.power = 50;
        this.active = false;
    }
    
    @Override
    public int getMaxPower() {
        return Integer.MAX_VALUE;
    }
    
    @Override
    public int getEffectivePower() {
        // Simple thruster always outputs full power when active
        return active ? power : 0;
    }
}
