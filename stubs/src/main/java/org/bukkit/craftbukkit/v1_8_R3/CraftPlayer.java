// Stand-in for the Minecraft 1.8.8 server (CraftBukkit).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** An online player, and the actions a player takes, each firing its event as the server does. */
public class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final PlayerInventory inventory;
    private final List<String> messages = new ArrayList<>();
    private Location location;
    private boolean op, sneaking;
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView openView;

    CraftPlayer(CraftServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
        this.inventory = new CraftInventory(this, 36, InventoryType.PLAYER);
    }

    /** Places the item as a block: set, then BlockPlaceEvent, and undone when it is cancelled. */
    public boolean place(Location at, ItemStack item) {
        Block block = at.getBlock();
        Material before = block.getType();
        block.setType(item.getType());
        BlockPlaceEvent event = new BlockPlaceEvent(block, item, this);
        server.callEvent(event);
        if (event.isCancelled()) {
            block.setType(before);
        }
        return !event.isCancelled();
    }

    /** Breaks a block: BlockBreakEvent, then air unless it was cancelled. */
    public boolean breakBlock(Location at) {
        BlockBreakEvent event = new BlockBreakEvent(at.getBlock(), this);
        server.callEvent(event);
        if (!event.isCancelled()) {
            event.getBlock().setType(Material.AIR);
        }
        return !event.isCancelled();
    }

    public void rightClick(Location at) {
        server.callEvent(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, at.getBlock()));
    }

    /** Clicks a raw slot of the open inventory. */
    public void click(int rawSlot) {
        server.callEvent(new InventoryClickEvent(openView, rawSlot));
    }

    public List<String> getMessages() {
        return messages;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.log("[" + name + "] " + message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    /**
     * An empty body in this stub, unlike CraftBukkit, which sends the sound to the player's
     * client.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /**
     * Does nothing in this stub, whereas CraftBukkit resends the whole inventory to the client.
     */
    @Override
    public void updateInventory() {
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Always false in this stub, whereas CraftBukkit reports whether the player is in a bed.
     */
    @Override
    public boolean isSleeping() {
        return false;
    }

    /** The view of the inventory this player has open, or null when none is. */
    @Override
    public InventoryView getOpenInventory() {
        // Null when nothing is open in this stub, unlike CraftBukkit, which then returns the view
        // of the player's own inventory.
        return openView;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        InventoryView view = new InventoryView(this, inventory);
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        server.callEvent(event);
        if (event.isCancelled()) {
            return null;
        }
        openView = view;
        inventory.getViewers().add(this);
        return view;
    }

    @Override
    public void closeInventory() {
        if (openView != null) {
            server.callEvent(new InventoryCloseEvent(openView));
            openView.getTopInventory().getViewers().remove(this);
            openView = null;
        }
    }
}
