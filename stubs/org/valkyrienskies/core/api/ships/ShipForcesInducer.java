// Stand-in for Valkyrien Skies' ShipForcesInducer: marks a ship attachment that applies forces.
package org.valkyrienskies.core.api.ships;

public interface ShipForcesInducer {
}
