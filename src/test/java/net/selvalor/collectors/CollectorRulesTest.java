/*
 * Checks the refusals and limits behind the jobs: the TNT bank's maximum, loading of bad data, and
 * where and by whom collectors may be placed, opened and removed. Collectors are either placed by
 * Steve or loaded from JSON written by hand.
 */
package net.selvalor.collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.massivecraft.factions.FPlayers;

import java.io.File;
import java.nio.file.Files;

import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.collectors.collector.CollectorUtils;
import net.selvalor.collectors.language.Language;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The rules and refusals that the jobs rest on. */
class CollectorRulesTest extends PluginTest {

    /**
     * A saved collector at 1 64 1 with no spawners and 250 TNT; keyed by world;0;0, it lands in
     * Red's chunk.
     */
    static final String SAVED = "{\"Location\":[1,64,1],\"spawners\":[],\"lastUpdated\":0,\"worth\":0.0,\"tnt\":250}";

    /**
     * Writes the JSON to load.json and loads it; the beacon is set afterwards so there is a block
     * to right-click. Gives null when nothing loaded at 1 64 1.
     */
    static Collector load(String json) throws Exception {
        File file = new File(PLUGIN.getDataFolder(), "load.json");
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        CollectorManager.INSTANCE.loadFromFile(file);
        at(1, 64, 1).getBlock().setType(Material.BEACON);
        return CollectorManager.INSTANCE.getCollector(at(1, 64, 1));
    }

    @Test
    void tntDepositStopsAtTheBankMaximum() throws Exception {
        Collector collector = load("{\"world;0;0\":" + SAVED + "}");
        RED.setTNTBank(900);
        // With the bank at 900 and its maximum 1000, only 100 of the 250 go in and 150 stay. A
        // second click with a full bank moves nothing and sends nothing; Admin, in no faction,
        // gets NEED_FACTION.
        STEVE.rightClick(at(1, 64, 1));
        STEVE.click(21);
        assertEquals(1000, RED.getTNTBank());
        assertEquals(150, collector.getTnt());
        assertTrue(last(STEVE).contains("+ 100 TNT"));
        int messages = STEVE.getMessages().size();
        STEVE.click(21);
        assertEquals(150, collector.getTnt());
        assertEquals(messages, STEVE.getMessages().size());
        collector.claimTNT(ADMIN);
        assertEquals(Language.NEED_FACTION.getMessage(), last(ADMIN));
        // Red's bank is shared by every test and reset() leaves it, so it is put back here.
        RED.setTNTBank(0);
    }

    @Test
    void loadingSkipsMissingBrokenAndUnknownWorldEntries() throws Exception {
        // A missing file is created, folder included, holding {}. A cut-off file loads nothing; an
        // entry of an unknown world is skipped while the next one loads, leaving one collector.
        CollectorManager.INSTANCE.loadFromFile(new File(PLUGIN.getDataFolder(), "new/collectors.json"));
        assertEquals("{}", read("new/collectors.json"));
        assertNull(load("{\"world;0;0\":"));
        assertNotNull(load("{\"nowhere;0;0\":" + SAVED + ",\"world;0;0\":" + SAVED + "}"));
        assertEquals(1, CollectorManager.INSTANCE.collectors.size());
    }

    @Test
    void placingIsRefusedInWildernessAndWarzoneAndForPlainBeacons() {
        assertFalse(CollectorUtils.isCollector(new ItemStack(Material.BEACON)));
        // x 32 lies in warzone chunk (2, 0) and 80 in unclaimed wilderness; both give
        // CAN_NOT_PLACE_IN_WILD.
        for (double x : new double[] {32, 80}) {
            assertFalse(STEVE.place(at(x, 64, 1), CollectorUtils.createCollector(1)));
            assertEquals(Language.CAN_NOT_PLACE_IN_WILD.getMessage(), last(STEVE));
            assertNull(CollectorManager.INSTANCE.getCollector(at(x, 64, 1)));
        }
    }

    @Test
    void openingIsRefusedToOtherFactionsPlayersWithoutAccessAndSpectators() {
        place(STEVE, at(1, 64, 1));
        BOB.rightClick(at(1, 64, 1));
        assertTrue(last(BOB).contains("You need to be in the Red"));
        ALEX.rightClick(at(1, 64, 1));
        assertTrue(last(ALEX).contains("higher role"));
        // A spectator gets no GUI either.
        STEVE.setGameMode(GameMode.SPECTATOR);
        STEVE.rightClick(at(1, 64, 1));
        STEVE.setGameMode(GameMode.SURVIVAL);
        assertNull(BOB.getOpenInventory());
        assertNull(ALEX.getOpenInventory());
        assertNull(STEVE.getOpenInventory());
    }

    @Test
    void removingIsRefusedWithoutACollectorToOtherFactionsAndWithoutAccess() {
        STEVE.performCommand("removecollector");
        assertTrue(last(STEVE).contains("No collector could be found"));
        place(STEVE, at(1, 64, 1));
        BOB.performCommand("removecollector");
        assertTrue(last(BOB).contains("You need to be in the Red"));
        ALEX.performCommand("removecollector");
        assertTrue(last(ALEX).contains("higher role"));
        assertNotNull(CollectorManager.INSTANCE.getCollector(at(1, 64, 1)));
        // Admin bypass lets Alex remove it despite lacking access; it is switched off again for
        // later tests.
        FPlayers.getInstance().getByPlayer(ALEX).setIsAdminBypassing(true);
        ALEX.performCommand("removecollector");
        FPlayers.getInstance().getByPlayer(ALEX).setIsAdminBypassing(false);
        assertNull(CollectorManager.INSTANCE.getCollector(at(1, 64, 1)));
    }
}
