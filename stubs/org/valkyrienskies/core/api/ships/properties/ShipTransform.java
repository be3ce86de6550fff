// Stand-in for Valkyrien Skies' ShipTransform: a ship's position in ship space, rotation and
// scaling.
package org.valkyrienskies.core.api.ships.properties;

import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public record ShipTransform(Vector3dc getPositionInShip, Quaterniondc rotation, Vector3dc getShipToWorldScaling) {

    public Vector3d transformDirectionNoScalingFromShipToWorld(Vector3dc direction, Vector3d dest) {
        return rotation.transform(direction, dest);
    }
}
