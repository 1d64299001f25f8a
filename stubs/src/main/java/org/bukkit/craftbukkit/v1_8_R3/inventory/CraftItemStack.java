// Stand-in for the Minecraft 1.8.8 server (CraftBukkit).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.inventory.ItemStack;

/** An item that carries the server's NBT tag; plain items have none. */
public class CraftItemStack extends ItemStack {

    private NBTTagCompound tag;

    private CraftItemStack(ItemStack item, NBTTagCompound tag) {
        super(item);
        this.tag = tag;
    }

    /**
     * Plain items get no tag here, while CraftBukkit writes their meta, such as name and lore,
     * into the copy's tag.
     */
    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        NBTTagCompound tag = original instanceof CraftItemStack ? ((CraftItemStack) original).tag : null;
        return new net.minecraft.server.v1_8_R3.ItemStack(new ItemStack(original), tag == null ? null : tag.clone());
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack original) {
        return new CraftItemStack(original.getItem(), original.hasTag() ? original.getTag().clone() : null);
    }

    @Override
    public CraftItemStack clone() {
        CraftItemStack stack = (CraftItemStack) super.clone();
        stack.tag = tag == null ? null : tag.clone();
        return stack;
    }
}
