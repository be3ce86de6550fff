// Stand-in for Valkyrien Skies' PhysLevel: the physics world of a tick.
package org.valkyrienskies.core.api.world;

public interface PhysLevel {
}
