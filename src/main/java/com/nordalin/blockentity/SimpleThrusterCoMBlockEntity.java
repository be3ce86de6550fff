package com.nordalin.blockentity;

import com.nordalin.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity for the Simple Thruster (Center of Mass variant).
 * Same as SimpleThrusterBlockEntity but applies forces at CoM.
 */
public class SimpleThrusterCoMBlockEntity extends AbstractThrusterBlockEntity {
    
    /**
     * Identical to the simple thruster except that its data is flagged as center of mass.
     */
    public SimpleThrusterCoMBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SIMPLE_THRUSTER_COM.get(), pos, state);
        this.power = 50;
        this.active = false;
    }
    
    @Override
    public boolean isCenterOfMass() {
        return true;
    }
    
    @Override
    public int getMaxPower() {
        return Integer.MAX_VALUE;
    }
    
    @Override
    public int getEffectivePower() {
        // Full stored power when active, zero otherwise, as in the simple thruster.
        return active ? power : 0;
    }
}
