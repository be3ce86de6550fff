/*
 * ComputerCraft-facing thruster entity that starts with zero power and outputs its power only
 * while active. updateBlockState mirrors "active and powered" into the block's ACTIVE property.
 * getCapability hands out one cached peripheral wrapper, which is rebuilt lazily after
 * invalidateCaps drops it. Any failure while resolving the peripheral falls back to the superclass
 * capability lookup.
 */
package com.nordalin.blockentity;

import com.nordalin.block.AbstractThrusterBlock;
import com.nordalin.compat.computercraft.SmartThrusterPeripheral;
import com.nordalin.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Block entity for the Smart Thruster.
 * ComputerCraft compatible.
 */
public class SmartThrusterBlockEntity extends AbstractThrusterBlockEntity {
    
    // Cached capability
    private LazyOptional<?> peripheralCap = LazyOptional.empty();
    
    public SmartThrusterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SMART_THRUSTER.get(), pos, state);
        // Starting at zero means a freshly placed unit gives no thrust until its power is raised.
        this.power = 0;
        this.active = false;
    }
    
    @Override
    public int getMaxPower() {
        return Integer.MAX_VALUE;
    }
    
    @Override
    public int getEffectivePower() {
        return active ? power : 0;
    }
    
    /**
     * Update block state active property.
     */
    public void updateBlockState() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        
        // Both must hold, so an active thruster with power 0 still sets ACTIVE to false.
        boolean shouldBeActive = active && power > 0;
        BlockState state = m_58900_();
        // Writing only on a mismatch keeps repeated calls from issuing redundant block-state
        // changes.
        if (state.m_61143_(AbstractThrusterBlock.ACTIVE) != shouldBeActive) {
            f_58857_.m_7731_(f_58858_, 
                state.m_61124_(AbstractThrusterBlock.ACTIVE, shouldBeActive), 
                3);
        }
    }
    
    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Check for ComputerCraft capability
        if (ModList.get().isLoaded("computercraft")) {
            try {
                LazyOptional<T> result = tryGetCCCapability(cap, side);
                // Requests that are not for the peripheral return empty here and so drop through
                // to the superclass.
                if (result.isPresent()) {
                    return result;
                }
            } catch (Exception ignored) {}
        }
        
        return super.getCapability(cap, side);
    }
    
    @SuppressWarnings("unchecked")
    private <T> LazyOptional<T> tryGetCCCapability(Capability<T> cap, @Nullable Direction side) {
        // Matching on the capability's name string means no ComputerCraft type is referenced in
        // this class.
        if (cap.getName().equals("dan200.computercraft.api.peripheral.IPeripheral")) {
            // The same optional is reused across calls; once invalidated it reports absent, so the
            // next request builds a fresh one.
            if (!peripheralCap.isPresent()) {
                peripheralCap = LazyOptional.of(() -> SmartThrusterPeripheral.create(this));
            }
            return (LazyOptional<T>) peripheralCap;
        }
        return LazyOptional.empty();
    }
    
    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        peripheralCap.invalidate();
    }
}
