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

        // Acts only on a spawner known to the spawners plugin that sits in a collector's chunk.
        if(SpawnerPlugin.getInstance().getSpawnerManager().getSpawnerData(e.getBlock().getLocation()) != null && CollectorManager.DELEGATE.isCollectorContained(e.getBlock().getLocation())) {

            Collector collector = CollectorManager.DELEGATE.getCollector(e.getBlock().getLocation());

            CreatureSpawner spawner = (CreatureSpawner) e.getBlock().getState();

            EntityType type = spawner.getSpawnedType();

            // The whole count for this entity type is dropped, whatever amount the broken stack
            // held.
            collector.getSpawnersInChunk().remove(type);
        }
    }
}
