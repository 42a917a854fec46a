/*
 * Turns zombies near players into block breakers during a night that is held at a fixed time.
 * onEnable registers the class as its own listener, which is what lets move receive
 * PlayerMoveEvent at all. Each move event pulls the world clock back into a short window. If no
 * round is running, it starts one by scheduling a reset of the enabled flag plus hundreds of
 * delayed break and gravel tasks. onCommand separately serves the za info screen and the fortify
 * item swap for players.
 */
package me.piano.Zombie;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Zombie extends JavaPlugin implements Listener {
	/**
	 * Writes to the shared server logger named "Minecraft", so messages carry their own bracketed
	 * prefix to stand out.
	 */
	private static final Logger log = Logger.getLogger("Minecraft");
	
	public void onEnable()
	{
		// Without this registration the move handler is never called and no round ever starts.
		this.getServer().getPluginManager().registerEvents(this, this);
		log.info("[ZombiesEvolved] Successfully loaded v1.0.");
	}
	
	public void onDisable()
	{
		log.info("[ZombiesEvolved] has been disabled.");
	}
	
	// True while a round of zombie tasks is scheduled
	boolean enabled = false;
	
	/**
	 * Both commands are matched on the label the sender typed, not on cmd.getName(); a label that
	 * matches neither branch falls through silently.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// These commands need a player; any other sender is told so
		if (!(sender instanceof Player))
		{
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		if (commandLabel.equalsIgnoreCase("za"))
		{
			player.sendMessage(ChatColor.GOLD + "----ZombiesEvolved Plugin Info----");
			player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "Author: blockbuilder");
			player.sendMessage(ChatColor.GREEN + "Version: 0.1");
			player.sendMessage(ChatColor.YELLOW + "Commands:");
			player.sendMessage(ChatColor.GOLD + "/za: This screen.");
			player.sendMessage(ChatColor.GOLD + "/fortify: Changes cobblestone in your hand into stone bricks. FIGHT THE HORDE!");
			player.sendMessage(ChatColor.YELLOW + "Other Info:");
			player.sendMessage(ChatColor.GOLD + "This plugin makes Zombies break and place blocks. You cannot escape the zombies' wrath!");
			player.sendMessage(ChatColor.GOLD + "ONLY Bedrock, Obsidian, and stone bricks can stop those wretched zombies!");
			player.sendMessage(ChatColor.GOLD + "WARNING: You may feel as though this is like Vech's Super Hostile series :O");
			player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Support blockbuilder by trying his map at: http://maps.example/zombies");
		}
		if (commandLabel.equalsIgnoreCase("fortify"))
		{	
			// Only the item type is checked, so a stack of any size is converted as a whole.
			if (player.getItemInHand().getType() == Material.COBBLESTONE)
			{
				player.sendMessage(ChatColor.GOLD + "This fortified cobblestone should hold off those wretched zombies!");
				// Block id 98 is stone bricks
				player.getItemInHand().setType(Material.getMaterial(98));
			}
			
			else
			{
				player.sendMessage(ChatColor.RED + "You must hold cobblestone to do this!");
			}
		}
		// Returning true for every player means Bukkit never prints the command's usage text, even
		// for an unmatched label.
		return true;
	}
	
	/**
	 * Runs on every player movement, so both the time clamp and the round check fire very often.
	 */
	@EventHandler
	public void move(PlayerMoveEvent event) {
		
		// Keep the world locked in a short night window
		if (event.getPlayer().getWorld().getTime() <= 14000
				|| (event.getPlayer().getWorld().getTime() >= 15000))
			event.getPlayer().getWorld().setTime(14001);
		
		// The flag makes sure only one round is scheduled at a time, no matter how many move
		// events arrive.
		if (enabled == false)
		{
			enabled = true;
			// Clears the flag after 12500 ticks, which lets the next move event start a new round.
			this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				public void run() {
					enabled = false;
				}
				
			}, 12500L);
			
			// Schedule zombie block breaking and gravel placing over the round
			for (int delay = 0; delay <= 12500; delay += 25)
			{
			// The loop runs for delays 0, 25, … 12500, which is 501 iterations. Each iteration
			// schedules one breaking run at delay and one gravel run at delay * 2. Gravel runs
			// therefore reach 25000 ticks and can overlap the next round's tasks.
			this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				public void run() {
			          // A zombie near two players is handled once for each player, so it can break
			          // two blocks in one run.
			          for (Player p: Bukkit.getOnlinePlayers()) { 

						// Only players who can be hurt by zombies trigger breaking. The gravel
						// task below has no such check.
						if (p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.ADVENTURE)
						{
							// The search box is 16 blocks each way horizontally and 5 vertically
							// around the player, not around the zombie.
							for (Entity e : p.getNearbyEntities(16.0,5.0,16.0))
							{
								if (e.getType() == EntityType.ZOMBIE)
								{		
									
										// The candidates are tried in order: head level at +x, +z,
										// -x, -z, then foot level in the same order. The first
										// block that is not air, block id 98, obsidian or bedrock
										// is removed, so each zombie breaks at most one block per
										// run.
										Location l1 = e.getLocation().add(1,1,0);
										if (
												l1.getBlock().getType() != Material.AIR 
												&& l1.getBlock().getType() != null 
												&& l1.getBlock().getType() != Material.getMaterial(98)
												&& l1.getBlock().getType() != Material.OBSIDIAN
												&& l1.getBlock().getType() != Material.BEDROCK
												)
											{
												l1.getBlock().setType(Material.AIR);
											}
										else
										{	
											Location l2 = e.getLocation().add(0,1,1);
											if (
													l2.getBlock().getType() != Material.AIR 
													&& l2.getBlock().getType() != null 
													&& l2.getBlock().getType() != Material.getMaterial(98)
													&& l2.getBlock().getType() != Material.OBSIDIAN
													&& l2.getBlock().getType() != Material.BEDROCK
													)
												{
													l2.getBlock().setType(Material.AIR);
												}	
											else
											{	
												Location l3 = e.getLocation().add(-1,1,0);
												if (
														l3.getBlock().getType() != Material.AIR 
														&& l3.getBlock().getType() != null 
														&& l3.getBlock().getType() != Material.getMaterial(98)
														&& l3.getBlock().getType() != Material.OBSIDIAN
														&& l3.getBlock().getType() != Material.BEDROCK
														)
													{
														l3.getBlock().setType(Material.AIR);
													}
												else
												{	
													Location l4 = e.getLocation().add(0,1,-1);
													if (
															l4.getBlock().getType() != Material.AIR 
															&& l4.getBlock().getType() != null 
															&& l4.getBlock().getType() != Material.getMaterial(98)
															&& l4.getBlock().getType() != Material.OBSIDIAN
															&& l4.getBlock().getType() != Material.BEDROCK
															)
														{
														l4.getBlock().setType(Material.AIR);
														}				
													else
													{	
														Location l5 = e.getLocation().add(1,0,0);
														if (
																l5.getBlock().getType() != Material.AIR 
																&& l5.getBlock().getType() != null 
																&& l5.getBlock().getType() != Material.getMaterial(98)
																&& l5.getBlock().getType() != Material.OBSIDIAN
																&& l5.getBlock().getType() != Material.BEDROCK
																)
															{
																l5.getBlock().setType(Material.AIR);
															}
														else
														{	
															Location l6 = e.getLocation().add(0,0,1);
															if (
																	l6.getBlock().getType() != Material.AIR 
																	&& l6.getBlock().getType() != null 
																	&& l6.getBlock().getType() != Material.getMaterial(98)
																	&& l6.getBlock().getType() != Material.OBSIDIAN
																	&& l6.getBlock().getType() != Material.BEDROCK
																	)
																{
																	l6.getBlock().setType(Material.AIR);
																}
															else
															{	
																Location l7 = e.getLocation().add(-1,0,0);
																if (
																		l7.getBlock().getType() != Material.AIR 
																		&& l7.getBlock().getType() != null 
																		&& l7.getBlock().getType() != Material.getMaterial(98)
																		&& l7.getBlock().getType() != Material.OBSIDIAN
																		&& l7.getBlock().getType() != Material.BEDROCK
																		)
																	{
																		l7.getBlock().setType(Material.AIR);
																	}
																else
																{	
																	Location l8 = e.getLocation().add(0,0,-1);
																	if (
																			l8.getBlock().getType() != Material.AIR 
																			&& l8.getBlock().getType() != null 
																			&& l8.getBlock().getType() != Material.getMaterial(98)
																			&& l8.getBlock().getType() != Material.OBSIDIAN
																			&& l8.getBlock().getType() != Material.BEDROCK
																			)
																		
																		{
																			l8.getBlock().setType(Material.AIR);
																		}
																	else
																	{
																		// When no side block qualifies, the zombie digs
																		// toward the player's height. If the zombie stands
																		// at block Y 70 and the player at 68, the block
																		// below it at Y 69 is broken, under the same
																		// protected list.
																		if (e.getLocation().getBlockY() > p.getLocation().getBlockY())
																		{
																			Location l9 = e.getLocation().add(0,-1,0);
																			if (
																					l9.getBlock().getType() != Material.AIR 
																					&& l9.getBlock().getType() != null 
																					&& l9.getBlock().getType() != Material.getMaterial(98)
																					&& l9.getBlock().getType() != Material.OBSIDIAN
																					&& l9.getBlock().getType() != Material.BEDROCK
																					)
																				{
																					l9.getBlock().setType(Material.AIR);
																				}
																		}
																		
																		else
																		{	
																				// If the zombie is lower, the block two above its
																				// feet is broken instead. At equal block Y nothing
																				// further happens.
																				if (e.getLocation().getBlockY() < p.getLocation().getBlockY())
																				{
																					Location l10 = e.getLocation().add(0,2,0);
																					if (
																							l10.getBlock().getType() != Material.AIR 
																							&& l10.getBlock().getType() != null 
																							&& l10.getBlock().getType() != Material.getMaterial(98)
																							&& l10.getBlock().getType() != Material.OBSIDIAN
																							&& l10.getBlock().getType() != Material.BEDROCK
																							)
																						{
																							l10.getBlock().setType(Material.AIR);
																						}
																				}
																		}
																	}
																}
															}
														}												
													}
												}
											}									
										}
									}
								}
							}
						}
			          }
				
			}, delay);
			// Runs for every online player whatever their game mode, at twice the breaking delay,
			// so gravel comes every 50 ticks.
			this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				public void run() {
			          for (Player p: Bukkit.getOnlinePlayers()) { 
							for (Entity e : p.getNearbyEntities(16.0,5.0,16.0))
								{
									if (e.getType() == EntityType.ZOMBIE)
									{	
										// Overwrites the block at the zombie's feet with gravel
										// without the protected-material check that the breaking
										// task uses.
										e.getLocation().getBlock().setType(Material.GRAVEL);
									}
								}
				}
				}
				
			}, delay * 2);
			}
		}
	}
}
