/*
 * Lowers a collector's spawner counts when an entity explosion destroys stacked spawners in its
 * chunk. Each spawner block in the uncancelled explosion's block list is handled if it has spawner
 * data and lies in a collector's chunk. Its stack size is taken off the count for its spawned
 * type.
 */
package net.selvalor.collectors.listeners.spawnerlisteners;

import java.util.List;

import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.spawners.SpawnerPlugin;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class SpawnerExplodeListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onExplode(final EntityExplodeEvent e) {

        if(e.isCancelled()) {
            return;
        }

        List<Block> broken = e.blockList();

        for(Block block : broken) {
            // Non-spawner blocks are skipped before the cast to CreatureSpawner below.
            if(block.getType() != Material.MOB_SPAWNER) {
                continue;
            }

            if(SpawnerPlugin.getInstance().getSpawnerManager().getSpawnerData(block.getLocation()) != null && CollectorManager.INSTANCE.isCollectorContained(block.getLocation())) {

                Collector collector = CollectorManager.INSTANCE.getCollector(block.getLocation());

                CreatureSpawner spawner = (CreatureSpawner) block.getState();

                EntityType type = spawner.getSpawnedType();

                // Example: a chunk tracking 4 creeper spawners loses a stack of 1 and drops to 3.
                // Two blown-up stacks are handled one after another in the same loop.
                int amount = SpawnerPlugin.getInstance().getSpawnerManager().getSpawnerData(block.getLocation()).getSpawnerAmount();

                // Only the blown-up stack's amount is taken off; the type's entry goes when none is
                // left.
                collector.getSpawnersInChunk().computeIfPresent(type, (t, count) -> count > amount ? count - amount : null);
            }
        }


    }
}
