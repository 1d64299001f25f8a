// Stand-in for the Factions plug-in.
package com.massivecraft.factions.perms;

public enum PermissibleAction {
    COLLECTOR_ACCESS
}
