/*
 * Covers the smart thrusters, which report their state on the action bar when right-clicked and
 * which a ComputerCraft computer drives through a peripheral. The computer sits one block above
 * POS and reaches the thruster through its DOWN side. Functions marked mainThread wait until the
 * server's next tick, so most checks tick the level before reading results.
 */
package com.nordalin;

import static com.nordalin.TestWorld.POS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordalin.block.AbstractThrusterBlock;
import com.nordalin.blockentity.AbstractThrusterBlockEntity;
import com.nordalin.registry.ModBlocks;

import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.core.computer.Computer;

import java.util.concurrent.Future;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

class SmartThrusterTest {

    final TestWorld world = new TestWorld();
    /**
     * At (0,1,0), DOWN faces the thruster at POS and UP faces (0,2,0).
     */
    final Computer computer = new Computer(world.level, new BlockPos(0, 1, 0));

    SmartThrusterTest() throws Exception {
    }

    /**
     * Reads the ACTIVE property of the block state, which is the lit look and can differ from the
     * block entity's own active flag.
     */
    boolean lit() {
        return world.level.m_8055_(POS).m_61143_(AbstractThrusterBlock.ACTIVE);
    }

    @Test
    void rightClickShowsPowerAndStateOnTheActionBar() {
        AbstractThrusterBlockEntity be = world.place(ModBlocks.SMART_THRUSTER, POS);
        // Each right-click adds one action-bar line. The three clicks give idle at 0, then active
        // at 80, then the CoM block that replaced it at POS, under its own name.
        world.player.use(POS);
        be.setPower(80);
        be.setActive(true);
        world.player.use(POS);
        world.place(ModBlocks.SMART_THRUSTER_COM, POS);
        world.player.use(POS);
        assertEquals("[Smart Thruster — Power: 0/255 | IDLE, Smart Thruster — Power: 80/255 | ACTIVE, "
                + "Smart Thruster (CoM) — Power: 0/255 | IDLE]", world.player.actionBar.toString());
        // The readout goes only to the action bar, never to chat.
        assertTrue(world.player.chat.isEmpty());

        Level client = new Level(true);
        client.m_7731_(POS, ModBlocks.SMART_THRUSTER.get().m_49966_(), 3);
        Player clientPlayer = new Player(client, 0.5, 0, 2.5, new Vector3d(0, 0, -1));
        // On a client level the click still succeeds but shows nothing; the message comes only
        // from the server side.
        assertEquals(InteractionResult.SUCCESS, clientPlayer.use(POS));
        assertTrue(clientPlayer.actionBar.isEmpty());
    }

    @Test
    void aComputerDrivesTheThrusterThroughItsPeripheral() throws Exception {
        AbstractThrusterBlockEntity be = world.place(ModBlocks.SMART_THRUSTER_COM, POS);
        IPeripheral peripheral = computer.peripheral(Direction.DOWN);
        assertEquals("smart_thruster", peripheral.getType());
        // The Lua number 75.0 is cast to int before the call.
        computer.call(peripheral, "setPower", 75.0);
        Future<?> done = (Future<?>) computer.call(peripheral, "setActive", true);
        // getPower runs at once while setPower and setActive still wait in the queue, so it reads
        // 0 and the block is unlit.
        assertEquals(0, computer.call(peripheral, "getPower"));
        assertFalse(lit());

        world.level.tick();
        // The level tick ran the queued calls, which completed the future that setActive returned.
        assertTrue(done.isDone());
        assertEquals(75, computer.call(peripheral, "getPower"));
        assertEquals(true, computer.call(peripheral, "isActive"));
        assertEquals(Integer.MAX_VALUE, computer.call(peripheral, "getMaxPower"));
        // Effective power equals the set power here, with no redstone scaling.
        assertEquals(75, be.getEffectivePower());
        assertTrue(lit());

        computer.call(peripheral, "setActive", false);
        world.level.tick();
        assertFalse(lit());
    }

    @Test
    void negativePowerBecomesZeroAndZeroPowerIsNotLit() throws Exception {
        world.place(ModBlocks.SMART_THRUSTER, POS);
        IPeripheral peripheral = computer.peripheral(Direction.DOWN);
        computer.call(peripheral, "setActive", true);
        world.level.tick();
        // Active at power 0 stays unlit.
        assertFalse(lit());
        computer.call(peripheral, "setPower", 5.0);
        world.level.tick();
        assertTrue(lit());
        // -12.0 arrives as -12 and is stored as 0, which unlights the block again.
        computer.call(peripheral, "setPower", -12.0);
        world.level.tick();
        assertEquals(0, computer.call(peripheral, "getPower"));
        assertFalse(lit());
    }

    @Test
    void peripheralsAreEqualForOneThrusterOnly() {
        world.place(ModBlocks.SMART_THRUSTER, POS);
        world.place(ModBlocks.SMART_THRUSTER, new BlockPos(0, 2, 0));
        IPeripheral first = computer.peripheral(Direction.DOWN);
        // Two lookups of the same thruster are equal; the thruster at (0,2,0), reached through UP,
        // is not.
        assertTrue(first.equals(computer.peripheral(Direction.DOWN)));
        assertFalse(first.equals(computer.peripheral(Direction.UP)));

        // Invalidating the capabilities makes the next lookup build a new peripheral object, which
        // must still equal the old one because both serve the same thruster.
        world.level.m_7702_(POS).invalidateCaps();
        IPeripheral fresh = computer.peripheral(Direction.DOWN);
        assertNotSame(first, fresh);
        assertTrue(first.equals(fresh));
    }

    @Test
    void noPeripheralWithoutComputerCraft() {
        world.place(ModBlocks.SMART_THRUSTER, POS);
        // Without computercraft in the loaded list the thruster offers no peripheral. The finally
        // block puts it back because the list behind ModList.get() is shared with later tests.
        ModList.get().loaded.remove("computercraft");
        try {
            assertNull(computer.peripheral(Direction.DOWN));
        } finally {
            ModList.get().loaded.add("computercraft");
        }
    }
}
