// Stand-in for Valkyrien Skies' VSGameUtilsKt: finds the ship that manages a block position.
package org.valkyrienskies.mod.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.valkyrienskies.core.api.ships.LoadedServerShip;

public class VSGameUtilsKt {

    /** Host side: the ships made so far, in every level. */
    public static final List<LoadedServerShip> SHIPS = new ArrayList<>();

    public static LoadedServerShip getShipObjectManagingPos(ServerLevel level, BlockPos pos) {
        for (LoadedServerShip ship : SHIPS) {
            if (ship.level == level && ship.contains(pos)) return ship;
        }
        return null;
    }
}
