// Stand-in for Minecraft 1.20.1's CompoundTag: named values, read back with defaults when absent.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {

    public final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) { values.put(key, value); }

    /**
     * Kept as a Boolean, so reading it as an int gives 0, unlike Minecraft.
     */
    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
