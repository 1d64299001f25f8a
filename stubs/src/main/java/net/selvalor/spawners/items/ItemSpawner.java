// Stand-in for the spawners plug-in.
package net.selvalor.spawners.items;

import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/** A spawner item: a mob spawner whose tags hold its mob type and stack amount. */
public final class ItemSpawner {

    private ItemSpawner() {
    }

    public static ItemStack createItem(EntityType type, int amount) {
        NBTItem item = new NBTItem(new ItemStack(Material.MOB_SPAWNER));
        item.setString("spawnerType", type.name());
        item.setString("spawnerAmount", String.valueOf(amount));
        return item.getItem();
    }

    /** -1 when the item is no spawner item. */
    public static int getSpawnerAmount(ItemStack item) {
        if (item == null || item.getType() != Material.MOB_SPAWNER || !new NBTItem(item).hasKey("spawnerAmount")) {
            return -1;
        }
        return Integer.parseInt(new NBTItem(item).getString("spawnerAmount"));
    }

    public static EntityType getEntityTypeFromItem(ItemStack item) {
        return EntityType.valueOf(new NBTItem(item).getString("spawnerType"));
    }
}
