/*
 * Adds a placed stacked spawner's amount to the count kept by the collector of its chunk, keyed by
 * the spawner item's entity type. Placement is refused while the player is in SpawnerPlugin's
 * place cooldown set. Items whose amount reads -1 and blaze spawners are never counted.
 */
package net.selvalor.collectors.listeners.spawnerlisteners;

import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.spawners.SpawnerPlugin;
import net.selvalor.spawners.items.ItemSpawner;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class SpawnerBlockPlaceListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void blockPlace(BlockPlaceEvent e) {

        if(e.getBlock().getType() == Material.MOB_SPAWNER) {

            // The cooldown test comes before the cancelled check, so the message is sent and the
            // event cancelled even if another handler already cancelled it.
            if (SpawnerPlugin.coolDownSpawnerPlace.contains(e.getPlayer())) {
                e.getPlayer().sendMessage(CC.translate("&c&l(!)&c Please be patient, you are still on spawner place cooldown."));
                e.setCancelled(true);
                return;
            }

            if(e.isCancelled()) {
                return;
            }

            if(ItemSpawner.getSpawnerAmount(e.getItemInHand()) == -1) {
                return;
            }

            int amount = ItemSpawner.getSpawnerAmount(e.getItemInHand());
            EntityType type = ItemSpawner.getEntityTypeFromItem(e.getItemInHand());

            if(type == EntityType.BLAZE) {
                return;
            }

            if(CollectorManager.INSTANCE.isCollectorContained(e.getBlock().getLocation())) {

                Collector collector = CollectorManager.INSTANCE.getCollector(e.getBlock().getLocation());

                // Example: a chunk already tracking 3 zombie spawners plus a placed stack of 2
                // gives 5. A type not yet tracked starts at the placed amount.
                if(collector.getSpawnersInChunk().containsKey(type)) {
                    int oldAmount = collector.getSpawnersInChunk().get(type);

                    int newAmount = oldAmount + amount;

                    collector.getSpawnersInChunk().put(type, newAmount);
                }
                else {
                    collector.getSpawnersInChunk().put(type, amount);
                }
            }
        }
    }
}
