// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String usage, String permission) {
        super(usage, permission);
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!testPermission(sender)) {
            return true;
        }
        if (!executor.onCommand(sender, this, label, args) && getUsage() != null) {
            sender.sendMessage(getUsage().replace("<command>", label));
        }
        // This stub always returns true; Bukkit's PluginCommand returns the executor's result.
        return true;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
