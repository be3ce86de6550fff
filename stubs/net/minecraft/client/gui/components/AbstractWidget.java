// Stand-in for Minecraft 1.20.1's AbstractWidget: a widget with bounds that draws its text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {

    public int x, y, width, height;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The text the widget shows. */
    protected abstract String text();

    /**
     * Draws always; the game skips widgets that are not visible.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        graphics.m_280056_(new Font(), text(), x + 4, y + (height - 8) / 2, 0xFFFFFF, true);
    }
}
