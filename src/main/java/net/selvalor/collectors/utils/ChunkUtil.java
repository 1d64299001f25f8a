/*
 * Tells whether two locations share a chunk column by comparing floored X and Z chunk indices.
 */
package net.selvalor.collectors.utils;

import org.bukkit.Location;

public class ChunkUtil {

    public static boolean isLocationAInSameChunkAsLocationB(Location aLocation, Location bLocation) {
        // Floor is needed for negative coordinates: block -1 gives -0.0625, which floors to -1,
        // whereas truncation would give 0 and match block 0.
        double aX = Math.floor(aLocation.getBlockX() / 16.0);
        double aZ = Math.floor(aLocation.getBlockZ() / 16.0);
        double bX = Math.floor(bLocation.getBlockX() / 16.0);
        double bZ = Math.floor(bLocation.getBlockZ() / 16.0);
        return aX == bX && aZ == bZ;
    }
}
