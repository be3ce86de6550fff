package com.nordalin.blockentity;

import com.nordalin.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity for the Advanced Thruster.
 * No power limit, output scaled by redstone level.
 */
public class AdvancedThrusterBlockEntity extends AbstractThrusterBlockEntity {
    
    // Current redstone level (0-15)
    private int redstoneLevel = 0;
    
    /**
     * Advanced thruster: output follows both the stored power and the redstone level.
     */
    public AdvancedThrusterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ADVANCED_THRUSTER.get(), pos, state);
        this.power = 50;
        this.active = false;
    }
    
    @Override
    public int getMaxPower() {
        return Integer.MAX_VALUE; // No practical limit
    }
    
    @Override
    public int getEffectivePower() {
        // Scale power by redstone level (0-15)
        if (redstoneLevel <= 0) return 0;
        // Linear scale, rounded: power 50 at level 7 gives round(23.33) = 23; at level 15 it is
        // the full 50.
        return Math.round(power * redstoneLevel / 15.0f);
    }
    
    /**
     * Get the current redstone level (0-15).
     */
    public int getRedstoneLevel() {
        return redstoneLevel;
    }
    
    /**
     * Set the redstone level.
     */
    public void setRedstoneLevel(int level) {
        // Clamped to 0..15, and active is derived from it, so setActive is effectively overridden
        // by redstone here.
        this.redstoneLevel = Math.max(0, Math.min(15, level));
        this.active = this.redstoneLevel > 0;
        // Unlike setPower, no client sync is sent here; only the saved state is marked changed.
        m_6596_();
    }
    
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("RedstoneLevel", redstoneLevel);
    }
    
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // active is rederived after the parent load, so the saved Active flag is overwritten by
        // the redstone level.
        redstoneLevel = tag.m_128451_("RedstoneLevel");
        this.active = redstoneLevel > 0;
    }
}
