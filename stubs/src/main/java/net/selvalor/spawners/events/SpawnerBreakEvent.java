// Stand-in for the spawners plug-in.
package net.selvalor.spawners.events;

import org.bukkit.Location;
import org.bukkit.event.Event;

/**
 * Bukkit requires every event class to have getHandlers and a static getHandlerList, and this stub
 * has neither.
 */
public class SpawnerBreakEvent extends Event {

    private final Location location;

    public SpawnerBreakEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
