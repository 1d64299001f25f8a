/*
 * Drives the enabled plug-in through its jobs: giving, placing, earning, spawner counting, the
 * GUI, selling, TNT deposits, removal, breaking, reloading and loading saved data. Each test
 * starts from the state that reset() in PluginTest leaves. Income is forced by moving a
 * collector's lastUpdated back and then ticking or calling update(). With the shipped settings a
 * zombie spawner earns 60 a minute and a creeper spawner 15 TNT.
 */
package net.selvalor.collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gmail.filoghost.holographicdisplays.api.line.TextLine;
import com.golfing8.kore.FactionsKore;
import com.golfing8.kore.feature.OutpostFeature;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.collectors.collector.CollectorUtils;
import net.selvalor.collectors.language.Language;
import net.selvalor.collectors.utils.ChunkUtil;
import net.selvalor.crankedutils.utils.EconomyUtils;
import net.selvalor.spawners.SpawnerPlugin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;

/** One test a job, each driving the enabled plug-in as a player or an admin does. */
class CollectorJobsTest extends PluginTest {

    /**
     * Holograms here hold only text lines, hence the cast.
     */
    static String line(Collector collector, int index) {
        return ((TextLine) collector.getHologram().getLine(index)).getText();
    }

    /**
     * On enable collectors.json is written as {} and settings.yml in full; 1200 ticks, one minute
     * at 20 a second, make the plug-in save the collector under world;0;0, the world and chunk of
     * 1 64 1.
     */
    @Test
    void startWritesTheFilesRegistersTheCommandsAndSavesEveryMinute() throws Exception {
        assertEquals("{}", FIRST_JSON);
        assertTrue(read("settings.yml").contains("tnt-per-minute"));
        for (String command : new String[] {"c", "collector", "removecollector", "collectorreload"}) {
            assertNotNull(SERVER.getPluginCommand(command), command);
        }
        place(STEVE, at(1, 64, 1));
        SERVER.tick(1200);
        assertTrue(read("collectors.json").contains("world;0;0"));
    }

    @Test
    void giveCommandGivesCollectorItems() {
        ADMIN.performCommand("collector Steve 3");
        ItemStack given = Arrays.stream(STEVE.getInventory().getContents()).filter(CollectorUtils::isCollector).findFirst().get();
        assertEquals(3, given.getAmount());
        STEVE.getInventory().clear();
        // The three wrong uses each answer COLLECTOR_HELP: no arguments, an amount that fails to
        // parse and so counts as 0, and a player who is not online.
        for (String wrong : new String[] {"c", "c Steve x", "c Nobody 1"}) {
            ADMIN.performCommand(wrong);
            assertEquals(Language.COLLECTOR_HELP.getMessage(), last(ADMIN));
        }
        // Steve is no op, so his own call gives nothing.
        STEVE.performCommand("c Steve 1");
        assertFalse(Arrays.stream(STEVE.getInventory().getContents()).anyMatch(CollectorUtils::isCollector));
    }

    @Test
    void placingRegistersOneCollectorPerChunkWithItsHologram() {
        // A plain beacon registers nothing.
        assertTrue(STEVE.place(at(2, 64, 2), new ItemStack(Material.BEACON)));
        assertNull(CollectorManager.INSTANCE.getCollector(at(2, 64, 2)));
        Collector collector = place(STEVE, at(1, 64, 1));
        assertEquals(Language.PLACED_COLLECTOR.getMessage(), last(STEVE));
        assertTrue(line(collector, 0).contains("Chunk Collector") && line(collector, 1).contains("TnT") && line(collector, 2).contains("Worth"));
        // This is in the same chunk (0, 0) as the first collector, so it is refused, the refusal
        // names the first one's place, and the block stays air.
        assertFalse(STEVE.place(at(3, 64, 3), CollectorUtils.createCollector(1)));
        assertTrue(STEVE.getMessages().contains(Language.CAN_NOT_PLACE_HERE.getMessage()));
        assertTrue(STEVE.getMessages().stream().anyMatch(m -> m.endsWith("located at: 1 64 1")));
        assertEquals(Material.AIR, at(3, 64, 3).getBlock().getType());
    }

