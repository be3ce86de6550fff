/*
 * Keeps a static, concurrent registry of thruster data per ship, filled and emptied through
 * addThruster and removeThruster, and on each physics tick turns one ship's active thrusters into
 * world-space forces. An instance holds only shipId, which picks the inner map that physTick
 * reads, so a thruster adds force only after it has been registered under that id. Each force
 * points opposite the thruster's facing, is rotated into world space, and is scaled by power and
 * ship scaling.
 */
package com.nordalin.ship;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.valkyrienskies.core.api.ships.PhysShip;
import org.valkyrienskies.core.api.ships.ShipForcesInducer;
import org.valkyrienskies.core.api.ships.ShipPhysicsListener;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;
import org.valkyrienskies.core.api.world.PhysLevel;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ThrusterForceApplier implements ShipForcesInducer, ShipPhysicsListener {

    /**
     * Shared by all instances and keyed by ship id, then block position. Being static, it is not
     * part of an instance's serialized state.
     */
    @JsonIgnore
    private static final ConcurrentHashMap<Long, ConcurrentHashMap<BlockPos, ThrusterData>> SHIP_THRUSTERS =
            new ConcurrentHashMap<>();

    /**
     * The only instance field; it selects which ship's thrusters physTick reads.
     */
    private long shipId;

    public static void addThruster(long shipId, BlockPos pos, ThrusterData data) {
        // Creates a ship's inner map on first use; the key is pos after m_7949_, and registering
        // at an existing key replaces the old data.
        SHIP_THRUSTERS.computeIfAbsent(shipId, k -> new ConcurrentHashMap<>())
                .put(pos.m_7949_(), data);
    }

    public static void removeThruster(long shipId, BlockPos pos) {
        ConcurrentHashMap<BlockPos, ThrusterData> map = SHIP_THRUSTERS.get(shipId);
        if (map != null) {
            map.remove(pos);
            // Removes emptied inner maps, so getThrustersForShip returns null for a ship with no
            // thrusters left.
            if (map.isEmpty()) {
                SHIP_THRUSTERS.remove(shipId);
            }
        }
    }

    public static ConcurrentHashMap<BlockPos, ThrusterData> getThrustersForShip(long shipId) {
        return SHIP_THRUSTERS.get(shipId);
    }

    public static void clearAll() {
        SHIP_THRUSTERS.clear();
    }

    /**
     * No-arg constructor that lets Jackson build an instance and then fill shipId from its field.
     */
    public ThrusterForceApplier() {
    }

    public ThrusterForceApplier(long shipId) {
        this.shipId = shipId;
    }

    public long getShipId() {
        return shipId;
    }

    @Override
    public void physTick(PhysShip physShip, PhysLevel physLevel) {
        ConcurrentHashMap<BlockPos, ThrusterData> thrusters = SHIP_THRUSTERS.get(shipId);
        if (thrusters == null || thrusters.isEmpty()) {
            return;
        }

        ShipTransform transform = physShip.getTransform();
        Vector3dc posInShip = transform.getPositionInShip();
        Vector3dc scaling = transform.getShipToWorldScaling();
        // Product of the three ship-to-world scaling factors; a uniform scale of 2 gives 8, which
        // multiplies every force by 8.
        double scaleFactor = scaling.x() * scaling.y() * scaling.z();

        for (Map.Entry<BlockPos, ThrusterData> entry : thrusters.entrySet()) {
            ThrusterData data = entry.getValue();
            if (!data.isActive() || data.getEffectivePower() <= 0) continue;

            BlockPos blockPos = entry.getKey();
            // Block centre, at +0.5 on each axis, relative to the ship's position in ship space;
            // block (10,64,10) with posInShip (10.5,64.5,8.5) gives (0,0,2).
            Vector3d relativePos = new Vector3d(
                    blockPos.m_123341_() + 0.5 - posInShip.x(),
                    blockPos.m_123342_() + 0.5 - posInShip.y(),
                    blockPos.m_123343_() + 0.5 - posInShip.z()
            );

            Vector3d shipLocalDir = data.getForceDirection();

            Vector3d worldForceDir = transform.transformDirectionNoScalingFromShipToWorld(
                    shipLocalDir, new Vector3d());
            // Unit length, so magnitude alone sets the force's size: power 3 at scale factor 8
            // gives 3 × 100 × 8 = 2400.
            worldForceDir.normalize();

            double magnitude = data.getEffectivePower() * ThrusterData.FORCE_PER_POWER * scaleFactor;
            Vector3d worldForce = worldForceDir.mul(magnitude);

            // Flagged thrusters apply their force with no position; the others apply it at
            // relativePos.
            if (data.isCenterOfMass()) {
                physShip.applyInvariantForce(worldForce);
            } else {
                physShip.applyInvariantForceToPos(worldForce, relativePos);
            }
        }
    }
}
