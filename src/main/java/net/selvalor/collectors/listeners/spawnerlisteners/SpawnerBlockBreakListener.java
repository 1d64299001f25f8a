/*
 * Keeps a collector's per-type spawner counts in step when a player breaks a stacked spawner in
 * its chunk. It subtracts that block's stack size from the count for its spawned entity type.
 */
package net.selvalor.collectors.listeners.spawnerlisteners;

import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.spawners.SpawnerPlugin;

import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SpawnerBlockBreakListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onBreak(final BlockBreakEvent e) {

        if(e.isCancelled()) {
            return;
        }

        // Both conditions are needed: the spawner data supplies the stack size, and the collector
        // lookup supplies the map to update.
        if(SpawnerPlugin.getInstance().getSpawnerManager().getSpawnerData(e.getBlock().getLocation()) != null && CollectorManager.INSTANCE.isCollectorContained(e.getBlock().getLocation())) {

            Collector collector = CollectorManager.INSTANCE.getCollector(e.getBlock().getLocation());

            CreatureSpawner spawner = (CreatureSpawner) e.getBlock().getState();

            EntityType type = spawner.getSpawnedType();

            // Example: with ZOMBIE at 5 and a stack of 2 broken, the entry becomes 3. With a stack
            // of 5 or more, the entry is removed.
            int amount = SpawnerPlugin.getInstance().getSpawnerManager().getSpawnerData(e.getBlock().getLocation()).getSpawnerAmount();

            // Only the broken stack's amount is taken off; the type's entry goes when none is left.
            collector.getSpawnersInChunk().computeIfPresent(type, (t, count) -> count > amount ? count - amount : null);
        }
    }
}
