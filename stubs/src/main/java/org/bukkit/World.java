// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

    String getName();

    Block getBlockAt(Location location);

    Chunk getChunkAt(Location location);

    Item dropItem(Location location, ItemStack item);

    List<Entity> getEntities();
}
