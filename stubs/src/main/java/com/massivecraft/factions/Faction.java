// Stand-in for the Factions plug-in.
package com.massivecraft.factions;

import com.massivecraft.factions.perms.PermissibleAction;

public interface Faction {

    String getId();

    String getTag();

    boolean isWilderness();

    boolean isWarZone();

    boolean hasAccess(FPlayer fPlayer, PermissibleAction action);

    void setAccess(FPlayer fPlayer, PermissibleAction action, boolean access);

    int getTNTBank();

    void setTNTBank(int amount);

    int getMaxTNT();
}
