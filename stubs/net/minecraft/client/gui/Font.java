// Stand-in for Minecraft 1.20.1's Font: measures text at a fixed width a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {

    public static final int CHAR_WIDTH = 6;

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    public int m_92895_(String text) {
        // The real Font's widths vary by glyph.
        return text.length() * CHAR_WIDTH;
    }
}
