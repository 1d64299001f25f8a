// Stand-in for the Bukkit 1.8.8 API: only what the plug-in, triumph-gui and the other stand-ins call.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {

    ItemStack getItemStack();
}
