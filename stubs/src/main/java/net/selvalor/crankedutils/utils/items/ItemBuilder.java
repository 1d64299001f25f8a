// Stand-in for the author's utility library.
package net.selvalor.crankedutils.utils.items;

import java.util.Arrays;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final ItemStack itemStack;
    private final ItemMeta meta;

    public ItemBuilder(Material material, int amount, short data, String name, String[] lore) {
        this(new ItemStack(material, amount, data));
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore));
    }

    public ItemBuilder(ItemStack itemStack) {
        this.itemStack = itemStack.clone();
        this.meta = this.itemStack.getItemMeta();
    }

    public ItemBuilder setName(String name) {
        meta.setDisplayName(name);
        return this;
    }

    /** Translates the '&' colour codes of the name and the lore. */
    public ItemBuilder colorize() {
        if (meta.hasDisplayName()) {
            meta.setDisplayName(CC.translate(meta.getDisplayName()));
        }
        if (meta.hasLore()) {
            meta.setLore(CC.translate(meta.getLore()));
        }
        return this;
    }

    public ItemStack build() {
        itemStack.setItemMeta(meta);
        return itemStack.clone();
    }
}
