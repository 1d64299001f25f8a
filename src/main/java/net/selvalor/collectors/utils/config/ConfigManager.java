package net.selvalor.collectors.utils.config;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import net.selvalor.collectors.CollectorsPlugin;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads each configuration file from the data folder, writing the bundled copy there first when it
 * is missing.
 */
public class ConfigManager {

    private final CollectorsPlugin plugin;
    private final Map<ConfigFile, YamlConfiguration> configs;

    public ConfigManager(CollectorsPlugin plugin) {
        this.plugin = plugin;
        this.configs = new EnumMap<>(ConfigFile.class);
    }

    /**
     * Reads every file again on each call, so a reload calls this too.
     */
    public void setupFiles() {
        for (ConfigFile configFile : ConfigFile.values()) {
            File file = new File(plugin.getDataFolder(), configFile.getFileName());
            if (!file.exists()) {
                plugin.saveResource(configFile.getFileName(), false);
            }
            configs.put(configFile, YamlConfiguration.loadConfiguration(file));
        }
    }

    public YamlConfiguration getConfig(ConfigFile configFile) {
        return configs.get(configFile);
    }

    public enum ConfigFile {
        SETTINGS("settings.yml");

        private final String fileName;

        ConfigFile(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
