// Stand-in for the spawners plug-in (net.selvalor.spawners): stacked spawners placed from spawner items.
package net.selvalor.spawners.events;

import org.bukkit.event.Event;

/** Never fired here: the collectors plug-in only listens for it. */
public class StackedMobDeathEvent extends Event {
}
