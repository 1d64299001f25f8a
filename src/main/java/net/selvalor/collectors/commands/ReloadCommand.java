package net.selvalor.collectors.commands;

import net.selvalor.collectors.CollectorsPlugin;
import net.selvalor.collectors.utils.SpawnerUtil;
import net.selvalor.crankedutils.utils.CC;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Re-reads settings.yml; income from the next update on follows the new values. Only ops and the
 * console hold the command's permission (plugin.yml).
 */
public class ReloadCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        CollectorsPlugin.INSTANCE.getConfigManager().setupFiles();

        SpawnerUtil spawnerUtil = CollectorsPlugin.INSTANCE.getSpawnerUtil();
        spawnerUtil.reloadMobIncomeMap();
        spawnerUtil.reloadTntIncomeValue();

        sender.sendMessage(CC.translate("&a&l(!)&a Reloaded settings.yml."));
        return true;
    }
}
