/*
 * Checks the thrusters' behaviour in a world without a ship: the facing on placement, the response
 * to redstone, the lit state and its light, the client exhaust particles, and what a block entity
 * saves and sends. SOURCE, one block east of POS, carries every redstone signal. Simple types
 * treat any signal as full power, while advanced types scale with the signal's strength. For these
 * redstone types the lit ACTIVE property needs both a signal and power above zero.
 */
package com.nordalin;

import static com.nordalin.TestWorld.POS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordalin.block.AbstractThrusterBlock;
import com.nordalin.blockentity.AbstractThrusterBlockEntity;
import com.nordalin.blockentity.AdvancedThrusterBlockEntity;
import com.nordalin.blockentity.AdvancedThrusterCoMBlockEntity;
import com.nordalin.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ThrusterWorldTest {

    static final BlockPos SOURCE = new BlockPos(1, 0, 0);

    final TestWorld world = new TestWorld();

    ThrusterWorldTest() throws Exception {
    }

    BlockState state() {
        return world.level.m_8055_(POS);
    }

    @Test
    void placingFacesBackAtThePlayerAndBreakingRemovesTheBlockEntity() {
        // All six block types must follow the same placement rules.
        for (RegistryObject<Block> block : List.of(ModBlocks.SIMPLE_THRUSTER, ModBlocks.ADVANCED_THRUSTER, ModBlocks.SMART_THRUSTER,
                ModBlocks.SIMPLE_THRUSTER_COM, ModBlocks.ADVANCED_THRUSTER_COM, ModBlocks.SMART_THRUSTER_COM)) {
            AbstractThrusterBlockEntity be = world.place(block, POS);
            // The player stands south at z=2.5 looking north, so the thruster faces SOUTH, back
            // toward them.
            assertEquals(Direction.SOUTH, state().m_61143_(AbstractThrusterBlock.FACING));
            assertFalse(state().m_61143_(AbstractThrusterBlock.ACTIVE));
            // Smart thrusters start at power 0 and the others at 50.
            assertEquals(block.getId().path().startsWith("smart") ? 0 : 50, be.getPower());

            // Once POS holds Level.AIR, no block entity is left there and the old one reports
            // isRemoved, so the next round of the loop starts clean.
            world.level.m_7731_(POS, Level.AIR, 3);
            assertNull(world.level.m_7702_(POS));
            assertTrue(be.isRemoved());
        }
    }

    @Test
    void simpleThrustersFireOnAnySignal() {
        for (RegistryObject<Block> block : List.of(ModBlocks.SIMPLE_THRUSTER, ModBlocks.SIMPLE_THRUSTER_COM)) {
            AbstractThrusterBlockEntity be = world.place(block, POS);
            // A signal of 1, the weakest, already fires a simple thruster at its full 50.
            world.level.setSignal(SOURCE, 1);
            assertTrue(state().m_61143_(AbstractThrusterBlock.ACTIVE));
            // An active thruster gives light level 10, and 0 when idle.
            assertEquals(10, state().lightEmission());
            assertEquals(50, be.getEffectivePower());

            world.level.setSignal(SOURCE, 0);
            assertFalse(state().m_61143_(AbstractThrusterBlock.ACTIVE));
            assertEquals(0, state().lightEmission());
            assertEquals(0, be.getEffectivePower());
        }
    }

    @Test
    void advancedThrustersScaleWithSignalStrength() {
        for (RegistryObject<Block> block : List.of(ModBlocks.ADVANCED_THRUSTER, ModBlocks.ADVANCED_THRUSTER_COM)) {
            AbstractThrusterBlockEntity be = world.place(block, POS);
            world.level.setSignal(SOURCE, 7);
            // Effective power is power × level / 15, rounded down: 50 × 7 / 15 = 23.33 gives 23,
            // and level 15 gives the full 50.
            assertEquals(23, be.getEffectivePower());
            assertTrue(state().m_61143_(AbstractThrusterBlock.ACTIVE));
            world.level.setSignal(SOURCE, 15);
            assertEquals(50, be.getEffectivePower());
            world.level.setSignal(SOURCE, 0);
            assertEquals(0, be.getEffectivePower());
            assertFalse(state().m_61143_(AbstractThrusterBlock.ACTIVE));
        }
    }

    @Test
    void activeThrustersGiveOffExhaustOnTheClient() {
        Level client = new Level(true);
        // The default state, turned to face SOUTH and left inactive.
        BlockState idle = ModBlocks.SIMPLE_THRUSTER.get().m_49966_().m_61124_(AbstractThrusterBlock.FACING, Direction.SOUTH);
        client.m_7731_(POS, idle, 3);
        // An idle thruster gives off no particles.
        client.animateTick(POS);
        assertTrue(client.particles.isEmpty());

        client.m_7731_(POS, idle.m_61124_(AbstractThrusterBlock.ACTIVE, true), 3);
        for (int i = 0; i < 40; i++) client.animateTick(POS);
        List<Level.Particle> main = client.particles.stream().filter(p -> p.type() == ParticleTypes.f_123744_).toList();
        // 80 main particles over 40 calls means two per call.
        assertEquals(80, main.size());
        for (Level.Particle p : main) {
            // They start near z 1.05, just past the block's south face, centred on x 0.5, and move
            // south with dz 0.04, opposite to the northward push.
            assertEquals(1.05, p.z(), 0.05);
            assertEquals(0.5, p.x(), 0.05);
            assertEquals(0.04, p.dz(), 1e-9);
        }
        long second = client.particles.size() - main.size();
        // The other particle type appears only on some calls, so the check accepts any count from
        // 1 to 39 rather than an exact number.
        assertTrue(second > 0 && second < 40, "second type now and then: " + second);
    }

    @Test
    void powerActiveAndRedstoneLevelSurviveSaveAndUpdate() {
        AdvancedThrusterBlockEntity be = world.place(ModBlocks.ADVANCED_THRUSTER, POS);
        be.setPower(70);
        // setPower sends the block entity's data to clients; the last packet carries the new power
        // while active is still false and the level still 0.
        var sent = (ClientboundBlockEntityDataPacket) world.level.sentPackets.get(world.level.sentPackets.size() - 1);
        assertEquals("{Power=70, Active=false, RedstoneLevel=0}", sent.tag().toString());
        // Signal 9 is why the saved tag below shows active true and level 9.
        world.level.setSignal(SOURCE, 9);

        var tag = be.saveWithoutMetadata();
        assertEquals("{Power=70, Active=true, RedstoneLevel=9}", tag.toString());
        // A fresh block entity from the block's own factory reads the tag back.
        AdvancedThrusterBlockEntity loaded = (AdvancedThrusterBlockEntity) ((EntityBlock) state().m_60734_()).m_142194_(POS, state());
        loaded.m_142466_(tag);
        assertEquals(70, loaded.getPower());
        assertEquals(9, loaded.getRedstoneLevel());
        assertTrue(loaded.isActive());

        // The advanced thrusters derive active from the loaded level, not from the saved flag.
        tag.m_128405_("RedstoneLevel", 0);
        loaded.m_142466_(tag);
        assertFalse(loaded.isActive());
    }

    @Test
    void redstoneLevelIsClampedToZeroToFifteen() {
        AdvancedThrusterCoMBlockEntity be = world.place(ModBlocks.ADVANCED_THRUSTER_COM, POS);
        // 20 is clamped to 15 and -3 to 0, and at level 0 the thruster is not active.
        be.setRedstoneLevel(20);
        assertEquals(15, be.getRedstoneLevel());
        be.setRedstoneLevel(-3);
        assertEquals(0, be.getRedstoneLevel());
        assertFalse(be.isActive());
    }

    @Test
    void activeStaysOffAtZeroPowerAndChangingItKeepsTheBlockEntity() {
        AbstractThrusterBlockEntity be = world.place(ModBlocks.SIMPLE_THRUSTER, POS);
        be.setPower(0);
        world.level.setSignal(SOURCE, 15);
        // The block entity counts itself active from the signal, but the block state stays unlit
        // because power is 0.
        assertTrue(be.isActive());
        assertFalse(state().m_61143_(AbstractThrusterBlock.ACTIVE));

        be.setPower(12);
        world.level.setSignal(SOURCE, 0);
        // The signal drops to 0 and rises to 4, so the state is worked out again with power 12,
        // and this time it lights.
        world.level.setSignal(SOURCE, 4);
        assertTrue(state().m_61143_(AbstractThrusterBlock.ACTIVE));
        // Changing the state's ACTIVE value keeps the same block entity and its power instead of
        // creating a new one.
        assertSame(be, world.level.m_7702_(POS));
        assertEquals(12, be.getPower());
    }
}
