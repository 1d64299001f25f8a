// Stand-in for the Factions plug-in.
package com.massivecraft.factions;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.massivecraft.factions.perms.PermissibleAction;

/** Every faction, one object each; wilderness and warzone are factions too. */
public class Factions {

    private static final Factions INSTANCE = new Factions();

    private final Map<String, Faction> factions = new HashMap<>();
    private final Faction wilderness = createFaction("Wilderness");
    /**
     * Wilderness gets id "0" and this warzone gets id "1", because ids count up from the map's
     * size; in Factions the warzone's id is "-2".
     */
    private final Faction warZone = createFaction("WarZone");

    public static Factions getInstance() {
        return INSTANCE;
    }

    public Faction createFaction(String tag) {
        Faction faction = new MemoryFaction(String.valueOf(factions.size()), tag);
        factions.put(faction.getId(), faction);
        return faction;
    }

    public Faction getWilderness() {
        return wilderness;
    }

    public Faction getWarZone() {
        return warZone;
    }

    private final class MemoryFaction implements Faction {

        private final String id;
        private final String tag;
        private final Set<SimpleImmutableEntry<FPlayer, PermissibleAction>> access = new HashSet<>();
        private int tntBank;
        private final int maxTnt = 1000;

        private MemoryFaction(String id, String tag) {
            this.id = id;
            this.tag = tag;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public boolean isWilderness() {
            return this == wilderness;
        }

        @Override
        public boolean isWarZone() {
            return this == warZone;
        }

        // Only members of this faction can hold an action in it.
        @Override
        public boolean hasAccess(FPlayer fPlayer, PermissibleAction action) {
            return fPlayer.getFaction() == this && access.contains(new SimpleImmutableEntry<>(fPlayer, action));
        }

        @Override
        public void setAccess(FPlayer fPlayer, PermissibleAction action, boolean allowed) {
            SimpleImmutableEntry<FPlayer, PermissibleAction> key = new SimpleImmutableEntry<>(fPlayer, action);
            if (allowed) {
                access.add(key);
            } else {
                access.remove(key);
            }
        }

        @Override
        public int getTNTBank() {
            return tntBank;
        }

        @Override
        public void setTNTBank(int amount) {
            tntBank = amount;
        }

        @Override
        public int getMaxTNT() {
            return maxTnt;
        }
    }
}
