// Stand-in for the Bukkit 1.8.8 API: only what the plug-in, triumph-gui and the other stand-ins call.
package org.bukkit;

import org.bukkit.block.BlockState;

public interface Chunk {

    int getX();

    int getZ();

    World getWorld();

    BlockState[] getTileEntities();
}
