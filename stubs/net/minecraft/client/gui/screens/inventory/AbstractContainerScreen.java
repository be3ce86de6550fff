// Stand-in for Minecraft 1.20.1's AbstractContainerScreen (with its Screen base): a screen showing
// a menu, centred at its panel size, with widgets, a background and labels.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {

    protected final T f_97732_;
    protected final Component f_96539_;
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_96543_, f_96544_;
    protected Font f_96547_;
    private int leftPos, topPos;
    public final List<AbstractWidget> widgets = new ArrayList<>();
    /** Host side: what closing the screen does, set by whoever opened it. */
    public Runnable onClose = () -> { };

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.f_97732_ = menu;
        this.f_96539_ = title;
    }

    /** Host side: shows the screen at the given size and initialises it. */
    public void open(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = new Font();
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    protected <W extends AbstractWidget> W m_142416_(W widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_7379_() {
        onClose.run();
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected abstract void m_280003_(GuiGraphics graphics, int mouseX, int mouseY);

    /**
     * Draws no slots or tooltips, which the game's render also draws.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        for (AbstractWidget widget : widgets) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.translate(leftPos, topPos);
        m_280003_(graphics, mouseX, mouseY);
        graphics.translate(-leftPos, -topPos);
    }

    public void m_280273_(GuiGraphics graphics) {
        // One flat colour here; in a world the game draws a gradient from this to 0xD0101010.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }
}
