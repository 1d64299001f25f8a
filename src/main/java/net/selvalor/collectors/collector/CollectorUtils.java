/*
 * Builds and recognises the collector item: a beacon with a coloured name and lore, whose NBT
 * holds crankedCustomItem set to chunkCollector. isCollector requires both the beacon material and
 * that tag value (compared ignoring case), so a plain or renamed beacon without the tag is not a
 * collector.
 */
package net.selvalor.collectors.collector;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.crankedutils.utils.items.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CollectorUtils {

    private CollectorUtils() {

    }

    public static ItemStack createCollector(int amount) {
        final ItemStack itemStack = new ItemBuilder(Material.BEACON,amount,(short)0,"&b&lChunk Collector", new String[] {"&7This collector will automatically generate",
        "&7money in the same chunk as it's placed in", "&7based on the spawners placed in this chunk."}).colorize().build();
        // The tag is written through the NBT wrapper, and the tagged stack is taken back from it
        // with getItem, not from itemStack.
        final NBTItem nbtItem  = new NBTItem(itemStack);
        nbtItem.setString("crankedCustomItem","chunkCollector");
        return nbtItem.getItem();
    }

    /**
     * Null and air stacks return false before any NBT is read.
     */
    public static boolean isCollector(ItemStack itemStack) {
        if(itemStack == null || itemStack.getType() == Material.AIR) {
            return false;
        }
        if(itemStack.getType() != Material.BEACON) {
            return false;
        }
        NBTItem nbtItem = new NBTItem(itemStack);
        if(!nbtItem.hasKey("crankedCustomItem")) {
            return false;
        }
        return nbtItem.getString("crankedCustomItem").equalsIgnoreCase("chunkCollector");
    }
}
