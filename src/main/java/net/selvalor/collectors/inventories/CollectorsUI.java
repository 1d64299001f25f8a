/*
 * Builds and keeps live a five-row inventory menu for the collector at a given location, titled
 * with the tag of the faction that owns that land. A repeating task calls updateItems once a
 * second until the menu is closed, rebuilding the mob-drop, TNT and sell-log items from the
 * collector's current state. Clicking the mob-drop item sells the stored worth and logs it,
 * clicking the TNT item claims the stored TNT, and ops also get an item that rescans the chunk's
 * spawners. The spawner summary shows hourly income per spawner type, with a 1.5x boost when the
 * land's faction controls the "demonic" outpost.
 */
package net.selvalor.collectors.inventories;

import com.golfing8.kore.FactionsKore;
import com.golfing8.kore.feature.OutpostFeature;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.Faction;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.selvalor.collectors.CollectorsPlugin;
import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.collectors.collector.CollectorSellLog;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.crankedutils.utils.TimeUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

public class CollectorsUI {

    private final Gui collectorUI;
    private final Collector collector;

    public CollectorsUI(CollectorsPlugin plugin, Player player, Location location) {

        collector = CollectorManager.INSTANCE.getCollector(location);
        FLocation fLocation = new FLocation(location);
        Faction faction = Board.getInstance().getFactionAt(fLocation);

        // The faction is taken from the board at the opened location, so the title names the land
        // owner, not the viewer.
        collectorUI = new Gui(5, ChatColor.DARK_GRAY + faction.getTag() + "'s Collector");

        // Refresh the displayed values every second while the GUI is open
        BukkitTask refreshTask = Bukkit.getScheduler().runTaskTimer(plugin, this::updateItems, 20L, 20L);
        // Cancelling on close stops the timer; without it the task would keep rebuilding a menu no
        // one is viewing.
        collectorUI.setCloseGuiAction(event -> refreshTask.cancel());
        // Every click is cancelled by default so items cannot be taken out of the menu.
        collectorUI.setDefaultClickAction(e -> e.setCancelled(true));

        // Gray stained glass pane border
        ItemStack itemStack = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
        ItemBuilder itemGlass = new ItemBuilder(itemStack).setName("");
        collectorUI.getFiller().fillBorder(new GuiItem(itemGlass.build()));

        // Slots are addressed as row then column; row 3 is the middle row inside the glass border.
        collectorUI.setItem(3, 3, dev.triumphteam.gui.builder.item.ItemBuilder.from(Material.GOLD_NUGGET)
                .setName(ChatColor.GREEN + ChatColor.BOLD.toString() + "Mob Drops")
                .setLore(getMobDropsLore())
                .asGuiItem(event -> {
                    // With nothing stored the click ends here and no sell log is written.
                    if (collector.getWorth() == 0D) {
                        return;
                    }
                    event.setCancelled(true);
                    // The log is written with the worth read before sellWorth runs.
                    collector.addMobDropSellLog(player, collector.getWorth());
                    collector.sellWorth(player);
                    // Refreshes at once instead of waiting up to a second for the timer.
                    updateItems();
                }));

        collectorUI.setItem(3, 4, dev.triumphteam.gui.builder.item.ItemBuilder.from(Material.TNT)
                .setName(ChatColor.GREEN + ChatColor.BOLD.toString() + "TNT Drops")
                .setLore(getTntLore())
                .asGuiItem(event -> {
                    if (collector.getTnt() == 0L) {
                        return;
                    }
                    event.setCancelled(true);
                    collector.claimTNT(player);
                    updateItems();
                }));

        collectorUI.setItem(3, 6, dev.triumphteam.gui.builder.item.ItemBuilder.from(Material.PAPER)
                .setName(ChatColor.GREEN + ChatColor.BOLD.toString() + "Sell Logs")
                .setLore(getSellLogLore())
                .asGuiItem(event -> event.setCancelled(true)));

        // Spawner lore is built only here and is not part of updateItems, so it stays as it was
        // when the menu opened.
        collectorUI.setItem(3, 7, dev.triumphteam.gui.builder.item.ItemBuilder.from(Material.MOB_SPAWNER)
                .setName(ChatColor.GOLD + ChatColor.BOLD.toString() + "Active Spawners")
                .setLore(getSpawnersLore())
                .asGuiItem(event -> event.setCancelled(true)));

        // The rescan item sits in the bottom-right slot and is added only when the viewer is an
        // op.
        if (player.isOp()) {
            collectorUI.setItem(5, 9, dev.triumphteam.gui.builder.item.ItemBuilder.from(Material.HOPPER_MINECART)
                    .setName(ChatColor.GREEN + ChatColor.BOLD.toString() + CC.translate("Scan Spawners &8(&7Admin Only&8)"))
                    .setLore(CC.translate(""),
                            CC.translate("&7Right-Click this item when having issues with"),
                            CC.translate("&7missing spawners in the collector,"),
                            CC.translate("&7this will rescan the chunk to find any missing spawners"),
                            CC.translate(""),
                            CC.translate("&c&l(!)&c This item only appears when an admin opens the GUI"))
                    .asGuiItem(event -> {
                        event.setCancelled(true);
                        // Spawners are cleared first so the rescan starts from an empty set.
                        collector.clearSpawners();
                        collector.scanSpawners(collector.getLocation());
                        // Closing the inventory also fires the close action, which cancels the
                        // refresh task.
                        player.closeInventory();
                    }));

        }
    }

