// Stand-in for Valkyrien Skies' PhysShip: a ship in a physics tick, summing the forces applied to
// it and their torques (position x force).
package org.valkyrienskies.core.api.ships;

import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

public class PhysShip {

    private final ShipTransform transform;
    public final Vector3d force = new Vector3d();
    public final Vector3d torque = new Vector3d();

    public PhysShip(ShipTransform transform) {
        this.transform = transform;
    }

    public ShipTransform getTransform() {
        return transform;
    }

    public void applyInvariantForce(Vector3dc f) {
        force.add(f);
    }

    public void applyInvariantForceToPos(Vector3dc f, Vector3dc pos) {
        force.add(f);
        torque.add(pos.cross(f, new Vector3d()));
    }
}
