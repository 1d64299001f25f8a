// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

    String getName();

    File getDataFolder();
}
