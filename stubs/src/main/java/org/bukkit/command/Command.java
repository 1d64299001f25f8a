// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.command;

public abstract class Command {

    private final String usage;
    private final String permission;

    protected Command(String usage, String permission) {
        this.usage = usage;
        this.permission = permission;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getUsage() {
        return usage;
    }

    // A command with a permission is for those who hold it: here, ops and the console.
    public boolean testPermission(CommandSender target) {
        if (permission == null || target.isOp()) {
            return true;
        }
        target.sendMessage("\u00A7cI'm sorry, but you do not have permission to perform this command.");
        return false;
    }
}
