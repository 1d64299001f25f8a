// Stand-in for the Minecraft 1.8.8 server's own item classes.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound implements Cloneable {

    private final Map<String, Object> map = new HashMap<>();

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    // A key that is missing or holds no string reads as "".
    public String getString(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        map.put(key, value);
    }

    public void remove(String key) {
        map.remove(key);
    }

    @Override
    public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        copy.map.putAll(map);
        return copy;
    }
}