    @Test
    void everyHundredTicksACollectorEarnsFromItsSpawners() {
        Collector collector = place(STEVE, at(1, 64, 1));
        spawner(at(4, 64, 4), EntityType.ZOMBIE, 2);
        spawner(at(5, 64, 5), EntityType.CREEPER, 1);
        // 60 seconds of two zombie spawners at 60 a minute give 120 worth; the creeper adds only
        // the 15 TNT.
        collector.setLastUpdated(System.currentTimeMillis() - 60_000);
        SERVER.tick(100);
        assertEquals(120.0, collector.getWorth());
        assertEquals(15, collector.getTnt());
        assertTrue(line(collector, 2).contains("120.00") && line(collector, 1).contains("15.00"));
        // The part of a second left over by one update is earned by the next.
        collector.setLastUpdated(collector.getLastUpdated() - 4_900);
        SERVER.tick(100);
        // Here 2 is earned a second: the 4.9 seconds paid 4 whole ones, 8, and the 0.9 kept plus
        // this 0.1 make one more, 2, for 120 + 8 + 2 = 130.
        collector.setLastUpdated(collector.getLastUpdated() - 100);
        SERVER.tick(100);
        assertEquals(130.0, collector.getWorth());
    }

    @Test
    void spawnerPlaceBreakAndExplosionUpdateTheCounts() {
        Collector collector = place(STEVE, at(1, 64, 1));
        spawner(at(4, 64, 4), EntityType.ZOMBIE, 3);
        spawner(at(5, 64, 5), EntityType.CREEPER, 2);
        spawner(at(6, 64, 6), EntityType.BLAZE, 1);
        // Counts go by type and stack size; the blaze is not counted, so only two types are held.
        assertEquals(3, collector.getSpawnersInChunk().get(EntityType.ZOMBIE));
        assertEquals(2, collector.getSpawnersInChunk().size());
        STEVE.breakBlock(at(4, 64, 4));
        WORLD.explode(STEVE, Collections.singletonList(at(5, 64, 5).getBlock()));
        assertTrue(collector.getSpawnersInChunk().isEmpty());

        // While Steve is in the cooldown set, his spawner place is refused and counts nothing; the
        // set is cleared at once for later places.
        SpawnerPlugin.coolDownSpawnerPlace.add(STEVE);
        spawner(at(7, 64, 7), EntityType.ZOMBIE, 1);
        SpawnerPlugin.coolDownSpawnerPlace.clear();
        assertTrue(last(STEVE).contains("spawner place cooldown"));
        assertEquals(Material.AIR, at(7, 64, 7).getBlock().getType());
        assertTrue(collector.getSpawnersInChunk().isEmpty());

        // Stacks of one type add up; a cancelled place, break or explosion changes no count.
        spawner(at(4, 64, 4), EntityType.ZOMBIE, 3);
        spawner(at(8, 64, 8), EntityType.ZOMBIE, 2);
        assertEquals(5, collector.getSpawnersInChunk().get(EntityType.ZOMBIE));
        // The Protection listener cancels at LOWEST priority, ahead of the plug-in's handlers, so
        // the place, break and explosion below leave the 3 + 2 = 5 zombies.
        protectedLand = true;
        spawner(at(9, 64, 9), EntityType.ZOMBIE, 4);
        STEVE.breakBlock(at(4, 64, 4));
        WORLD.explode(STEVE, Collections.singletonList(at(8, 64, 8).getBlock()));
        protectedLand = false;
        assertEquals(5, collector.getSpawnersInChunk().get(EntityType.ZOMBIE));
    }

    @Test
    void rightClickOpensTheGuiWhichRefreshesUntilClosed() {
        Collector collector = place(STEVE, at(1, 64, 1));
        spawner(at(4, 64, 4), EntityType.ZOMBIE, 2);
        spawner(at(5, 64, 5), EntityType.CREEPER, 2);
        OutpostFeature.Outpost demonic = FactionsKore.get().getFeature(OutpostFeature.class).getOutpost("demonic");
        // With Red holding the outpost as the GUI opens, the lore shows 10,800 an hour, 1.5 times
        // the zombies' 2 × 60 × 60 = 7,200, and names Demonic Stronghold, while TNT shows 2 × 15 ×
        // 60 = 1,800. The outpost is freed right after opening, so no later test sees it held.
        demonic.setControllingID(RED.getId());
        STEVE.rightClick(at(1, 64, 1));
        demonic.setControllingID("");
        assertEquals(45, STEVE.getOpenInventory().getTopInventory().getSize());
        assertEquals(Material.STAINED_GLASS_PANE, STEVE.getOpenInventory().getTopInventory().getItem(0).getType());
        assertEquals(Material.STAINED_GLASS_PANE, STEVE.getOpenInventory().getTopInventory().getItem(44).getType());
        String spawners = String.join("\n", lore(STEVE, 24));
        assertTrue(spawners.contains("2x Zombie Spawners") && spawners.contains("$10,800.00/hour"), spawners);
        assertTrue(spawners.contains("1,800.00 TnT/hour") && spawners.contains("Demonic Stronghold"), spawners);

        // While the GUI is open, 20 ticks after an update are enough for slot 20 to show the 120.
        collector.setLastUpdated(System.currentTimeMillis() - 60_000);
        collector.update();
        SERVER.tick(20);
        assertTrue(lore(STEVE, 20).get(4).endsWith("120"));
        // After closing, a second minute doubles the worth to 240, but the closed GUI still shows
        // 120: refreshing has stopped.
        org.bukkit.inventory.Inventory gui = STEVE.getOpenInventory().getTopInventory();
        STEVE.closeInventory();
        collector.setLastUpdated(System.currentTimeMillis() - 60_000);
        collector.update();
        SERVER.tick(20);
        assertTrue(gui.getItem(20).getItemMeta().getLore().get(4).endsWith("120"));
    }

