/*
 * Drives ship physics through placed thrusters and checks the force and torque that the ship's
 * ThrusterForceApplier hands to the physics tick. A level tick registers powered thrusters that
 * lie inside a ship's block bounds with that ship. physicsTick then sums their pushes in world
 * space. The results show 100 force units per unit of effective power, so the default power of 50
 * gives 5000.
 */
package com.nordalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.nordalin.blockentity.AbstractThrusterBlockEntity;
import com.nordalin.registry.ModBlocks;
import com.nordalin.ship.ThrusterForceApplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;
import org.valkyrienskies.core.api.ships.LoadedServerShip;
import org.valkyrienskies.core.api.ships.PhysShip;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

class ShipForceTest {

    /**
     * Its block centre (1.5,0.5,0.5) is one block east of the ship position (0.5,0.5,0.5), so an
     * unbalanced push from here turns the ship.
     */
    static final BlockPos THRUSTER = new BlockPos(1, 0, 0);

    final TestWorld world = new TestWorld();
    /**
     * Ship 7 spans -2..2 on each axis, enough to hold every thruster these tests place.
     */
    final LoadedServerShip ship = ship(7, new BlockPos(-2, -2, -2), new BlockPos(2, 2, 2));

    ShipForceTest() throws Exception {
        // The tests share the static per-ship map, so entries left by an earlier test are cleared
        // before each one runs.
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    LoadedServerShip ship(long id, BlockPos min, BlockPos max) {
        return new LoadedServerShip(world.level, id, min, max,
                new ShipTransform(new Vector3d(0.5, 0.5, 0.5), new Quaterniond(), new Vector3d(1, 1, 1)));
    }

    /** Places a thruster facing south, so it pushes north, and powers it by redstone. */
    AbstractThrusterBlockEntity fire(RegistryObject<Block> block, BlockPos pos) {
        AbstractThrusterBlockEntity be = world.place(block, pos);
        // A full signal of 15 on the block above powers the thruster; for the advanced types 15
        // also means full effective power.
        world.level.setSignal(pos.relative(Direction.UP), 15);
        return be;
    }

    static void assertVector(double x, double y, double z, Vector3d actual) {
        assertEquals(new Vector3d(x, y, z).toString(), actual.toString());
    }

    @Test
    void thrustersOnAShipPushItAndTurnIt() {
        fire(ModBlocks.SIMPLE_THRUSTER, THRUSTER);
        fire(ModBlocks.ADVANCED_THRUSTER, new BlockPos(-1, 0, 0));
        world.level.tick();
        ThrusterForceApplier applier = ship.getAttachment(ThrusterForceApplier.class);
        assertEquals(7, applier.getShipId());
        world.level.tick();
        // A second tick must reuse the attached applier rather than attach a new one.
        assertSame(applier, ship.getAttachment(ThrusterForceApplier.class));

        PhysShip physShip = ship.physicsTick();
        // Two thrusters at power 50 each push north with 5000; their levers from the ship position
        // are +1 and -1 on x, so the torque cancels.
        assertVector(0, 0, -10000, physShip.force);
        assertVector(0, 0, 0, physShip.torque);

        // Unpowers the advanced thruster at (-1,0,0) by zeroing the signal on the block above it.
        world.level.setSignal(new BlockPos(-1, 1, 0), 0);
        world.level.tick();
        physShip = ship.physicsTick();
        assertVector(0, 0, -5000, physShip.force);
        // The lone thruster has lever (1,0,0) from the ship position, and (1,0,0) × (0,0,-5000) =
        // (0,5000,0).
        assertVector(0, 5000, 0, physShip.torque);
    }

    @Test
    void comThrustersPushWithoutTurning() {
        AbstractThrusterBlockEntity smart = world.place(ModBlocks.SMART_THRUSTER_COM, new BlockPos(0, 0, 2));
        // The smart thruster is driven directly, with no redstone; at power 1 it adds 100 force.
        smart.setPower(1);
        smart.setActive(true);
        fire(ModBlocks.SIMPLE_THRUSTER_COM, THRUSTER);
        world.level.tick();
        PhysShip physShip = ship.physicsTick();
        assertVector(0, 0, -5100, physShip.force);
        // Both CoM thrusters sit off-centre, yet the torque stays zero: the 5000 + 100 = 5100
        // pushes as if through the ship position.
        assertVector(0, 0, 0, physShip.torque);
    }

    @Test
    void forceIsScaledByVolumeAndTurnedIntoWorldSpace() {
        // The transform is a quarter turn about y with scale (2, 1, 1.5), whose product is 3.
        ship.transform = new ShipTransform(new Vector3d(0.5, 0.5, 0.5),
                new Quaterniond().rotateY(Math.PI / 2), new Vector3d(2, 1, 1.5));
        fire(ModBlocks.ADVANCED_THRUSTER_COM, THRUSTER);
        world.level.tick();
        PhysShip physShip = ship.physicsTick();
        // 5000 × 3 = 15000, and the quarter turn carries the local -z push onto -x, which leaves z
        // at zero.
        assertEquals(-15000, physShip.force.x, 1e-6);
        assertEquals(0, physShip.force.z, 1e-6);
        assertVector(0, 0, 0, physShip.torque);
    }

    @Test
    void breakingOrLeavingTheShipOrPoweringDownStopsTheForce() {
        AbstractThrusterBlockEntity be = fire(ModBlocks.SIMPLE_THRUSTER, THRUSTER);
        world.level.tick();
        // Zero power removes the push even while the redstone signal stays on.
        be.setPower(0);
        world.level.tick();
        assertVector(0, 0, 0, ship.physicsTick().force);

        be.setPower(50);
        world.level.tick();
        // Shrinking the ship's max x to 0 leaves the thruster at x=1 outside the ship, so the next
        // tick drops it.
        ship.max = new BlockPos(0, 2, 2);
        world.level.tick();
        assertVector(0, 0, 0, ship.physicsTick().force);

        ship.max = new BlockPos(2, 2, 2);
        world.level.tick();
        // Removing the block takes the last thruster off ship 7, so the ship's entry leaves the
        // map instead of staying empty.
        world.level.m_7731_(THRUSTER, Level.AIR, 3);
        world.level.tick();
        assertVector(0, 0, 0, ship.physicsTick().force);
        assertNull(ThrusterForceApplier.getThrustersForShip(7));
    }

    @Test
    void movingToAnotherShipLeavesTheFirst() {
        fire(ModBlocks.SIMPLE_THRUSTER, THRUSTER);
        world.level.tick();
        ship.max = new BlockPos(0, 2, 2);
        // Ship 8's bounds hold only the thruster's block, so once ship 7 has shrunk the next tick
        // moves the thruster to ship 8, and all 5000 goes there.
        LoadedServerShip other = ship(8, THRUSTER, THRUSTER);
        world.level.tick();
        assertVector(0, 0, 0, ship.physicsTick().force);
        assertVector(0, 0, -5000, other.physicsTick().force);
    }
}
