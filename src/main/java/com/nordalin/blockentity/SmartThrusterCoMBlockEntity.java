/*
 * Center-of-mass variant of the computer-controlled thruster: isCenterOfMass returns true, so the
 * base class registers its ThrusterData with that flag. Power starts at 0 and counts only while
 * active. updateBlockState keeps the ACTIVE block property equal to active && power > 0. The
 * peripheral capability is created lazily once, shared by later requests, and invalidated
 * alongside the superclass capabilities.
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
 * Block entity for the Smart Thruster (Center of Mass variant).
 * Same as SmartThrusterBlockEntity but applies forces at CoM.
 */
public class SmartThrusterCoMBlockEntity extends AbstractThrusterBlockEntity {
    
    private LazyOptional<?> peripheralCap = LazyOptional.empty();
    
    public SmartThrusterCoMBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SMART_THRUSTER_COM.get(), pos, state);
        // Unlike the simple and advanced variants, which start at 50, a new unit produces nothing
        // until its power is set.
        this.power = 0;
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
        return active ? power : 0;
    }
    
    /**
     * Update block state active property.
     */
    public void updateBlockState() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        
        // For example, active true with power 0 gives false, so the block shows as inactive.
        boolean shouldBeActive = active && power > 0;
        BlockState state = m_58900_();
        // Comparing first avoids rewriting an unchanged block state on every call.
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
            // Exceptions from the ComputerCraft path are swallowed so the capability lookup still
            // reaches the superclass.
            try {
                LazyOptional<T> result = tryGetCCCapability(cap, side);
                if (result.isPresent()) {
                    return result;
                }
            } catch (Exception ignored) {}
        }
        
        return super.getCapability(cap, side);
    }
    
    @SuppressWarnings("unchecked")
    private <T> LazyOptional<T> tryGetCCCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap.getName().equals("dan200.computercraft.api.peripheral.IPeripheral")) {
            if (!peripheralCap.isPresent()) {
                // Rebuilt only when absent, including after invalidateCaps has invalidated the
                // previous optional.
                peripheralCap = LazyOptional.of(() -> SmartThrusterPeripheral.create(this));
            }
            return (LazyOptional<T>) peripheralCap;
        }
        return LazyOptional.empty();
    }
    
    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating lets holders of the peripheral optional see that it is gone.
        peripheralCap.invalidate();
    }
}
