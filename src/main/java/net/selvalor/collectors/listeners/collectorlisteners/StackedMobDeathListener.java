/*
 * Subscribes to the spawners plugin's StackedMobDeathEvent and holds the CollectorsPlugin instance
 * given at construction.
 */
package net.selvalor.collectors.listeners.collectorlisteners;

import net.selvalor.collectors.CollectorsPlugin;
import net.selvalor.spawners.events.StackedMobDeathEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class StackedMobDeathListener implements Listener {

    CollectorsPlugin plugin;

    public StackedMobDeathListener(CollectorsPlugin plugin) {
        this.plugin = plugin;
    }


    @EventHandler
    public void onStackedEntityDeath(StackedMobDeathEvent e) {
    }
}
