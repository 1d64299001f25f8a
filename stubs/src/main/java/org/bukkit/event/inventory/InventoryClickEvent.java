// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

// The slot is a raw slot: the top inventory's slots first, then the player's.
public class InventoryClickEvent extends InventoryEvent implements Cancellable {

    private final int rawSlot;
    private boolean cancel;

    public InventoryClickEvent(InventoryView transaction, int rawSlot) {
        super(transaction);
        this.rawSlot = rawSlot;
    }

    public Inventory getClickedInventory() {
        Inventory top = transaction.getTopInventory();
        return rawSlot < top.getSize() ? top : transaction.getPlayer().getInventory();
    }

    public int getSlot() {
        int top = transaction.getTopInventory().getSize();
        // A plain offset in this stub, whereas Bukkit maps the lower view's hotbar to slots 0–8
        // and its other rows to 9–35.
        return rawSlot < top ? rawSlot : rawSlot - top;
    }

    public ItemStack getCurrentItem() {
        return getClickedInventory().getItem(getSlot());
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
