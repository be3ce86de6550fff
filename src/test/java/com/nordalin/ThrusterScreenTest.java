/*
 * Follows a non-smart thruster's screen from the right-click to the power packet the server
 * applies. A server-side click opens a ThrusterMenu on the player and a ThrusterScreen; its first
 * widget is the power box and its second the Done button. Done sends a SetThrusterPowerPacket, and
 * the server applies it only on its next tick, after which the client menu carries the new power.
 * Text positions follow the 6-pixel character width and centre on x=213, the middle of the
 * 125..301 panel.
 */
package com.nordalin;

import static com.nordalin.TestWorld.POS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordalin.block.AbstractThrusterBlock;
import com.nordalin.blockentity.AbstractThrusterBlockEntity;
import com.nordalin.client.ThrusterScreen;
import com.nordalin.menu.ThrusterMenu;
import com.nordalin.network.ModNetworking;
import com.nordalin.network.SetThrusterPowerPacket;
import com.nordalin.registry.ModBlocks;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

class ThrusterScreenTest {

    final TestWorld world = new TestWorld();

    ThrusterScreenTest() throws Exception {
    }

    AbstractThrusterBlockEntity open(RegistryObject<Block> block) {
        AbstractThrusterBlockEntity be = world.place(block, POS);
        // A signal of 7 east of the thruster makes it active, so the advanced screens have an
        // effective power to show.
        world.level.setSignal(new BlockPos(1, 0, 0), 7);
        // CONSUME shows the server handled the click by opening the menu.
        assertEquals(InteractionResult.CONSUME, world.player.use(POS));
        return be;
    }

    EditBox box() {
        return (EditBox) world.player.screen.widgets.get(0);
    }

    void pressDone() {
        ((Button) world.player.screen.widgets.get(1)).press();
    }

    GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        world.player.screen.m_88315_(graphics, 0, 0, 0);
        return graphics;
    }

    List<String> texts() {
        return render().texts.stream().map(t -> t.text() + "@" + t.x() + "," + t.y()).toList();
    }

    @Test
    void rightClickOpensTheMenuAndItsScreen() {
        open(ModBlocks.ADVANCED_THRUSTER);
        assertInstanceOf(ThrusterMenu.class, world.player.menu);
        assertInstanceOf(ThrusterScreen.class, world.player.screen);
        assertEquals("50", box().m_94155_());
        // The title is 17 characters, or 102 pixels, so it starts at 213 - 51 = 162.
        assertTrue(texts().containsAll(List.of("Advanced Thruster@162,78", "Power:@139,106", "50@167,106", "Done@184,138")));
        assertTrue(render().fills.contains(new GuiGraphics.Fill(125, 70, 301, 170, 0xCC222222)));

        // Moving the player 9 blocks east puts the menu out of reach, so the next tick closes both
        // menu and screen.
        world.player.x += 9;
        world.level.tick();
        assertNull(world.player.menu);
        assertNull(world.player.screen);
    }

    @Test
    void clientClickOpensNothing() {
        Level client = new Level(true);
        client.m_7731_(POS, ModBlocks.SIMPLE_THRUSTER.get().m_49966_(), 3);
        assertEquals(InteractionResult.SUCCESS, new Player(client, 0.5, 0, 2.5, new Vector3d(0, 0, -1)).use(POS));
        // The client click succeeds without opening anything, so the server player still has no
        // screen.
        assertNull(world.player.screen);
    }

    @Test
    void doneSendsThePowerWhichTheServerSetsOnItsNextTick() {
        AbstractThrusterBlockEntity be = open(ModBlocks.SIMPLE_THRUSTER_COM);
        // Two backspaces clear the default "50" before typing.
        box().backspace();
        box().backspace();
        box().type("120");
        pressDone();
        assertNull(world.player.screen);
        // The screen closes at once, but power stays 50 until the server handles the packet on its
        // tick.
        assertEquals(50, be.getPower());

        world.level.tick();
        assertEquals(120, be.getPower());
        // After that tick the client-side menu reports 120 too, so the value synced back to the
        // player.
        assertEquals(120, ((ThrusterMenu) world.player.clientMenu).getPower());
    }

    @Test
    void powerAbove16BitsReachesTheScreen() {
        AbstractThrusterBlockEntity be = open(ModBlocks.ADVANCED_THRUSTER);
        // 100000 is above 65535, the largest 16-bit value, yet must show in full.
        be.setPower(100000);
        world.level.setSignal(new BlockPos(1, 0, 0), 15);
        world.level.tick();
        // "Effective: 100000" is 17 characters, so it starts at 162 like the title; at signal 15
        // effective power equals the set power.
        assertTrue(texts().contains("Effective: 100000@162,158"));

        // Clicking again reopens the screen with the box filled from the stored 100000.
        world.player.use(POS);
        assertEquals("100000", box().m_94155_());
    }

    @Test
    void anEmptyBoxSendsZeroWhichTurnsActiveOff() {
        AbstractThrusterBlockEntity be = open(ModBlocks.SIMPLE_THRUSTER);
        assertTrue(world.level.m_8055_(POS).m_61143_(AbstractThrusterBlock.ACTIVE));
        box().backspace();
        box().backspace();
        // An empty box is sent as 0.
        pressDone();
        world.level.tick();
        assertEquals(0, be.getPower());
        // At power 0 the block shows inactive although the signal of 7 is still on.
        assertFalse(world.level.m_8055_(POS).m_61143_(AbstractThrusterBlock.ACTIVE));
    }

    @Test
    void theBoxTakesOnlyDigitsAndAtMostTen() {
        open(ModBlocks.SIMPLE_THRUSTER);
        box().type("7a-1.");
        // Only digits get through: from "7a-1." the 7 and the 1 are appended to "50", giving
        // "5071".
        assertEquals("5071", box().m_94155_());
        box().type("123456789");
        // The box holds at most 10 characters, so only 123456 of the typed digits fit.
        assertEquals("5071123456", box().m_94155_());
    }

    @Test
    void onlyTheAdvancedScreensShowEffectivePower() {
        open(ModBlocks.ADVANCED_THRUSTER_COM);
        world.level.tick();
        // At signal 7 effective power is 50 × 7 / 15 = 23.33, rounded down to 23; the 13-character
        // line is 78 pixels wide and starts at 213 - 39 = 174.
        assertTrue(texts().contains("Effective: 23@174,158"));

        // Reopening places a simple thruster at POS over the advanced one.
        open(ModBlocks.SIMPLE_THRUSTER);
        world.level.tick();
        assertTrue(texts().stream().noneMatch(t -> t.startsWith("Effective")));
    }

    @Test
    void theHandlerClampsNegativePowerToZero() {
        AbstractThrusterBlockEntity be = open(ModBlocks.ADVANCED_THRUSTER);
        // The packet is sent directly, bypassing the box, which would reject a minus sign.
        ModNetworking.CHANNEL.sendToServer(new SetThrusterPowerPacket(POS, -5));
        world.level.tick();
        assertEquals(0, be.getPower());
    }

    @Test
    void packetsFromAfarOrForNoThrusterChangeNothing() {
        AbstractThrusterBlockEntity be = open(ModBlocks.ADVANCED_THRUSTER);
        // Moving 8 blocks south puts the player too far away for the server to accept the packet,
        // so power stays 50.
        world.player.z += 8;
        ModNetworking.CHANNEL.sendToServer(new SetThrusterPowerPacket(POS, 80));
        world.level.tick();
        assertEquals(50, be.getPower());

        world.player.z -= 8;
        BlockPos empty = new BlockPos(0, 1, 0);
        ModNetworking.CHANNEL.sendToServer(new SetThrusterPowerPacket(empty, 80));
        world.level.tick();
        // A packet for a spot with no thruster places nothing there and leaves the real thruster
        // unchanged.
        assertEquals(Level.AIR, world.level.m_8055_(empty));
        assertEquals(50, be.getPower());
    }
}
