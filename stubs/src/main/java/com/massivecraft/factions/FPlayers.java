// Stand-in for the Factions plug-in.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/** One FPlayer per player; a player with no faction is in the wilderness. */
public class FPlayers {

    private static final FPlayers INSTANCE = new FPlayers();

    private final Map<String, FPlayer> fPlayers = new HashMap<>();

    public static FPlayers getInstance() {
        return INSTANCE;
    }

    public FPlayer getByPlayer(Player player) {
        return fPlayers.computeIfAbsent(player.getName(), name -> new FPlayer() {
            private Faction faction = Factions.getInstance().getWilderness();
            private boolean adminBypassing;

            @Override
            public Faction getFaction() {
                return faction;
            }

            @Override
            public void setFaction(Faction faction) {
                // Only the field changes here; in Factions, setFaction also removes the player
                // from the old faction's members and adds them to the new one's.
                this.faction = faction;
            }

            @Override
            public boolean isAdminBypassing() {
                return adminBypassing;
            }

            @Override
            public void setIsAdminBypassing(boolean bypassing) {
                this.adminBypassing = bypassing;
            }
        });
    }
}
