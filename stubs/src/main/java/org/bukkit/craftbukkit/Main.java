// Stand-in for the Minecraft 1.8.8 server (CraftBukkit).
package org.bukkit.craftbukkit;

import java.io.File;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The example start: boots the server with the world "world", loads the plug-in on the class path
 * from its plugin.yml into the data folder, enables it, runs the ticks at 20 a second, disables it
 * and prints the server's log. Arguments: data folder, ticks.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = CraftServer.boot("world");
        JavaPlugin plugin = server.loadPlugin(new File(args.length > 0 ? args[0] : "run"));
        server.enablePlugin(plugin);
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 100;
        for (int i = 0; i < ticks; i++) {
            server.tick();
            Thread.sleep(50L);
        }
        server.disablePlugin(plugin);
        server.getLog().forEach(System.out::println);
    }
}
