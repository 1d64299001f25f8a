// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Holds one level of keys; nested maps are sections of their own. Deep keys are not listed.
public class MemorySection implements ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();

    protected MemorySection(Map<?, ?> values) {
        if (values != null) {
            values.forEach((key, value) -> map.put(String.valueOf(key), value));
        }
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    @Override
    public int getInt(String path) {
        Object value = map.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = map.get(path);
        return value instanceof Map ? new MemorySection((Map<?, ?>) value) : null;
    }
}
