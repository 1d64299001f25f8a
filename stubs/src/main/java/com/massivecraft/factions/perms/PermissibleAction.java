// Stand-in for the Factions plug-in (com.massivecraft.factions): only what the collectors plug-in calls, and what a test needs to set up land.
package com.massivecraft.factions.perms;

public enum PermissibleAction {
    COLLECTOR_ACCESS
}
