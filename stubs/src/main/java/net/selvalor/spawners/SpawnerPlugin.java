// Stand-in for the spawners plug-in.
package net.selvalor.spawners;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import net.selvalor.spawners.data.spawners.SpawnerData;
import net.selvalor.spawners.data.spawners.SpawnerManager;
import net.selvalor.spawners.events.SpawnerBreakEvent;
import net.selvalor.spawners.events.SpawnerPlaceEvent;
import net.selvalor.spawners.items.ItemSpawner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.Plugin;

/**
 * Records a stacked spawner when a spawner item is placed, and forgets it when it is broken or
 * blown up, after every other listener and only when the event was not cancelled.
 */
public final class SpawnerPlugin implements Plugin, Listener {

    /** Players who may not place a spawner now. */
    public static final Set<Player> coolDownSpawnerPlace = new HashSet<>();

    private static SpawnerPlugin instance;

    private final SpawnerManager spawnerManager = new SpawnerManager();

    private SpawnerPlugin() {
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    public static synchronized SpawnerPlugin getInstance() {
        if (instance == null) {
            instance = new SpawnerPlugin();
        }
        return instance;
    }

    public SpawnerManager getSpawnerManager() {
        return spawnerManager;
    }

    @Override
    public String getName() {
        return "Spawners";
    }

    /**
     * This stub gives null for the data folder, while a plugin Bukkit loads gets its own folder
     * under the plugins folder.
     */
    @Override
    public File getDataFolder() {
        return null;
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {
        int amount = ItemSpawner.getSpawnerAmount(event.getItemInHand());
        if (amount == -1) {
            return;
        }
        Block block = event.getBlockPlaced();
        SpawnerData data = new SpawnerData(ItemSpawner.getEntityTypeFromItem(event.getItemInHand()), amount);
        ((CreatureSpawner) block.getState()).setSpawnedType(data.getEntityType());
        spawnerManager.put(block.getLocation(), data);
        Bukkit.getPluginManager().callEvent(new SpawnerPlaceEvent(block.getLocation()));
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event) {
        remove(event.getBlock().getLocation());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onExplode(EntityExplodeEvent event) {
        event.blockList().forEach(block -> remove(block.getLocation()));
    }

    private void remove(Location location) {
        if (spawnerManager.remove(location) != null) {
            Bukkit.getPluginManager().callEvent(new SpawnerBreakEvent(location));
        }
    }
}
