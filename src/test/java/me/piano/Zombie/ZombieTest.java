package me.piano.Zombie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInServer;
import org.bukkit.standin.StandInWorld;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class ZombieTest {
	/**
	 * JUnit Jupiter makes a new instance for each test method by default, so these fields never
	 * carry blocks, entities or scheduled tasks from one test into the next.
	 */
	StandInWorld world = new StandInWorld();
	StandInServer server = new StandInServer(world);
	Zombie plugin = new Zombie();
	/**
	 * The player is the first entity in the world, so its messages print with the prefix "[to
	 * player 0]".
	 */
	Player player = (Player) world.spawnEntity(new Location(world, 0, 64, 0), EntityType.PLAYER);

	@BeforeEach
	void enable()
	{
		// This must run before onEnable, because the plugin reaches the server through
		// Bukkit.getServer().
		Bukkit.setServer(server);
		plugin.onEnable();
	}

	String type(String label)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream screen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(screen, true));
		plugin.onCommand(player, new Command(), label, new String[0]);
		System.setOut(out);
		return screen.toString();
	}

	void moveAndTick(int ticks)
	{
		// The event fires before any tick, so moveAndTick(0) only fires the event, and a task it
		// schedules with delay d runs during the d-th tick that follows.
		server.callEvent(new PlayerMoveEvent(player));
		for (int tick = 0; tick < ticks; tick++)
			server.tick();
	}

	void zombieAt(int x, int y, int z)
	{
		// Adding 0.5 puts the zombie at the centre of block (x, z), and Location.getBlock floors
		// that back to x and z.
		world.spawnEntity(new Location(world, x + 0.5, y, z + 0.5), EntityType.ZOMBIE);
	}

	Block block(int x, int y, int z, Material type)
	{
		// getBlockAt creates the block once and then returns the same object, so a test can keep
		// this reference and see what the plugin later sets on it.
		Block block = world.getBlockAt(x, y, z);
		block.setType(type);
		return block;
	}

	@Test
	void zaShowsTheInfoScreen()
	{
		String screen = type("za");
		assertTrue(screen.startsWith("[to player 0] \u00A76----ZombiesEvolved Plugin Info----"), screen);
		assertTrue(screen.contains("/za: This screen.") && screen.contains("/fortify: Changes cobblestone"), screen);

		StringBuilder console = new StringBuilder();
		// A reference to StringBuilder.append fits CommandSender's single method, which gives a
		// sender that is not a Player.
		plugin.onCommand(console::append, new Command(), "za", new String[0]);
		assertTrue(console.toString().contains("Only players"), console.toString());
	}

	@Test
	void fortifyTurnsOnlyCobblestoneIntoStoneBricks()
	{
		player.setItemInHand(new ItemStack(Material.COBBLESTONE, 12));
		assertTrue(type("fortify").contains("This fortified cobblestone"));
		// In the Material enum, id 98 is SMOOTH_BRICK.
		assertEquals(Material.getMaterial(98), player.getItemInHand().getType());
		assertEquals(12, player.getItemInHand().getAmount());

		player.setItemInHand(new ItemStack(Material.DIRT, 1));
		assertTrue(type("fortify").contains("\u00A7cYou must hold cobblestone"));
		assertEquals(Material.DIRT, player.getItemInHand().getType());
	}

	@Test
	void moveLocksTimeInTheNightWindow()
	{
		// A move at time 1000 sets the time to 14001, while a time of 14500 is left as it is.
		world.setTime(1000);
		moveAndTick(0);
		assertEquals(14001, world.getTime());
		world.setTime(14500);
		moveAndTick(0);
		assertEquals(14500, world.getTime());
	}

	@Test
	void zombieBreaksTheFirstSideThatIsNotProtected()
	{
		// The zombie stands in block (5, 64, 0), so its head level is 65. Obsidian, bedrock and
		// smooth brick fill the +x, +z and -x sides, which leaves dirt at -z as the only side that
		// gets broken. The dirt at foot level stays.
		zombieAt(5, 64, 0);
		block(6, 65, 0, Material.OBSIDIAN);
		block(5, 65, 1, Material.BEDROCK);
		block(4, 65, 0, Material.SMOOTH_BRICK);
		Block open = block(5, 65, -1, Material.DIRT);
		Block atFeet = block(6, 64, 0, Material.DIRT);
		moveAndTick(1);
		assertEquals(Material.AIR, open.getType());
		assertEquals(Material.DIRT, atFeet.getType());
	}

	@Test
	void zombieDigsTowardsThePlayersHeight()
	{
		// With the player at y 64, the zombie at 66 digs out the block below it at 65, and the
		// zombie at 62 digs out the block above its head at 64. The zombie at 64 digs neither.
		zombieAt(5, 66, 0);
		zombieAt(-5, 62, 0);
		zombieAt(0, 64, 5);
		Block below = block(5, 65, 0, Material.DIRT);
		Block above = block(-5, 64, 0, Material.DIRT);
		Block level = block(0, 63, 5, Material.DIRT);
		Block overLevel = block(0, 66, 5, Material.DIRT);
		moveAndTick(1);
		assertEquals(Material.AIR, below.getType());
		assertEquals(Material.AIR, above.getType());
		assertEquals(Material.DIRT, level.getType());
		assertEquals(Material.DIRT, overLevel.getType());
	}

	@Test
	void creativePlayerStopsDiggingButNotGravel()
	{
		// With a creative player, the dirt beside the zombie stays, but the obsidian at its feet
		// still turns into gravel.
		player.setGameMode(GameMode.CREATIVE);
		zombieAt(5, 64, 0);
		Block side = block(6, 65, 0, Material.DIRT);
		Block feet = block(5, 64, 0, Material.OBSIDIAN);
		moveAndTick(1);
		assertEquals(Material.DIRT, side.getType());
		assertEquals(Material.GRAVEL, feet.getType());
	}

	@Test
	void oneRoundAtATime()
	{
		// Over these four calls the clock reaches 2, 3, 12500 and 12501 ticks. The dirt placed at
		// tick 2 survives the move at tick 2, but the dirt placed at 12500 is broken by the round
		// that the move at 12500 starts.
		zombieAt(5, 64, 0);
		Block side = block(6, 65, 0, Material.AIR);
		moveAndTick(2);
		side.setType(Material.DIRT);
		moveAndTick(1);
		assertEquals(Material.DIRT, side.getType());
		moveAndTick(12497);
		side.setType(Material.DIRT);
		moveAndTick(1);
		assertEquals(Material.AIR, side.getType());
	}

	@Test
	void pluginYmlNamesTheMainClassAndCommands()
	{
		// SnakeYAML loads a mapping as a LinkedHashMap, so the key set keeps the file's order, and
		// the comparison below depends on it.
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		assertEquals(Zombie.class.getName(), description.get("main"));
		assertEquals("[za, fortify]", ((Map<?, ?>) description.get("commands")).keySet().toString());
	}
}
