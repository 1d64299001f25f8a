// Stand-in for NBT-API.
package de.tr7zw.nbtapi;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

/** Works on a copy of the item; getItem gives the copy with the tags set. */
public class NBTItem {

    private final net.minecraft.server.v1_8_R3.ItemStack handle;

    public NBTItem(ItemStack item) {
        this.handle = CraftItemStack.asNMSCopy(item);
        if (!handle.hasTag()) {
            handle.setTag(new NBTTagCompound());
        }
    }

    public boolean hasKey(String key) {
        return handle.getTag().hasKey(key);
    }

    public String getString(String key) {
        return handle.getTag().getString(key);
    }

    public void setString(String key, String value) {
        handle.getTag().setString(key, value);
    }

    public ItemStack getItem() {
        return CraftItemStack.asBukkitCopy(handle);
    }
}
