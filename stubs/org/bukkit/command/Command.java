// Stand-in for the Bukkit server API: a command routed to a plugin.
package org.bukkit.command;

/**
 * Bukkit's Command is abstract and named; this one is neither.
 */
public class Command {
}
