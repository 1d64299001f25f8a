// Stand-in for the Minecraft 1.8.8 server (CraftBukkit).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A chest or player inventory: numbered slots, a holder and who is viewing it. */
public class CraftInventory implements PlayerInventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final InventoryType type;
    private final List<HumanEntity> viewers = new ArrayList<>();

    CraftInventory(InventoryHolder holder, int size, InventoryType type) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.type = type;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        // The slot holds the caller's own object; CraftBukkit stores a copy, so later changes to
        // the argument do not reach the slot.
        items[index] = item;
    }

    // Each stack goes whole into the first empty slot; what finds none is returned by its index.
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        // Unlike CraftBukkit, this stub never merges a stack into a similar one and never splits a
        // stack by its max stack size.
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) {
                leftover.put(i, stacks[i]);
            } else {
                items[slot] = stacks[i];
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }
}