    /**
     * Rebuilds the three changing items from current collector values and pushes them with update;
     * the spawner item is left untouched.
     */
    public void updateItems() {
        collectorUI.updateItem(3, 3, dev.triumphteam.gui.builder.item.ItemBuilder.from(Material.GOLD_NUGGET)
                .setName(ChatColor.GREEN + ChatColor.BOLD.toString() + "Mob Drops")
                .setLore(CC.translate(getMobDropsLore())).asGuiItem().getItemStack());

        collectorUI.updateItem(3, 4, dev.triumphteam.gui.builder.item.ItemBuilder.from(Material.TNT)
                .setName(ChatColor.GREEN + ChatColor.BOLD.toString() + "TNT Drops")
                .setLore(CC.translate(getTntLore())).asGuiItem().getItemStack());

        collectorUI.updateItem(3, 6, dev.triumphteam.gui.builder.item.ItemBuilder.from(Material.PAPER)
                .setName(ChatColor.GREEN + ChatColor.BOLD.toString() + "Sell Logs")
                .setLore(CC.translate(getSellLogLore())).asGuiItem().getItemStack());
        collectorUI.update();
    }

    /**
     * Builds one line per spawner type with its hourly yield and a money total; for example 4
     * spawners at 2.0 per minute with the stronghold give 2.0 * 1.5 * 60 * 4 = 720 per hour.
     */
    private List<String> getSpawnersLore() {
        List<String> lore = new ArrayList<>();
        double totalMoney = 0;

        // True when the "demonic" outpost's controlling ID equals the ID of the faction owning the
        // collector's land.
        boolean hasDemonicStronghold = FactionsKore.get().getFeature(OutpostFeature.class)
                .getOutpost("demonic").getControllingID().equals(FactionUtils.getFactionAt(collector.getLocation()).getId());

        lore.add(CC.translate("&e&lSpawners:"));

        for (Map.Entry<EntityType, Integer> entry : collector.getSpawnersInChunk().entrySet()) {
            EntityType type = entry.getKey();
            int amount = entry.getValue();

            // Blaze spawners are left out of both the list and the total.
            if (type == EntityType.BLAZE) {
                continue;
            }

            // Creeper spawners show TNT per hour (per-spawner rate times count) and add nothing to
            // the money total.
            if (type == EntityType.CREEPER) {
                lore.add(CC.translate("&e&l * &f" + amount + "x " + getEntityName(type) + " Spawners &8➥ &a"
                        + NumberUtils.formatMoney(CollectorsPlugin.INSTANCE.getSpawnerUtil().getTnTPerHour() * amount)
                        + " TnT/hour"));
                continue;
            }

            double moneyPerMinute = CollectorsPlugin.INSTANCE.getSpawnerUtil().getMoneyPerMinute(type);
            if (hasDemonicStronghold) {
                moneyPerMinute *= 1.5;
            }

            lore.add(CC.translate("&e&l * &f" + amount + "x " + getEntityName(type) + " Spawners &8➥ &a$"
                    + NumberUtils.formatMoney(moneyPerMinute * 60.0 * amount) + "/hour"));

            totalMoney += moneyPerMinute * amount * 60.0;
        }

        lore.add("");
        lore.add(CC.translate("&e&lMultipliers:"));

        if (hasDemonicStronghold) {
            lore.add(CC.translate("&e&l * &fDemonic Stronghold&7 (1.5x Multiplier)"));
        }

        lore.add("");
        lore.add(CC.translate("&e&lTotal: &a$" + NumberUtils.formatMoney(totalMoney) + "/hour"));

        lore.add("");
        lore.add(CC.translate("&7The chunkcollector system allows spawners to"));
        lore.add(CC.translate("&7activate while the chunk is unloaded."));
        lore.add(CC.translate("&7The amount you make per hour increases depending"));
        lore.add(CC.translate("&7on how many and which spawners you have placed."));
        return lore;
    }

