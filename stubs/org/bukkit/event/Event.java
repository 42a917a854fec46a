// Stand-in for the Bukkit server API: an event the server fires.
package org.bukkit.event;

public abstract class Event {
}
