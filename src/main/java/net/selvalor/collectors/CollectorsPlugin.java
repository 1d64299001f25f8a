/*
 * Starts the collector feature. On enable it creates the config manager and spawner utility, loads
 * collectors from collectors.json in the data folder, registers three commands and the collector
 * and spawner listeners, and starts the timed tasks. That JSON file holds the state shared across
 * restarts: it is read once at start, written every minute from an asynchronous task, and written
 * again on disable. Seven seconds after start, each collector's spawner counts are rebuilt from
 * its chunk, replacing the counts read from the file.
 */
package net.selvalor.collectors;

import java.io.File;
import java.util.Objects;

import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.collectors.commands.CollectorGiveCommand;
import net.selvalor.collectors.commands.ReloadCommand;
import net.selvalor.collectors.commands.RemoveCollectorCommand;
import net.selvalor.collectors.listeners.collectorlisteners.BlockBreakListener;
import net.selvalor.collectors.listeners.collectorlisteners.BlockPlaceListener;
import net.selvalor.collectors.listeners.collectorlisteners.PlayerInteractListener;
import net.selvalor.collectors.listeners.collectorlisteners.StackedMobDeathListener;
import net.selvalor.collectors.listeners.spawnerlisteners.SpawnerBlockBreakListener;
import net.selvalor.collectors.listeners.spawnerlisteners.SpawnerBlockPlaceListener;
import net.selvalor.collectors.listeners.spawnerlisteners.SpawnerEvents;
import net.selvalor.collectors.listeners.spawnerlisteners.SpawnerExplodeListener;
import net.selvalor.collectors.tasks.CollectorWorthUpdateTask;
import net.selvalor.collectors.utils.SpawnerUtil;
import net.selvalor.collectors.utils.config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CollectorsPlugin extends JavaPlugin {

    private ConfigManager configManager;
    private SpawnerUtil spawnerUtil;
    private final File collectorsFile = new File(getDataFolder(),"collectors.json");

    /**
     * Static handle that Collector reads to create holograms and to reach the spawner rates. It is
     * assigned before collectors are loaded, because building a collector already uses it.
     */
    public static CollectorsPlugin INSTANCE;

    @Override
    public void onEnable() {
            INSTANCE = this;
            configManager = new ConfigManager(this);
            configManager.setupFiles();
            spawnerUtil = new SpawnerUtil();
            // Must run after INSTANCE and spawnerUtil are set, since each loaded collector creates
            // its hologram through INSTANCE.
            CollectorManager.INSTANCE.loadFromFile(collectorsFile);
            registerCommands();
            registerListeners();
            // Runs on the main thread every 100 ticks (5 seconds at 20 ticks per second), starting
            // at once.
            new CollectorWorthUpdateTask().runTaskTimer(this,0,100L);

            // Delay is 20 × 7 = 140 ticks. The counts are cleared first because scanSpawners
            // merges into existing entries, so rescanning without clearing would double them.
            // requireNonNull throws a NullPointerException if a collector's world is no longer
            // referenced, which stops the loop.
            Bukkit.getScheduler().runTaskLater(this, () -> CollectorManager.INSTANCE.forEach(collector -> {
                collector.clearSpawners();
                collector.scanSpawners(Objects.requireNonNull(collector.getLocation()));
            }), 20L * 7L);

            // First save after 60 ticks (3 s), then every 1200 ticks (one minute). The collectors
            // map is read off the main thread.
            Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, ()-> CollectorManager.INSTANCE.saveToFile(collectorsFile),20L * 3L, 20L * 60L);
    }

    @Override
    public void onDisable() {
        // Final synchronous save, so changes made since the last periodic save reach the file.
        CollectorManager.INSTANCE.saveToFile(collectorsFile);
    }

    private void registerListeners() {
        PluginManager pm = getServer().getPluginManager();

        pm.registerEvents(new BlockPlaceListener(), this);
        pm.registerEvents(new BlockBreakListener(this),this);
        pm.registerEvents(new PlayerInteractListener(this),this);
        pm.registerEvents(new StackedMobDeathListener(this),this);

        pm.registerEvents(new SpawnerEvents(),this);
        pm.registerEvents(new SpawnerBlockPlaceListener(),this);
        pm.registerEvents(new SpawnerBlockBreakListener(),this);
        pm.registerEvents(new SpawnerExplodeListener(),this);
    }

    /**
     * getCommand returns null for a name the plugin descriptor does not declare, so these names
     * must match it.
     */
    private void registerCommands() {
        getCommand("c").setExecutor(new CollectorGiveCommand());
        getCommand("removecollector").setExecutor(new RemoveCollectorCommand());
        getCommand("collectorreload").setExecutor(new ReloadCommand());
    }
    
    public ConfigManager getConfigManager() {
        return configManager;
    }

    public SpawnerUtil getSpawnerUtil() {
        return spawnerUtil;
    }
}
