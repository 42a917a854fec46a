// Stand-in for the Bukkit server API: a block of a world.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();

	void setType(Material type);
}
