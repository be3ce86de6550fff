// Stand-in for Valkyrien Skies' ShipPhysicsListener: a ship attachment called each physics tick.
package org.valkyrienskies.core.api.ships;

import org.valkyrienskies.core.api.world.PhysLevel;

public interface ShipPhysicsListener {
    void physTick(PhysShip physShip, PhysLevel physLevel);
}
