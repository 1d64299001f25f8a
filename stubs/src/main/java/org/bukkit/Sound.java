// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit;

public enum Sound {
    ITEM_PICKUP
}
