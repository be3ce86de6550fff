// Stand-in for Valkyrien Skies' LoadedServerShip: a ship over a box of block positions in a server
// level, with an id, a transform and attachments by class.
package org.valkyrienskies.core.api.ships;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.valkyrienskies.core.api.ships.properties.ShipTransform;
import org.valkyrienskies.core.api.world.PhysLevel;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public class LoadedServerShip {

    private final long id;
    public final ServerLevel level;
    /** The corners of the ship's box of blocks; a host may move them. */
    public BlockPos min, max;
    public ShipTransform transform;
    private final Map<Class<?>, Object> attachments = new HashMap<>();

    public LoadedServerShip(ServerLevel level, long id, BlockPos min, BlockPos max, ShipTransform transform) {
        this.level = level;
        this.id = id;
        this.min = min;
        this.max = max;
        this.transform = transform;
        VSGameUtilsKt.SHIPS.add(this);
    }

    public long getId() {
        return id;
    }

    public <T> T getAttachment(Class<T> type) {
        return type.cast(attachments.get(type));
    }

    public <T> void setAttachment(T attachment) {
        // Keyed by runtime class, so getAttachment matches only that exact class; Valkyrien Skies
        // takes the key class explicitly.
        attachments.put(attachment.getClass(), attachment);
    }

    public boolean contains(BlockPos pos) {
        return pos.m_123341_() >= min.m_123341_() && pos.m_123341_() <= max.m_123341_()
                && pos.m_123342_() >= min.m_123342_() && pos.m_123342_() <= max.m_123342_()
                && pos.m_123343_() >= min.m_123343_() && pos.m_123343_() <= max.m_123343_();
    }

    /** Host side: one physics tick; returns the ship with the forces and torques applied. */
    public PhysShip physicsTick() {
        PhysShip physShip = new PhysShip(transform);
        for (Object attachment : attachments.values()) {
            if (attachment instanceof ShipPhysicsListener listener) listener.physTick(physShip, new PhysLevel() { });
        }
        return physShip;
    }
}
