/*
 * Removes the chunk collector from the chunk the player stands in, after checking that a collector
 * exists there and that the player may remove it. The checks run in order: chunk has a collector,
 * the player's faction owns the collector's location (ops skip this), and the player has the
 * collector permission in their faction (admin bypass skips this). Only when all pass is the
 * hologram deleted, the collector dropped from the manager and its block set to air.
 */
package net.selvalor.collectors.commands;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.perms.PermissibleAction;

import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.FactionUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveCollectorCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            // Non-player senders get no message and the command still reports success, so no usage
            // text is shown.
            return true;
        }

        // The player's position decides which chunk, and so which collector, every later lookup
        // uses.
        Location location = ((Player) sender).getLocation();
        Player player = ((Player) sender).getPlayer();
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);

        if (!CollectorManager.INSTANCE.isCollectorContained(location.getChunk())) {
            player.sendMessage(CC.translate("&c&l(!)&c No collector could be found in this chunk."));
            return true;
        }

        // Faction objects are compared directly; ops pass even when the collector's land belongs
        // to another faction.
        if (FactionUtils.getFaction(player) != FactionUtils.getFactionAt(CollectorManager.INSTANCE.getCollector(location).getLocation())
                && !player.isOp()) {
            player.sendMessage(CC.translate("&c&l(!)&c You need to be in the " +
                    FactionUtils.getFactionAt(CollectorManager.INSTANCE.getCollector(location).getLocation()).getTag())
                    + " to remove this collector!");
            return true;
        }

        // Permission is checked against the player's own faction, which the previous check has
        // already matched to the collector's land for non-ops.
        boolean access = fPlayer.getFaction().hasAccess(fPlayer, PermissibleAction.COLLECTOR_ACCESS);
        if (!access && !fPlayer.isAdminBypassing()) {
            player.sendMessage(CC.translate("&c&l(!)&c You need a higher role in your faction to remove this collector."));
            return true;
        }

        //Get the block before we remove it from the map.
        Location blockLocation = CollectorManager.INSTANCE.getCollector(location).getLocation();

        assert blockLocation != null;
        // The hologram is deleted while the collector can still be looked up by location; the
        // block is then cleared from the location saved above rather than a fresh lookup.
        CollectorManager.INSTANCE.getCollector(location).deleteHologram();
        CollectorManager.INSTANCE.removeCollector(location);

        // Passing true applies physics, so neighbouring blocks are updated when the collector
        // block turns to air.
        blockLocation.getBlock().setType(Material.AIR, true);

        sender.sendMessage(CC.translate("&a&l(!)&a You have removed the chunk collector in this chunk. "
                + "You may now place a new one!"));
        return true;
    }
}
