// Stand-in for the Bukkit server API: kinds of entity.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE
}
