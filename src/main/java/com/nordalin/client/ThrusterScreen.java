/*
 * Client screen for setting a thruster's power. It centres a fixed 176 by 100 panel, fills a
 * digits-only box from the menu's power, and on Done sends the parsed value with the menu's block
 * position in a SetThrusterPowerPacket, then calls m_7379_. Background shapes are drawn in screen
 * coordinates offset by the centred left and top, while labels use panel-relative ones. The
 * effective-power line appears only when the menu reports the advanced type.
 */
package com.nordalin.client;

import com.nordalin.menu.ThrusterMenu;
import com.nordalin.network.ModNetworking;
import com.nordalin.network.SetThrusterPowerPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The thruster GUI screen.
 *
 * All thruster tiers get the same layout:
 *   - Title at top
 *   - "Power:" label + EditBox beside it
 *   - Done button
 *
 * Advanced-type thrusters show an extra "Effective: N" line below
 * the Done button.
 */
public class ThrusterScreen extends AbstractContainerScreen<ThrusterMenu> {

    // Shared GUI dimensions — same for all tiers.
    private static final int GUI_W = 176;
    private static final int GUI_H = 100;

    private EditBox powerField;

    public ThrusterScreen(ThrusterMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Zero or less falls back to 50, so a thruster at 0 opens showing 50, and pressing Done
        // without editing sends 50.
        int initialPower = f_97732_.getPower();
        if (initialPower <= 0) initialPower = 50;

        // With f_96543_ at 480, left = (480 − 176) / 2 = 152; m_7286_ repeats the same sum so the
        // widgets and the drawn panel line up.
        int left = (this.f_96543_ - GUI_W) / 2;
        int top  = (this.f_96544_ - GUI_H) / 2;

        // Power input box
        powerField = new EditBox(this.f_96547_,
                left + 38, top + 30, 100, 20,
                Component.m_237113_("Power"));
        powerField.m_94199_(10);
        powerField.m_94144_(String.valueOf(initialPower));
        // Only digits or an empty string pass, so parsePower fails only on an empty box or a
        // number past int range such as 9999999999, and both give 0.
        powerField.m_94153_(s -> s.isEmpty() || s.matches("\\d+"));
        this.m_142416_(powerField);

        // Done button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> {
            // The server clamps this value again to the thruster's maximum, so the number typed
            // here is only a request.
            int power = parsePower();
            ModNetworking.CHANNEL.sendToServer(
                    new SetThrusterPowerPacket(f_97732_.getPos(), power));
            this.m_7379_();
        }).m_252987_(left + 55, top + 62, 66, 20).m_253136_());
    }

    private int parsePower() {
        try { return Math.max(0, Integer.parseInt(powerField.m_94155_())); }
        catch (NumberFormatException e) { return 0; }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int left = (this.f_96543_ - GUI_W) / 2;
        int top  = (this.f_96544_ - GUI_H) / 2;

        // The first rectangle covers the whole panel; the next four are one-unit strips along the
        // top, bottom, left and right edges.
        graphics.m_280509_(left, top, left + GUI_W, top + GUI_H, 0xCC222222);
        graphics.m_280509_(left,             top,              left + GUI_W, top + 1,         0xFF555555);
        graphics.m_280509_(left,             top + GUI_H - 1, left + GUI_W, top + GUI_H,     0xFF555555);
        graphics.m_280509_(left,             top,              left + 1,    top + GUI_H,     0xFF555555);
        graphics.m_280509_(left + GUI_W - 1, top,             left + GUI_W, top + GUI_H,    0xFF555555);
    }

    /**
     * No left or top is added here: the title x is (176 − text width) / 2, so a title 60 wide
     * starts at 58.
     */
    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Title
        graphics.m_280614_(this.f_96547_, this.f_96539_,
                (GUI_W - this.f_96547_.m_92852_(this.f_96539_)) / 2, 8, 0xFFFFFF, false);

        // "Power:" label beside the box
        String label = "Power:";
        graphics.m_280056_(this.f_96547_, label, 14, 36, 0xAAAAAA, false);

        // Advanced type only — show effective power near the bottom
        if (f_97732_.getThrusterType() == ThrusterMenu.TYPE_ADVANCED) {
            String eff = "Effective: " + f_97732_.getEffectivePower();
            graphics.m_280056_(this.f_96547_, eff,
                    (GUI_W - this.f_96547_.m_92895_(eff)) / 2, 88, 0xAAAAAA, false);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }
}
