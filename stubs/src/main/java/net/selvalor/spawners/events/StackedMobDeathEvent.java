// Stand-in for the spawners plug-in.
package net.selvalor.spawners.events;

import org.bukkit.event.Event;

/** Never fired here: the collectors plug-in only listens for it. */
public class StackedMobDeathEvent extends Event {
}
