// Stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	final List<World> worlds = new ArrayList<>();
	public BukkitScheduler getScheduler() { return scheduler; }
	public PluginManager getPluginManager() { return pluginManager; }
	public List<World> getWorlds() { return worlds; }
	public World getWorld(String name) { return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null); }

	// Host side: runs this many ticks, 20 a second.
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			worlds.forEach(World::tick);
			scheduler.tick();
		}
	}
}
