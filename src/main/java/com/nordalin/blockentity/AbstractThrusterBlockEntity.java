package com.nordalin.blockentity;

import com.nordalin.block.AbstractThrusterBlock;
import com.nordalin.ship.ThrusterData;
import com.nordalin.ship.ThrusterForceApplier;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.valkyrienskies.core.api.ships.LoadedServerShip;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

/**
 * Abstract base class for all thruster block entities.
 * Handles force application to ships and data synchronization.
 */
public abstract class AbstractThrusterBlockEntity extends BlockEntity {
    
    // Power level
    protected int power = 50;
    
    // Whether the thruster is active
    protected boolean active = false;
    
    // Cached ID of the containing ship
    private long cachedShipId = -1;
    /**
     * True only after a ship lookup succeeded and an applier is attached; removal from the old
     * ship id is done only when this is set.
     */
    private boolean registeredWithShip = false;
    
    public AbstractThrusterBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
    
    /**
     * Get the current power level.
     */
    public int getPower() {
        return power;
    }
    
    /**
     * Set the power level. Negative values are clamped to zero.
     */
    public void setPower(int newPower) {
        // Zero is the floor, so power can never go negative, but getMaxPower is not applied here.
        this.power = Math.max(0, newPower); // No upper limit
        // Marks the entity changed so the new value is saved, then pushes a block update so
        // clients see it.
        m_6596_();
        syncToClient();
    }
    
    /**
     * Get the active state.
     */
    public boolean isActive() {
        return active;
    }
    
    /**
     * Set the active state.
     */
    public void setActive(boolean active) {
        this.active = active;
        m_6596_();
        syncToClient();
    }
    
    /**
     * Toggle the active state.
     */
    public void toggleActive() {
        setActive(!active);
    }
    
    /**
     * Get the maximum allowed power for this thruster type.
     */
    public abstract int getMaxPower();
    
    /**
     * Get the effective thrust output considering active state and redstone.
     */
    public abstract int getEffectivePower();
    
    /**
     * Called every server tick to update force application.
     */
    public void serverTick() {
        // Ship forces are handled only on the logical server; client levels return at once.
        if (f_58857_ == null || f_58857_.f_46443_) return;
        
        // Try to find and register with the ship
        ensureRegistered();
        
        // Update ThrusterData with current state
        updateThrusterData();
    }
    
    /**
     * Ensure this thruster is registered with its containing ship.
     */
    protected void ensureRegistered() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        
        // Any failure during ship lookup is swallowed, so a thruster whose ship cannot be resolved
        // simply keeps its previous cached id for this tick.
        try {
            ServerLevel serverLevel = (ServerLevel) f_58857_;
            LoadedServerShip ship = VSGameUtilsKt.getShipObjectManagingPos(serverLevel, f_58858_);
            
            if (ship != null) {
                long shipId = ship.getId();
                
                // Check if ship changed
                if (cachedShipId != shipId) {
                    // A thruster moved to a different ship must leave the old ship's map first, or
                    // the old ship keeps pushing with it.
                    if (cachedShipId != -1 && registeredWithShip) {
                        ThrusterForceApplier.removeThruster(cachedShipId, f_58858_);
                    }
                    cachedShipId = shipId;
                    registeredWithShip = false;
                }
                
                // Make sure the ship has a force applier attached
                ThrusterForceApplier applier = ship.getAttachment(ThrusterForceApplier.class);
                // One applier per ship, created lazily by whichever thruster sees the ship first.
                if (applier == null) {
                    applier = new ThrusterForceApplier(shipId);
                    ship.setAttachment(applier);
                }
                registeredWithShip = true;
            } else {
                // Not on a ship anymore
                if (cachedShipId != -1 && registeredWithShip) {
                    // Off a ship now, so the entry is dropped to stop force on the ship it left.
                    ThrusterForceApplier.removeThruster(cachedShipId, f_58858_);
                    registeredWithShip = false;
                }
                cachedShipId = -1;
            }
        } catch (Exception e) {
            // Ignore failures while looking up the ship
        }
    }
    
    /**
     * Returns true if this is a center-of-mass thruster type.
     */
    public boolean isCenterOfMass() {
        return false;
    }
    
    /**
     * Update the registered ThrusterData with current state.
     */
    protected void updateThrusterData() {
        // With no cached ship there is no map to write into, so data is only pushed after
        // ensureRegistered found a ship.
        if (cachedShipId == -1) return;
        
        Direction direction = m_58900_().m_61143_(AbstractThrusterBlock.FACING);
        
        ConcurrentHashMap<BlockPos, ThrusterData> thrusters = ThrusterForceApplier.getThrustersForShip(cachedShipId);
        if (thrusters != null) {
            // Data is mutated in place when present; otherwise a fresh entry is added, which also
            // restores it if the map was cleared.
            ThrusterData data = thrusters.get(f_58858_);
            if (data != null) {
                data.update(direction, getEffectivePower(), active);
            } else {
                // Re-add if missing
                ThrusterForceApplier.addThruster(cachedShipId, f_58858_, 
                    new ThrusterData(direction, getEffectivePower(), active, isCenterOfMass()));
            }
        } else {
            ThrusterForceApplier.addThruster(cachedShipId, f_58858_, 
                new ThrusterData(direction, getEffectivePower(), active, isCenterOfMass()));
        }
    }
    
    /**
     * Called when the block entity is removed.
     */
    public void onRemoved() {
        // Unregisters even if registeredWithShip is false, as long as a ship id is cached.
        if (cachedShipId != -1) {
            ThrusterForceApplier.removeThruster(cachedShipId, f_58858_);
            registeredWithShip = false;
            cachedShipId = -1;
        }
    }
    
    @Override
    public void m_7651_() {
        // Unregister before the parent removal so the ship stops receiving this thruster's force.
        onRemoved();
        super.m_7651_();
    }
    
    // NBT save/load
    
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Power", power);
        tag.m_128379_("Active", active);
    }
    
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Missing keys read as 0 and false, so an entity loaded without these tags starts
        // unpowered and inactive.
        power = tag.m_128451_("Power");
        active = tag.m_128471_("Active");
    }
    
    @Override
    public CompoundTag m_5995_() {
        // The update tag carries the same power and active fields as the save, so clients receive
        // full state on chunk load.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }
    
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
    
    /**
     * Sync data to client for rendering updates.
     */
    protected void syncToClient() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            // Flag 3 both notifies neighbours and sends the change to clients; state is passed
            // unchanged just to trigger the sync.
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }
}
