// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

// Never fired here; triumph-gui's listener has a handler for it.
public class InventoryDragEvent extends InventoryEvent {

    public InventoryDragEvent(InventoryView transaction) {
        super(transaction);
    }
}
