package net.selvalor.collectors.commands;

import net.selvalor.collectors.collector.CollectorUtils;
import net.selvalor.collectors.language.Language;
import net.selvalor.crankedutils.utils.CC;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /c &lt;player&gt; &lt;amount&gt; puts that many collector items into an online player's inventory.
 * Only ops and the console hold the command's permission (plugin.yml). Every branch returns true,
 * so wrong use is answered with COLLECTOR_HELP rather than the usage text.
 */
public class CollectorGiveCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length != 2) {
            Language.COLLECTOR_HELP.send(sender);
            return true;
        }

        Player target = Bukkit.getPlayer(args[0]);
        int amount;
        try {
            amount = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            amount = 0;
        }

        if (target == null || amount < 1) {
            Language.COLLECTOR_HELP.send(sender);
            return true;
        }

        target.getInventory().addItem(CollectorUtils.createCollector(amount));
        sender.sendMessage(CC.translate("&a&l(!)&a You have given " + target.getName() + " " + amount + "x Chunk Collector."));
        return true;
    }
}
