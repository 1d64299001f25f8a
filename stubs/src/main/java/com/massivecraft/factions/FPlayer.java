// Stand-in for the Factions plug-in.
package com.massivecraft.factions;

public interface FPlayer {

    Faction getFaction();

    void setFaction(Faction faction);

    boolean isAdminBypassing();

    void setIsAdminBypassing(boolean bypassing);
}