    /**
     * Takes the first ten logs and inserts each at index 1, so they appear in reverse order below
     * a leading blank line; logs A, B, C become blank, C, B, A.
     */
    private List<String> getSellLogLore() {
        List<CollectorSellLog> sellLogs = collector.getSellLogs();
        List<String> sellLogsLore = new ArrayList<>();

        // The blank line is added only when logs exist, and it keeps index 1 valid for the inserts
        // below.
        if (!sellLogs.isEmpty()) {
            sellLogsLore.add("");
        }

        sellLogs.stream().limit(10).forEach(log -> {

            String sellTypeString;

            if (log.getSellLogType() == CollectorSellLog.SellLogType.TNT) {
                // For TNT logs the stored worth is a TNT count, so it is shown as a whole number.
                sellTypeString = "Deposited &c" + NumberUtils.formatNum((long)log.getWorth()) + "&7 TNT";
            } else {
                sellTypeString = "Sold &a&2$&a" + NumberUtils.formatNum(log.getWorth()) + "&7 Worth of drops";
            }

            sellLogsLore.add(1, CC.translate("&7&o" + log.getSellerName() + "&r&7 " + sellTypeString + " &8(&7" +
                    TimeUtils.formatSeconds((System.currentTimeMillis() - log.getSellDate()) / 1000) + "ago&8)"));
        });

        return sellLogsLore;
    }

    /**
     * The amount is read when the lore is built, so each refresh picks up the current TNT count.
     */
    private List<String> getTntLore() {
        return CC.translate(Arrays.asList("",
                "&7Right-Click to deposit your TNT",
                "&7into your faction TNT bank",
                "",
                "&a&l * Amount: &f" + NumberUtils.formatNum(collector.getTnt())));
    }

    private List<String> getMobDropsLore() {
        return CC.translate(Arrays.asList("",
                "&7Right-Click to withdraw the money",
                "&7to your own balance",
                "",
                "&a&l * Worth: &2$&f" + NumberUtils.formatNum(collector.getWorth())));
    }

    /**
     * Two types get spaced display names; all others use the entity type's own name.
     */
    public static String getEntityName(EntityType type) {
        if (type == EntityType.IRON_GOLEM) {
            return "Iron Golem";
        } else if (type == EntityType.MUSHROOM_COW) {
            return "Mushroom Cow";
        }
        return type.getName();
    }

    public Gui getCollectorUI() {
        return collectorUI;
    }
}
