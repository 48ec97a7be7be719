// Stand-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	final ArrayList<Task> tasks = new ArrayList<>();
	long tick;

	record Task(Runnable run, long[] next, long period) {}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable run, long delay) { return scheduleSyncRepeatingTask(plugin, run, delay, 0); }
	/**
	 * Cancels all tasks, unlike Bukkit, which cancels only this plugin's.
	 */
	public void cancelTasks(JavaPlugin plugin) { tasks.clear(); }

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
		tasks.add(new Task(run, new long[] { tick + Math.max(1, delay) }, period));
		return tasks.size();
	}

	// Host side: runs the tasks that are due.
	public void tick() {
		tick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next[0] == tick) {
				task.run.run();
				task.next[0] += task.period;
				if (task.period == 0) {
					tasks.remove(task);
				}
			}
		}
	}
}
