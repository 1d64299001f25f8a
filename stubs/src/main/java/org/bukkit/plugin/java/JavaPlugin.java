// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private final File dataFolder = JavaPluginLoader.dataFolder;
    private final Map<?, ?> description = JavaPluginLoader.description;

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return String.valueOf(description.get("name"));
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * Returns the raw plugin.yml map, not Bukkit's PluginDescriptionFile.
     */
    public Map<?, ?> getDescription() {
        return description;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        // Skips silently when the file exists; Bukkit logs a warning instead.
        if (out.exists() && !replace) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Prints the trace; Bukkit logs the failure through the plugin logger.
            e.printStackTrace();
        }
    }

    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        for (JavaPlugin plugin : JavaPluginLoader.LOADED) {
            if (plugin.getClass().getClassLoader() == clazz.getClassLoader()) {
                return plugin;
            }
        }
        throw new IllegalArgumentException(clazz + " is not provided by a loaded plugin");
    }
}
