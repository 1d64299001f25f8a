/*
 * Responds to the spawners plugin's own place and break events by rebuilding the counts of the
 * collector whose chunk holds the spawner.
 */
package net.selvalor.collectors.listeners.spawnerlisteners;

import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.spawners.events.SpawnerBreakEvent;
import net.selvalor.spawners.events.SpawnerPlaceEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SpawnerEvents implements Listener {


    @EventHandler
    public void onSpawnerBreakEvent(SpawnerBreakEvent event) {
        if(CollectorManager.INSTANCE.isCollectorContained(event.getLocation())) {

            Collector collector = CollectorManager.INSTANCE.getCollector(event.getLocation());

            // Clearing before scanSpawners rebuilds the map from the collector's location. The
            // counts then come from what the scan finds rather than from adjusting the old totals.
            collector.clearSpawners();

            collector.scanSpawners(collector.getLocation());
        }
    }
    @EventHandler
    public void onSpawnerPlaceEvent(SpawnerPlaceEvent event) {
        if(CollectorManager.INSTANCE.isCollectorContained(event.getLocation())) {

            Collector collector = CollectorManager.INSTANCE.getCollector(event.getLocation());

            collector.clearSpawners();

            collector.scanSpawners(collector.getLocation());
        }
    }

}
