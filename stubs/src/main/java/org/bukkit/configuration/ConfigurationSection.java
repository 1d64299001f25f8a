// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    int getInt(String path);

    ConfigurationSection getConfigurationSection(String path);
}
