/*
 * Turns a placed collector back into an item when its beacon is broken by a player or destroyed in
 * a block or entity explosion. Every handler skips cancelled events and passes each affected block
 * to removeCollector. removeCollector checks that the block is the registered collector beacon,
 * unregisters it through CollectorManager, clears the block and drops one collector item on a
 * later tick.
 */
package net.selvalor.collectors.listeners.collectorlisteners;

import net.selvalor.collectors.CollectorsPlugin;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.collectors.collector.CollectorUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class BlockBreakListener implements Listener {

    private final CollectorsPlugin plugin;

    public BlockBreakListener(CollectorsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {

        if(event.isCancelled()) {
            return;
        }

        removeCollector(event.getBlock());
    }
    @EventHandler
    public void onExplode(BlockExplodeEvent event) {

        if(event.isCancelled()) {
            return;
        }

        for (Block block : event.blockList()) {
            removeCollector(block);
        }
    }
    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {

        if(event.isCancelled()) {
            return;
        }

        for(Block block : event.blockList()) {
            removeCollector(block);
        }

    }
    @EventHandler
    public void onBlockExplode(BlockExplodeEvent event) {

        if(event.isCancelled()) {
            return;
        }

        for (Block block : event.blockList()) {
            removeCollector(block);
        }
    }

    /**
     * Does nothing unless the block is a beacon whose exact location equals the stored collector
     * location. Another beacon in the same collector's chunk passes isCollectorContained but fails
     * the equality check.
     */
    private void removeCollector(Block block) {
        if (block.getType() != Material.BEACON) {
            return;
        }

        Location location = block.getLocation();

        if (!CollectorManager.INSTANCE.isCollectorContained(location)) {
            return;
        }

        Location collectorLocation = CollectorManager.INSTANCE.getCollector(location).getLocation();

        // Only checked when the JVM runs with assertions enabled.
        assert collectorLocation != null;

        if (!collectorLocation.equals(location)) {
            return;
        }

        // The hologram is deleted while the manager can still return this collector, before
        // removeCollector unregisters it.
        CollectorManager.INSTANCE.getCollector(location).deleteHologram();
        CollectorManager.INSTANCE.removeCollector(location);

        block.setType(Material.AIR, true);

        // runTask queues the item drop for the next server tick on the main thread, after this
        // handler has returned.
        new BukkitRunnable() {

            @Override
            public void run() {
                block.getWorld().dropItem(location, CollectorUtils.createCollector(1));
            }
        }.runTask(plugin);
    }
}
