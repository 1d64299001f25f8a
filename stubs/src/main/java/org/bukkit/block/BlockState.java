// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.block;

import org.bukkit.Location;

public interface BlockState {

    Location getLocation();
}
