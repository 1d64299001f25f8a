// Stand-in for the Factions plug-in.
package com.massivecraft.factions;

import java.util.Objects;

import org.bukkit.Location;

/** A chunk of a world. */
public class FLocation {

    private final String worldName;
    private final int x, z;

    public FLocation(Location location) {
        this.worldName = location.getWorld().getName();
        this.x = location.getBlockX() >> 4;
        this.z = location.getBlockZ() >> 4;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FLocation)) {
            return false;
        }
        FLocation other = (FLocation) o;
        return worldName.equals(other.worldName) && x == other.x && z == other.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(worldName, x, z);
    }
}
