// Stand-in for the Bukkit server API: block and item types by their block ids.
package org.bukkit;

public enum Material {
	AIR(0), DIRT(3), COBBLESTONE(4), BEDROCK(7), GRAVEL(13), OBSIDIAN(49), SMOOTH_BRICK(98);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	public static Material getMaterial(int id)
	{
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
