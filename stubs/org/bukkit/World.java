// Stand-in for the Bukkit server API: a world with its time, blocks and entities.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
	long getTime();

	void setTime(long time);

	Block getBlockAt(int x, int y, int z);

	List<Entity> getEntities();

	Entity spawnEntity(Location location, EntityType type);
}
