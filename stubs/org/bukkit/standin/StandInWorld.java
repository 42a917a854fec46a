// Stand-in for the Bukkit server: a world that keeps its time, its blocks by whole coordinates (air where unset) and its entities.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private long time;

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		// The stored time is returned unchanged, so setTime(30000) reads back as 30000. Bukkit's
		// getTime always gives the time of day, from 0 to 23999.
		this.time = time;
	}

	public Block getBlockAt(int x, int y, int z)
	{
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new StandInBlock());
	}

	public List<Entity> getEntities()
	{
		return entities;
	}

	public Entity spawnEntity(Location location, EntityType type)
	{
		Entity entity = type == EntityType.PLAYER ? new StandInPlayer(location) : new StandInEntity(type, location);
		entities.add(entity);
		return entity;
	}

	static class StandInBlock implements Block {
		private Material type = Material.AIR;

		public Material getType()
		{
			return type;
		}

		public void setType(Material type)
		{
			this.type = type;
		}
	}

	class StandInEntity implements Entity {
		private final EntityType type;
		private final Location location;

		StandInEntity(EntityType type, Location location)
		{
			this.type = type;
			this.location = location;
		}

		public EntityType getType()
		{
			return type;
		}

		public Location getLocation()
		{
			return new Location(StandInWorld.this, location.getX(), location.getY(), location.getZ());
		}

		public World getWorld()
		{
			return StandInWorld.this;
		}

		public List<Entity> getNearbyEntities(double x, double y, double z)
		{
			List<Entity> nearby = new ArrayList<>();
			for (Entity other : entities)
			{
				Location at = other.getLocation();
				if (other != this && Math.abs(at.getX() - location.getX()) <= x
						&& Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z)
					nearby.add(other);
			}
			return nearby;
		}
	}

	class StandInPlayer extends StandInEntity implements Player {
		private ItemStack itemInHand = new ItemStack(Material.AIR, 0);
		private GameMode gameMode = GameMode.SURVIVAL;

		StandInPlayer(Location location)
		{
			super(EntityType.PLAYER, location);
		}

		public void sendMessage(String message)
		{
			// Messages go to standard output, prefixed with the player's index in the entity list,
			// not to a game client as on Bukkit.
			System.out.println("[to player " + entities.indexOf(this) + "] " + message);
		}

		public ItemStack getItemInHand()
		{
			return itemInHand;
		}

		public void setItemInHand(ItemStack item)
		{
			itemInHand = item;
		}

		public GameMode getGameMode()
		{
			return gameMode;
		}

		public void setGameMode(GameMode mode)
		{
			gameMode = mode;
		}
	}
}
