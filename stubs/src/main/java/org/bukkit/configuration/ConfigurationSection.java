// Stand-in for the Bukkit 1.8.8 API: only what the plug-in, triumph-gui and the other stand-ins call.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    int getInt(String path);

    ConfigurationSection getConfigurationSection(String path);
}
