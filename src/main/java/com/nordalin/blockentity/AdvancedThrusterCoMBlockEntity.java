/*
 * Redstone-driven thruster entity whose isCenterOfMass returns true, so the ThrusterData the base
 * class registers with the ship carries the center-of-mass flag. Its output is power scaled by a
 * redstone level clamped to 0 through 15, and that level alone decides active, both when it is set
 * and when it is reloaded.
 */
package com.nordalin.blockentity;

import com.nordalin.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity for the Advanced Thruster (Center of Mass variant).
 * Same as AdvancedThrusterBlockEntity but applies forces at CoM.
 */
public class AdvancedThrusterCoMBlockEntity extends AbstractThrusterBlockEntity {
    
    private int redstoneLevel = 0;
    
    public AdvancedThrusterCoMBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ADVANCED_THRUSTER_COM.get(), pos, state);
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
        if (redstoneLevel <= 0) return 0;
        // The int product is divided as a float and rounded: power 50 at level 7 gives 350 / 15 =
        // 23.33, so 23, while level 15 yields the full 50.
        return Math.round(power * redstoneLevel / 15.0f);
    }
    
    public int getRedstoneLevel() {
        return redstoneLevel;
    }
    
    public void setRedstoneLevel(int level) {
        this.redstoneLevel = Math.max(0, Math.min(15, level));
        this.active = this.redstoneLevel > 0;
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
        redstoneLevel = tag.m_128451_("RedstoneLevel");
        // Recomputing active here overrides the Active value the superclass just read from the
        // same tag.
        this.active = redstoneLevel > 0;
    }
}
