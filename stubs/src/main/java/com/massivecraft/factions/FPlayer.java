// Stand-in for the Factions plug-in (com.massivecraft.factions): only what the collectors plug-in calls, and what a test needs to set up land.
package com.massivecraft.factions;

public interface FPlayer {

    Faction getFaction();

    void setFaction(Faction faction);

    boolean isAdminBypassing();

    void setIsAdminBypassing(boolean bypassing);
}
