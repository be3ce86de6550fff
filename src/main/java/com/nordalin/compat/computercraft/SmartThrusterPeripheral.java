package com.nordalin.compat.computercraft;

import com.nordalin.blockentity.AbstractThrusterBlockEntity;
import com.nordalin.blockentity.SmartThrusterBlockEntity;
import com.nordalin.blockentity.SmartThrusterCoMBlockEntity;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import org.jetbrains.annotations.Nullable;

/**
 * ComputerCraft peripheral for SmartThruster and SmartThrusterCoM block entities.
 *
 * Peripheral type: "smart_thruster"
 *
 * Lua API:
 *   peripheral.setPower(n)      → sets power; clamped to >= 0, no upper limit
 *   peripheral.getPower()       → returns current power
 *   peripheral.setActive(bool)  → enables or disables the thruster
 *   peripheral.isActive()       → returns true if thruster is in active state
 *   peripheral.getMaxPower()    → returns Integer.MAX_VALUE (unlimited)
 */
public class SmartThrusterPeripheral implements IPeripheral {

    private final AbstractThrusterBlockEntity blockEntity;

    /**
     * Instances come only from create, so any wrapping logic can be added there without touching
     * callers.
     */
    private SmartThrusterPeripheral(AbstractThrusterBlockEntity be) {
        this.blockEntity = be;
    }

    public static IPeripheral create(AbstractThrusterBlockEntity be) {
        return new SmartThrusterPeripheral(be);
    }

    @Override
    public String getType() {
        return "smart_thruster";
    }

    /**
     * Sets the thrust power. Power is not clamped to an upper limit.
     * peripheral.setPower(75)
     */
    @LuaFunction(mainThread = true)
    public final void setPower(int power) {
        // Negative Lua values become 0; there is no upper bound here, unlike the GUI packet path,
        // which clamps to getMaxPower.
        blockEntity.setPower(Math.max(0, power));
        updateVisualState();
    }

    /**
     * Returns the current thrust power.
     * peripheral.getPower() → 75
     */
    @LuaFunction
    public final int getPower() {
        return blockEntity.getPower();
    }

    /**
     * Sets the thruster active or inactive.
     * peripheral.setActive(true)
     */
    @LuaFunction(mainThread = true)
    public final void setActive(boolean active) {
        blockEntity.setActive(active);
        updateVisualState();
    }

    /**
     * Returns true if the thruster is in its active state.
     * peripheral.isActive() → true
     */
    @LuaFunction
    public final boolean isActive() {
        return blockEntity.isActive();
    }

    /**
     * Returns the maximum power the smart thruster supports.
     * Smart thrusters have no upper power cap.
     * peripheral.getMaxPower() → 2147483647
     */
    @LuaFunction
    public final int getMaxPower() {
        // Reports the cap to Lua; setPower does not consult it.
        return Integer.MAX_VALUE;
    }

    /**
     * Only the smart block entity types expose updateBlockState; for any other thruster type the
     * visual state is left unchanged.
     */
    private void updateVisualState() {
        if (blockEntity instanceof SmartThrusterBlockEntity smart) {
            smart.updateBlockState();
        } else if (blockEntity instanceof SmartThrusterCoMBlockEntity smartCoM) {
            smartCoM.updateBlockState();
        }
    }

    @Override
    public boolean equals(@Nullable IPeripheral other) {
        // Two peripherals count as equal when they wrap block entities at the same position, even
        // if the instances differ.
        return other instanceof SmartThrusterPeripheral p
                && p.blockEntity.m_58899_().equals(blockEntity.m_58899_());
    }
}
