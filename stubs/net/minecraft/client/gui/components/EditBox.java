// Stand-in for Minecraft 1.20.1's EditBox: a text box that keeps only what its filter and its
// length allow.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) value = value.substring(0, maxLength);
    }

    /**
     * The game also moves the cursor to the end and tells the responder; this does neither.
     */
    public void m_94144_(String text) {
        if (filter.test(text)) value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void m_94153_(Predicate<String> filter) {
        this.filter = filter;
    }

    public String m_94155_() {
        return value;
    }

    /** Host side: types the characters one by one at the end of the box. */
    public void type(String chars) {
        for (char c : chars.toCharArray()) {
            String typed = value + c;
            if (typed.length() <= maxLength && filter.test(typed)) value = typed;
        }
    }

    /** Host side: deletes the last character. */
    public void backspace() {
        if (!value.isEmpty()) m_94144_(value.substring(0, value.length() - 1));
    }

    @Override
    protected String text() {
        return value;
    }
}
