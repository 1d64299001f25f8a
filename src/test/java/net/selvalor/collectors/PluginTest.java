/*
 * Shared base of the plug-in tests: static fields build one server, its factions, players and the
 * enabled plug-in once per run, and reset() clears collectors and players before every test.
 * Helpers place collectors and spawners, read data files and the open GUI, and fetch the last chat
 * message. State that reset() does not touch, such as protectedLand, Red's TNT bank, outposts or
 * admin bypass, each test puts back itself.
 */
package net.selvalor.collectors;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.massivecraft.factions.perms.PermissibleAction;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import net.selvalor.collectors.collector.Collector;
import net.selvalor.collectors.collector.CollectorManager;
import net.selvalor.collectors.collector.CollectorUtils;
import net.selvalor.spawners.items.ItemSpawner;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;

/**
 * One stand-in server and one enabled plug-in for the whole run. Chunk (0, 0) is Red's land, (1, 0)
 * Blue's and (2, 0) warzone. Steve is in Red with collector access, Alex in Red without, Bob in Blue
 * with, and Admin is an op in no faction.
 */
abstract class PluginTest {

    /**
     * Static fields run in order of writing, so the server, world and factions exist before the
     * players, and the players before the static block loads the plug-in.
     */
    static final CraftServer SERVER = CraftServer.boot("world");
    static final CraftWorld WORLD = (CraftWorld) SERVER.getWorld("world");
    static final Faction RED = Factions.getInstance().createFaction("Red");
    static final Faction BLUE = Factions.getInstance().createFaction("Blue");
    static final JavaPlugin PLUGIN;
    static final String FIRST_JSON;
    /** While set, a protection plug-in cancels every place, break and explosion before the others. */
    static boolean protectedLand;
    static final CraftPlayer STEVE = member("Steve", RED, true), ALEX = member("Alex", RED, false), BOB = member("Bob", BLUE, true),
            ADMIN = SERVER.addPlayer("Admin", at(1, 64, 1));

    static {
        try {
            // A fresh temporary data folder each run, so the plug-in writes its default files;
            // FIRST_JSON is read straight after enabling.
            PLUGIN = SERVER.loadPlugin(Files.createTempDirectory("collectors").toFile());
            SERVER.enablePlugin(PLUGIN);
            FIRST_JSON = read("collectors.json");
            // Protection is registered last, yet its LOWEST handlers still run first.
            SERVER.registerEvents(new Protection(), PLUGIN);
        } catch (Exception e) {
            // Checked exceptions cannot leave a static initializer, so they are wrapped.
            throw new ExceptionInInitializerError(e);
        }
        // Block x 0, 16 and 32 fall in chunks 0, 1 and 2 along z 0.
        Board.getInstance().setFactionAt(RED, new FLocation(at(0, 64, 0)));
        Board.getInstance().setFactionAt(BLUE, new FLocation(at(16, 64, 0)));
        Board.getInstance().setFactionAt(Factions.getInstance().getWarZone(), new FLocation(at(32, 64, 0)));
    }

    @BeforeEach
    void reset() {
        // Holograms are deleted before the map is cleared, and every tile entity of chunk (0, 0)
        // is set to air, so no block of an earlier test remains there.
        CollectorManager.INSTANCE.forEach(Collector::deleteHologram);
        CollectorManager.INSTANCE.collectors.clear();
        for (BlockState state : at(0, 64, 0).getChunk().getTileEntities()) {
            state.getLocation().getBlock().setType(Material.AIR);
        }
        Stream.of(STEVE, ALEX, BOB, ADMIN).forEach(player -> {
            player.closeInventory();
            // Only Admin stays op; tests that make Steve op rely on this.
            player.setOp(player == ADMIN);
            player.getMessages().clear();
            // Everyone returns to 1 64 1 in Red's chunk.
            player.teleport(at(1, 64, 1));
        });
    }

    public static class Protection implements Listener {
        @EventHandler(priority = EventPriority.LOWEST)
        public void place(BlockPlaceEvent event) {
            event.setCancelled(protectedLand);
        }

        @EventHandler(priority = EventPriority.LOWEST)
        public void breakBlock(BlockBreakEvent event) {
            event.setCancelled(protectedLand);
        }

        @EventHandler(priority = EventPriority.LOWEST)
        public void explode(EntityExplodeEvent event) {
            event.setCancelled(protectedLand);
        }
    }

    /**
     * Joins the faction and sets its COLLECTOR_ACCESS permission for the player.
     */
    static CraftPlayer member(String name, Faction faction, boolean access) {
        CraftPlayer player = SERVER.addPlayer(name, at(1, 64, 1));
        FPlayers.getInstance().getByPlayer(player).setFaction(faction);
        faction.setAccess(FPlayers.getInstance().getByPlayer(player), PermissibleAction.COLLECTOR_ACCESS, access);
        return player;
    }

    static Location at(double x, double y, double z) {
        return new Location(WORLD, x, y, z);
    }

    /**
     * Null when the place was refused.
     */
    static Collector place(CraftPlayer player, Location location) {
        player.place(location, CollectorUtils.createCollector(1));
        return CollectorManager.INSTANCE.getCollector(location);
    }

    /**
     * Spawners are always placed by Steve, as a stack of amount.
     */
    static void spawner(Location location, EntityType type, int amount) {
        STEVE.place(location, ItemSpawner.createItem(type, amount));
    }

    static String read(String file) throws Exception {
        return new String(Files.readAllBytes(new File(PLUGIN.getDataFolder(), file).toPath()), "UTF-8");
    }

    static List<String> lore(CraftPlayer player, int slot) {
        return player.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getLore();
    }

    /**
     * Empty string when there is no message, so comparisons fail instead of throwing.
     */
    static String last(CraftPlayer player) {
        return player.getMessages().isEmpty() ? "" : player.getMessages().get(player.getMessages().size() - 1);
    }
}
