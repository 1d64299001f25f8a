// Stand-in for the Factions plug-in.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

/** Which faction holds each claimed chunk; every other chunk is wilderness. */
public class Board {

    private static final Board INSTANCE = new Board();

    private final Map<FLocation, Faction> claims = new HashMap<>();

    public static Board getInstance() {
        return INSTANCE;
    }

    public Faction getFactionAt(FLocation fLocation) {
        return claims.getOrDefault(fLocation, Factions.getInstance().getWilderness());
    }

    public void setFactionAt(Faction faction, FLocation fLocation) {
        claims.put(fLocation, faction);
    }
}
