// Stand-in for the game: named values saved with an entity.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) {
        return this.values.containsKey(key);
    }

    public void m_128405_(String key, int value) {
        this.values.put(key, value);
    }

    /** Gives 0 where the key holds no int. */
    public int m_128451_(String key) {
        return this.values.get(key) instanceof Integer value ? value : 0;
    }

    public void m_128379_(String key, boolean value) {
        this.values.put(key, value);
    }
}
