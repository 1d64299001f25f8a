// Stand-in for the Bukkit 1.8.8 API: only what the plug-in, triumph-gui and the other stand-ins call.
package org.bukkit;

public enum Material {
    AIR, STONE, BEACON, MOB_SPAWNER, TNT, PAPER, GOLD_NUGGET, HOPPER_MINECART, STAINED_GLASS_PANE,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
