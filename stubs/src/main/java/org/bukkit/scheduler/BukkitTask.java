// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();

    void cancel();
}
