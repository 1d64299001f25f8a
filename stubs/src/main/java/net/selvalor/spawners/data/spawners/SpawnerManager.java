// Stand-in for the spawners plug-in.
package net.selvalor.spawners.data.spawners;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

/** The stacked spawners by block location. */
public class SpawnerManager {

    private final Map<Location, SpawnerData> spawners = new HashMap<>();

    public SpawnerData getSpawnerData(Location location) {
        return spawners.get(location);
    }

    public void put(Location location, SpawnerData data) {
        spawners.put(location, data);
    }

    public SpawnerData remove(Location location) {
        return spawners.remove(location);
    }
}
