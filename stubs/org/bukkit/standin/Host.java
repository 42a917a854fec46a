// Stand-in for the Bukkit server: loads the plugin named in plugin.yml and plays one short session through it.
package org.bukkit.standin;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host {
	public static void main(String[] args) throws Exception
	{
		Map<String, Object> description = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		StandInWorld world = new StandInWorld();
		StandInServer server = new StandInServer(world);
		Bukkit.setServer(server);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();

		world.setTime(6000);
		Player player = (Player) world.spawnEntity(new Location(world, 0, 64, 0), EntityType.PLAYER);
		player.setGameMode(GameMode.SURVIVAL);
		player.setItemInHand(new ItemStack(Material.COBBLESTONE, 64));
		world.spawnEntity(new Location(world, 5, 64, 0), EntityType.ZOMBIE);
		world.getBlockAt(6, 65, 0).setType(Material.OBSIDIAN);
		world.getBlockAt(5, 65, 1).setType(Material.DIRT);

		for (String label : new String[] {"za", "fortify", "fortify"})
		{
			System.out.println("Player types /" + label + " holding " + player.getItemInHand().getType());
			if (commands.containsKey(label))
				plugin.onCommand(player, new Command(), label, new String[0]);
			System.out.println("Player now holds " + player.getItemInHand().getType());
			if (label.equals("fortify"))
				player.setItemInHand(new ItemStack(Material.DIRT, 1));
		}

		System.out.println("World time before the move: " + world.getTime());
		server.callEvent(new PlayerMoveEvent(player));
		System.out.println("World time after the move: " + world.getTime());
		printZombieBlocks(world, "before the ticks");
		// Every call of tick() stands for one server tick, and nothing happens between calls. A
		// real Bukkit server runs its own ticks, up to twenty each second.
		for (int tick = 0; tick < 60; tick++)
			server.tick();
		printZombieBlocks(world, "after 60 ticks");
		plugin.onDisable();
	}

	private static void printZombieBlocks(World world, String when)
	{
		System.out.println("Around the zombie " + when + ": +x at head " + world.getBlockAt(6, 65, 0).getType()
				+ ", +z at head " + world.getBlockAt(5, 65, 1).getType() + ", at its feet " + world.getBlockAt(5, 64, 0).getType());
	}
}
