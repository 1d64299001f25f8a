/*
 * A scheduled runnable that, whenever the scheduler fires it, calls update on every collector the
 * shared manager iterates over.
 */
package net.selvalor.collectors.tasks;

import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;

import org.bukkit.scheduler.BukkitRunnable;

public class CollectorWorthUpdateTask extends BukkitRunnable {
    private final CollectorManager collectorManager;

    public CollectorWorthUpdateTask() {
        // Reads the manager singleton once, when the task is constructed.
        this.collectorManager = CollectorManager.INSTANCE;
    }

    @Override
    public void run() {
        collectorManager.forEach(Collector::update);
    }

}
