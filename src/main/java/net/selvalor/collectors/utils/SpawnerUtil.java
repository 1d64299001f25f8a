/*
 * Holds spawner income rates from the settings config. Money per minute for each entity type is
 * cached in an EnumMap, and TNT per minute is cached in a field. The constructor fills both, and
 * the reload methods refresh them. Per-second getters divide the per-minute values by 60.
 */
package net.selvalor.collectors.utils;

import java.util.EnumMap;

import net.selvalor.collectors.CollectorsPlugin;
import net.selvalor.collectors.utils.config.ConfigManager;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;

public class SpawnerUtil {

    private final ConfigManager configManager;
    private final EnumMap<EntityType, Integer> mobIncomeMap;
    private int tntPerMinute;

    public SpawnerUtil() {
        this.configManager = CollectorsPlugin.INSTANCE.getConfigManager();
        this.mobIncomeMap = new EnumMap<>(EntityType.class);
        reloadMobIncomeMap();
        reloadTntIncomeValue();
    }

    public void reloadMobIncomeMap() {
        // Clearing first drops types removed from the config. A key that is not an EntityType name
        // makes valueOf throw and stops the rebuild partway through.
        mobIncomeMap.clear();
        final ConfigurationSection configurationSection = configManager.getConfig(ConfigManager.ConfigFile.SETTINGS).getConfigurationSection("spawner-income-per-minute");
        for (final String key : configurationSection.getKeys(false)) {
            final int value = configurationSection.getInt(key);
            final EntityType entityType = EntityType.valueOf(key);
            mobIncomeMap.put(entityType, value);
        }
    }

    public void reloadTntIncomeValue() {
        this.tntPerMinute = configManager.getConfig(ConfigManager.ConfigFile.SETTINGS).getInt("tnt-per-minute");
    }

    public double getMoneyPerMinute(EntityType type) {
        try {
            // An unlisted type yields null, which fails when unboxed; the catch turns that into 0.
            return mobIncomeMap.get(type);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * TNT per hour of one creeper spawner. Reads the config on every call, so it needs no reload;
     * any failure gives 0.
     */
    public double getTnTPerHour() {
        try {
            // For example, a tnt-per-minute of 5 gives 300.0.
            return configManager.getConfig(ConfigManager.ConfigFile.SETTINGS).getInt("tnt-per-minute") * 60.0;
        } catch (Exception e) {
            return 0;
        }
    }

    public double getMoneyPerSecond(EntityType type) {
        // For example, 120 per minute gives 2.0 per second.
        return getMoneyPerMinute(type) / 60;
    }

    public double getTntPerMinute() {
        return tntPerMinute;
    }

    public double getTntPerSecond() {
        return getTntPerMinute() / 60;
    }
}
