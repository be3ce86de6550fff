// Stand-in for Minecraft 1.20.1's GuiGraphics: records the fills and the text drawn, at their
// screen positions.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    public record Fill(int x1, int y1, int x2, int y2, int colour) {
    }

    public record Text(String text, int x, int y, int colour) {
    }

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private int dx, dy;

    /** Host side: moves the origin of what is drawn next, as the pose stack does. */
    public void translate(int x, int y) {
        dx += x;
        dy += y;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        fills.add(new Fill(x1 + dx, y1 + dy, x2 + dx, y2 + dy, colour));
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, colour, shadow);
    }

    /**
     * Ignores shadow; the game draws a drop shadow when it is true.
     */
    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        texts.add(new Text(text, x + dx, y + dy, colour));
        return x + font.m_92895_(text);
    }
}
