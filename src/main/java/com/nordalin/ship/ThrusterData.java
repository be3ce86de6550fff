/*
 * Holds one thruster's facing, power, active flag and centre-of-mass flag in volatile fields, so
 * values written on one thread are visible to threads that read them, and derives a thrust
 * direction and force that point opposite the facing.
 */
package com.nordalin.ship;

import net.minecraft.core.Direction;

import org.joml.Vector3d;

public class ThrusterData {
    private volatile boolean active;
    private volatile int effectivePower;
    private volatile Direction facing;
    private volatile boolean centerOfMass;

    /**
     * Force per unit of effective power; power 3 gives a magnitude of 300 before any ship scaling.
     */
    public static final double FORCE_PER_POWER = 100.0;

    public ThrusterData(Direction facing, int effectivePower, boolean active, boolean centerOfMass) {
        this.facing = facing;
        this.effectivePower = effectivePower;
        this.active = active;
        this.centerOfMass = centerOfMass;
    }

    public boolean isActive() {
        return active;
    }

    public int getEffectivePower() {
        return effectivePower;
    }

    public Direction getFacing() {
        return facing;
    }

    public boolean isCenterOfMass() {
        return centerOfMass;
    }

    /**
     * Only facing, power and active change here; centerOfMass keeps the value given to the
     * constructor.
     */
    public void update(Direction facing, int effectivePower, boolean active) {
        this.facing = facing;
        this.effectivePower = effectivePower;
        this.active = active;
    }

    /**
     * Negates each component read from facing, so the push points away from the way the thruster
     * faces.
     */
    public Vector3d getForceDirection() {
        return new Vector3d(
                -facing.m_122429_(),
                -facing.m_122430_(),
                -facing.m_122431_()
        );
    }

    /**
     * The same negated direction times power times FORCE_PER_POWER; with power 2, each component
     * is the negated facing component times 200.
     */
    public Vector3d getForceVector() {
        double magnitude = effectivePower * FORCE_PER_POWER;
        return new Vector3d(
                -facing.m_122429_() * magnitude,
                -facing.m_122430_() * magnitude,
                -facing.m_122431_() * magnitude
        );
    }
}
