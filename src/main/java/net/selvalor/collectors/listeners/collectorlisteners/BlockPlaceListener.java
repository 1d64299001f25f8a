/*
 * Checks the placing of a collector item. A chunk may hold at most one collector, as reported by
 * isCollectorContained, and none may go in Factions wilderness or warzone land. A placement that
 * passes is registered with CollectorManager and the player is told. Running at HIGHEST priority
 * lets lower-priority handlers cancel the placement first, and cancelled events are ignored.
 */
package net.selvalor.collectors.listeners.collectorlisteners;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;

import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.collectors.collector.CollectorUtils;
import net.selvalor.collectors.language.Language;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceListener implements Listener {


    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCollectorPlace(BlockPlaceEvent event) {
        if (!CollectorUtils.isCollector(event.getItemInHand())) {
            return;
        }

        if(event.isCancelled()) {
            return;
        }

        Location location = event.getBlockPlaced().getLocation();

        // On rejection the player is shown the block coordinates of the chunk's existing collector
        // and the /removecollector hint. The placement is then cancelled, so no second beacon is
        // placed.
        if (CollectorManager.INSTANCE.isCollectorContained(location)) {
            Language.CAN_NOT_PLACE_HERE.send(event.getPlayer());
            event.getPlayer().sendMessage(ChatColor.RED + "The collector is located at: "
                    + CollectorManager.INSTANCE.getCollector(location.getChunk()).getLocation().getBlockX() + " "
                    + CollectorManager.INSTANCE.getCollector(location.getChunk()).getLocation().getBlockY() + " "
                    + CollectorManager.INSTANCE.getCollector(location.getChunk()).getLocation().getBlockZ());
            event.getPlayer().sendMessage(ChatColor.RED + "You can remove this chunk collector by typing: /removecollector");
            event.setCancelled(true);
            return;
        }

        FLocation fLocation = new FLocation(location);
        // FLocation maps the block to its Factions claim; both wilderness and warzone claims are
        // refused.
        if (Board.getInstance().getFactionAt(fLocation).isWilderness() || Board.getInstance().getFactionAt(fLocation).isWarZone()) {
            Language.CAN_NOT_PLACE_IN_WILD.send(event.getPlayer());
            event.setCancelled(true);
            return;
        }

        CollectorManager.INSTANCE.newCollector(location);
        Language.PLACED_COLLECTOR.send(event.getPlayer());
    }
}
