// Stand-in for the author's utility library.
package net.selvalor.crankedutils.utils;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class FactionUtils {

    private FactionUtils() {
    }

    public static Faction getFaction(Player player) {
        return FPlayers.getInstance().getByPlayer(player).getFaction();
    }

    public static Faction getFactionAt(Location location) {
        return Board.getInstance().getFactionAt(new FLocation(location));
    }
}
