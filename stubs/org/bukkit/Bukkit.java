// Stand-in for the Bukkit server API: the server the plugin runs on.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	/**
	 * This replaces any server already set; Bukkit throws on a second call.
	 */
	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static Player[] getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}
}
