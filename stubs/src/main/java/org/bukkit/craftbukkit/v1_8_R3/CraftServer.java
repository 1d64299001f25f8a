// Stand-in for the Minecraft 1.8.8 server (CraftBukkit).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selvalor.spawners.SpawnerPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * The server, its plug-in manager (events by priority, honouring ignoreCancelled), its tick
 * scheduler (sync and async tasks both run on ticks) and its item factory.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler, ItemFactory {

    private final List<String> log = new ArrayList<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextTaskId = 1;

    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            log("[CONSOLE] " + message);
        }

        @Override
        public boolean isOp() {
            return true;
        }
    };

    /** Boots a server with these worlds and the stand-in plug-ins the collectors depend on. */
    public static CraftServer boot(String... worldNames) {
        CraftServer server = new CraftServer();
        Bukkit.setServer(server);
        for (String name : worldNames) {
            server.worlds.put(name, new CraftWorld(server, name));
        }
        SpawnerPlugin.getInstance();
        return server;
    }

    public void log(String line) {
        log.add(line);
    }

    public List<String> getLog() {
        return new ArrayList<>(log);
    }

    public CraftPlayer addPlayer(String name, Location location) {
        CraftPlayer player = new CraftPlayer(this, name, location);
        players.put(name.toLowerCase(), player);
        return player;
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File dataFolder) throws Exception {
        JavaPlugin plugin = JavaPluginLoader.loadPlugin(dataFolder);
        Map<String, Map<String, Object>> described = (Map<String, Map<String, Object>>) plugin.getDescription().get("commands");
        if (described != null) {
            described.forEach((name, values) -> {
                Map<String, Object> v = values == null ? new HashMap<>() : values;
                Object aliases = v.get("aliases");
                List<String> list = aliases instanceof List ? (List<String>) aliases
                        : aliases == null ? new ArrayList<>() : Arrays.asList(aliases.toString());
                PluginCommand command = new PluginCommand((String) v.get("usage"), (String) v.get("permission"));
                commands.put(name.toLowerCase(), command);
                list.forEach(alias -> commands.putIfAbsent(alias.toLowerCase(), command));
            });
        }
        log("[" + plugin.getName() + "] Loading " + plugin.getName());
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) {
        log("[" + plugin.getName() + "] Enabling " + plugin.getName());
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        log("[" + plugin.getName() + "] Disabling " + plugin.getName());
        plugin.onDisable();
        cancelTasks(plugin);
    }

    /** Runs one server tick: every task that is due. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.next <= currentTick) {
                if (task.period > 0) {
                    task.next += task.period;
                } else {
                    task.cancelled = true;
                }
                task.runnable.run();
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    @Override
    public String getBukkitVersion() {
        return "1.8.8-R0.1-SNAPSHOT";
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ItemFactory getItemFactory() {
        return this;
    }

    @Override
    public World getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name, case ignored, is found in this stub, whereas CraftBukkit's getPlayer
        // also accepts the start of an online player's name.
        return players.get(name.toLowerCase());
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        // The title is ignored and the size is not checked in this stub, whereas CraftBukkit keeps
        // the title and rejects a size that is not a multiple of 9.
        return new CraftInventory(holder, size, InventoryType.CHEST);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" +");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    @Override
    public ItemMeta getItemMeta(Material material) {
        return material == Material.AIR ? null : new CraftMetaItem();
    }

    // A handler is {event class, priority, ignoreCancelled, method, listener}.
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned in this stub, so a non-public @EventHandler method is
        // never called, whereas Bukkit also registers declared non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                handlers.add(new Object[] {method.getParameterTypes()[0], handler.priority(), handler.ignoreCancelled(), method, listener});
            }
        }
        handlers.sort(Comparator.comparingInt(h -> ((EventPriority) h[1]).ordinal()));
    }

    @Override
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            if (handler[0] != event.getClass()
                    || (Boolean) handler[2] && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                ((Method) handler[3]).invoke(handler[4], event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                log("Could not pass event " + event.getClass().getSimpleName() + " to " + handler[4].getClass().getName() + ": " + cause);
                cause.printStackTrace();
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 makes a one-shot task in this stub, whereas CraftBukkit turns it into 1
        // and repeats the task every tick.
        Task scheduled = new Task(nextTaskId++, plugin, task, currentTick + Math.max(delay, 0), period);
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // The task runs in tick() like a sync task in this stub, whereas CraftBukkit runs async
        // tasks on a separate thread.
        return runTaskTimer(plugin, task, delay, period).getTaskId();
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        tasks.stream().filter(task -> task.owner == plugin).forEach(Task::cancel);
    }

    private static final class Task implements BukkitTask {

        private final int id;
        private final Plugin owner;
        private final Runnable runnable;
        private final long period;
        private long next;
        private boolean cancelled;

        private Task(int id, Plugin owner, Runnable runnable, long next, long period) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
