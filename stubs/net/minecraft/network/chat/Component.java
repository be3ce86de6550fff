// Stand-in for Minecraft 1.20.1's Component: literal text, or a key resolved through the loaded
// mods' lang files as the client does (an unknown key shows as itself).
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class Component {

    /** Host side: the lang entries of the loaded mods, filled by the launcher. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
