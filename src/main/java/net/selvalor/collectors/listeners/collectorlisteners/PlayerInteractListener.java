/*
 * Handles right-clicks on a collector's beacon by checking the player's faction and role, then
 * either selling the stored worth when sneaking or opening the collector inventory. The checks run
 * in a fixed order and each returns early. They require a right-clicked, uncancelled beacon; a
 * collector registered for its chunk; a non-spectator; and the exact collector block. They also
 * require the same faction as the land, which operators skip, and the COLLECTOR_ACCESS permission.
 */
package net.selvalor.collectors.listeners.collectorlisteners;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.perms.PermissibleAction;

import net.selvalor.collectors.CollectorsPlugin;
import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.collectors.inventories.CollectorsUI;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.FactionUtils;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {

    private final CollectorsPlugin plugin;

    public PlayerInteractListener(CollectorsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getClickedBlock() != null && event.getClickedBlock().getType() != Material.AIR) {
            if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
                return;
            }
            if(event.isCancelled()) {
                return;
            }
            if (event.getClickedBlock().getType() == Material.BEACON) {
                Player player = event.getPlayer();
                Location location = event.getClickedBlock().getLocation();

                if (!CollectorManager.INSTANCE.isCollectorContained(location)) {
                    return;
                }

                if (player.getGameMode().equals(GameMode.SPECTATOR)) {
                    return;
                }

                // The event is cancelled before the exact-location check. So right-clicking any
                // beacon in a chunk with a collector never opens the vanilla beacon screen, even
                // when that beacon is not the collector itself.
                event.setCancelled(true);

                Location collectorLocation = CollectorManager.INSTANCE.getCollector(location).getLocation();

                assert collectorLocation != null;

                if (!collectorLocation.equals(location)) {
                    return;
                }

                Collector collector = CollectorManager.INSTANCE.getCollector(event.getClickedBlock().getLocation());

                FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);

                // Factions are compared by reference with !=, so the player's faction object must
                // be the same instance as the one at the collector.
                if(FactionUtils.getFaction(event.getPlayer()) != FactionUtils.getFactionAt(collectorLocation) && !event.getPlayer().isOp()){
                    event.getPlayer().sendMessage(CC.translate("&c&l(!)&c You need to be in the " + FactionUtils.getFactionAt(collectorLocation).getTag()) + " to open this collector!");
                    return;
                }

                // Permission is looked up in the player's own faction. For a non-operator, that is
                // the faction owning the collector's land at this point.
                boolean hasAccess = fPlayer.getFaction().hasAccess(fPlayer, PermissibleAction.COLLECTOR_ACCESS);

                if (!hasAccess) {
                    event.getPlayer().sendMessage(CC.translate("&c&l(!)&c You need a higher role in your faction to access this collector."));
                    return;
                }

                if (player.isSneaking()) {
                    // A sneaking click with zero worth does nothing. Otherwise the sale is logged
                    // with the current worth before sellWorth runs, and the UI is not opened.
                    if (collector.getWorth() == 0) {
                        return;
                    }
                    collector.addMobDropSellLog(player, collector.getWorth());
                    collector.sellWorth(player);
                    return;
                }
                CollectorsUI collectorUI = new CollectorsUI(plugin, player, location);
                collectorUI.getCollectorUI().open(player);
            }
        }
    }
}