    @Test
    void sellingMoneyPaysTheWorthOnce() {
        Collector collector = place(STEVE, at(1, 64, 1));
        spawner(at(4, 64, 4), EntityType.ZOMBIE, 1);
        collector.setLastUpdated(System.currentTimeMillis() - 60_000);
        collector.update();
        double before = EconomyUtils.getBalance(STEVE);
        STEVE.rightClick(at(1, 64, 1));
        // Slot 20 sells the 60 that one zombie spawner made in the minute.
        STEVE.click(20);
        assertEquals(before + 60, EconomyUtils.getBalance(STEVE));
        assertEquals(0.0, collector.getWorth());
        assertTrue(last(STEVE).contains("+ $60"));

        STEVE.closeInventory();
        collector.setLastUpdated(System.currentTimeMillis() - 60_000);
        collector.update();
        STEVE.getMessages().clear();
        // Sneaking while right-clicking sells without opening the GUI; each sale adds a sell log,
        // so there are two.
        STEVE.setSneaking(true);
        STEVE.rightClick(at(1, 64, 1));
        STEVE.setSneaking(false);
        assertEquals(Collections.singletonList(Language.COLLECTOR_SELL.getMessage().replace("%price%", "60")), STEVE.getMessages());
        assertEquals(before + 120, EconomyUtils.getBalance(STEVE));
        assertEquals(2, collector.getSellLogs().size());
    }

    @Test
    void tntDropsGoIntoTheFactionBank() {
        Collector collector = place(STEVE, at(1, 64, 1));
        spawner(at(5, 64, 5), EntityType.CREEPER, 1);
        collector.setLastUpdated(System.currentTimeMillis() - 60_000);
        collector.update();
        RED.setTNTBank(0);
        STEVE.rightClick(at(1, 64, 1));
        // Slot 21 moves the 15 TNT of one creeper spawner's minute into Red's bank.
        STEVE.click(21);
        assertEquals(15, RED.getTNTBank());
        assertEquals(0, collector.getTnt());
        assertTrue(last(STEVE).contains("+ 15 TNT"));
    }

    @Test
    void sellLogsShowTheNewestTenFirst() {
        Collector collector = place(STEVE, at(1, 64, 1));
        for (int i = 1; i <= 11; i++) {
            collector.addMobDropSellLog(STEVE, i);
        }
        STEVE.rightClick(at(1, 64, 1));
        assertEquals(11, lore(STEVE, 23).size());
        assertTrue(lore(STEVE, 23).get(1).contains("Steve") && lore(STEVE, 23).get(1).contains("11\u00A77 Worth of drops"));
        assertTrue(lore(STEVE, 23).get(1).endsWith("0s ago\u00A78)"));
        assertTrue(lore(STEVE, 23).get(10).contains("$\u00A7a2\u00A77"));
    }

    @Test
    void onlyAnOpScansTheSpawnersAgain() {
        Collector collector = place(STEVE, at(1, 64, 1));
        spawner(at(4, 64, 4), EntityType.ZOMBIE, 2);
        collector.getSpawnersInChunk().clear();
        STEVE.setOp(true);
        STEVE.rightClick(at(1, 64, 1));
        // For an op, slot 44 holds a hopper minecart instead of a pane; clicking it closes the GUI
        // and counts the chunk's spawners again, restoring the cleared 2.
        assertEquals(Material.HOPPER_MINECART, STEVE.getOpenInventory().getTopInventory().getItem(44).getType());
        STEVE.click(44);
        assertNull(STEVE.getOpenInventory());
        assertEquals(2, collector.getSpawnersInChunk().get(EntityType.ZOMBIE));
    }

    @Test
    void removeCommandRemovesTheCollectorItsBlockAndHologram() {
        Collector collector = place(STEVE, at(1, 64, 1));
        // 9 64 9 is still in chunk (0, 0), where the command looks for the collector. The
        // console's call at the end only must not throw.
        STEVE.teleport(at(9, 64, 9));
        STEVE.performCommand("removecollector");
        assertNull(CollectorManager.INSTANCE.getCollector(at(1, 64, 1)));
        assertEquals(Material.AIR, at(1, 64, 1).getBlock().getType());
        assertTrue(collector.getHologram().isDeleted());
        SERVER.dispatchCommand(SERVER.getConsoleSender(), "removecollector");
    }

