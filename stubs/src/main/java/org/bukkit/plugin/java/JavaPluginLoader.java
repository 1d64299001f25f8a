// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Loads a plug-in as the server does: its plugin.yml (here from the class path), then its main
 * class, whose data folder and description are set before any of its fields are initialised.
 */
public final class JavaPluginLoader {

    static final List<JavaPlugin> LOADED = new ArrayList<>();
    static File dataFolder;
    static Map<?, ?> description;

    private JavaPluginLoader() {
    }

    public static synchronized JavaPlugin loadPlugin(File dataFolder) throws IOException, ReflectiveOperationException {
        try (InputStream in = JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("plugin.yml not found");
            }
            JavaPluginLoader.description = (Map<?, ?>) new Yaml().load(in);
        }
        JavaPluginLoader.dataFolder = dataFolder;
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).newInstance();
        LOADED.add(plugin);
        return plugin;
    }
}
