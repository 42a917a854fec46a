// Stand-in for the Bukkit server: its plugin manager and its scheduler, which runs a tick at each call of tick().
package org.bukkit.standin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final World[] worlds;
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private long ticks;
	private int lastTaskId;

	public StandInServer(World... worlds)
	{
		this.worlds = worlds;
	}

	public PluginManager getPluginManager()
	{
		return this;
	}

	public BukkitScheduler getScheduler()
	{
		return this;
	}

	public Player[] getOnlinePlayers()
	{
		List<Player> players = new ArrayList<>();
		for (World world : worlds)
			for (Entity entity : world.getEntities())
				if (entity instanceof Player)
					players.add((Player) entity);
		return players.toArray(new Player[0]);
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		listeners.add(listener);
	}

	public void callEvent(Event event)
	{
		// Only public methods are looked at here. Bukkit also registers handlers that a listener
		// declares privately.
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					try
					{
						method.invoke(listener, event);
					}
					catch (ReflectiveOperationException ex)
					{
						// A handler's exception reaches the caller here. Bukkit logs it and goes
						// on to the other handlers.
						throw new RuntimeException(ex);
					}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		tasks.computeIfAbsent(ticks + Math.max(delay, 1), tick -> new ArrayList<>()).add(task);
		return ++lastTaskId;
	}

	public void tick()
	{
		List<Runnable> due = tasks.remove(++ticks);
		if (due != null)
			for (Runnable task : due)
				task.run();
	}
}
