// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit;

import org.bukkit.block.BlockState;

public interface Chunk {

    int getX();

    int getZ();

    World getWorld();

    BlockState[] getTileEntities();
}