    @Test
    void breakingTheCollectorDropsItAndOtherBeaconsLeaveIt() {
        Collector collector = place(STEVE, at(1, 64, 1));
        STEVE.place(at(2, 64, 2), new ItemStack(Material.BEACON));
        // A plain beacon in the same chunk leaves the collector alone.
        STEVE.breakBlock(at(2, 64, 2));
        assertFalse(collector.getHologram().isDeleted());
        // Breaking the collector removes it and its hologram at once; its item appears one tick
        // later.
        STEVE.breakBlock(at(1, 64, 1));
        assertNull(CollectorManager.INSTANCE.getCollector(at(1, 64, 1)));
        assertTrue(collector.getHologram().isDeleted());
        long before = drops(at(1, 64, 1));
        SERVER.tick(1);
        assertEquals(before + 1, drops(at(1, 64, 1)));

        Collector blownUp = place(STEVE, at(1, 64, 1));
        WORLD.explode(STEVE, Collections.singletonList(at(1, 64, 1).getBlock()));
        assertNull(CollectorManager.INSTANCE.getCollector(at(1, 64, 1)));
        assertTrue(blownUp.getHologram().isDeleted());
    }

    /**
     * Every entity at the location is taken to be a dropped item.
     */
    static long drops(Location location) {
        return WORLD.getEntities().stream().filter(e -> e.getLocation().equals(location)
                && CollectorUtils.isCollector(((Item) e).getItemStack())).count();
    }

    @Test
    void reloadReadsTheNewIncome() throws Exception {
        File settings = new File(PLUGIN.getDataFolder(), "settings.yml");
        String original = read("settings.yml");
        Files.write(settings.toPath(), original.replace("ZOMBIE: 60", "ZOMBIE: 600").getBytes("UTF-8"));
        // Steve lacks the permission; Admin's reload reads 600, which stays loaded after the file
        // is restored.
        STEVE.performCommand("collectorreload");
        assertTrue(last(STEVE).contains("permission"));
        ADMIN.performCommand("collectorreload");
        Files.write(settings.toPath(), original.getBytes("UTF-8"));

        Collector collector = place(STEVE, at(1, 64, 1));
        spawner(at(4, 64, 4), EntityType.ZOMBIE, 1);
        collector.setLastUpdated(System.currentTimeMillis() - 60_000);
        collector.update();
        // One zombie spawner's minute at 600; this reload brings back 60 for later tests and
        // leaves the earned worth as it was.
        ADMIN.performCommand("collectorreload");
        assertEquals(600.0, collector.getWorth());
    }

    @Test
    void collectorsComeBackAfterARestartAndEarnForTheTimeOff() throws Exception {
        place(STEVE, at(1, 64, 1));
        spawner(at(4, 64, 4), EntityType.ZOMBIE, 2);
        // Called directly, onDisable saves collectors.json; lastUpdated is then moved a minute
        // back in the file itself.
        PLUGIN.onDisable();
        File file = new File(PLUGIN.getDataFolder(), "collectors.json");
        JSONObject saved = (JSONObject) new JSONParser().parse(read("collectors.json"));
        JSONObject data = (JSONObject) saved.get("world;0;0");
        assertEquals(Arrays.asList(1.0, 64.0, 1.0), data.get("Location"));
        assertTrue(data.get("spawners").toString().contains("ZOMBIE"));
        data.put("lastUpdated", System.currentTimeMillis() - 60_000);
        Files.write(file.toPath(), saved.toJSONString().getBytes("UTF-8"));

        reset();
        // After reset() empties the manager, loading restores the collector, and one update pays
        // the minute: 2 × 60 = 120.
        CollectorManager.INSTANCE.loadFromFile(file);
        Collector loaded = CollectorManager.INSTANCE.getCollector(at(1, 64, 1));
        assertEquals(3, loaded.getHologram().size());
        loaded.update();
        assertEquals(120.0, loaded.getWorth());
    }

    @Test
    void chunkUtilComparesChunksOfNegativeCoordinates() {
        // x -1 and -16 both lie in chunk -1, rounding down rather than toward 0; -1 and 0, and 15
        // and 16, lie on either side of a border.
        assertTrue(ChunkUtil.isLocationAInSameChunkAsLocationB(at(-1, 64, -16), at(-16, 64, -1)));
        assertFalse(ChunkUtil.isLocationAInSameChunkAsLocationB(at(-1, 64, 0), at(0, 64, 0)));
        assertFalse(ChunkUtil.isLocationAInSameChunkAsLocationB(at(15, 64, 0), at(16, 64, 0)));
    }
}
