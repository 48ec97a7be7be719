// Stand-in.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	final ArrayList<JavaPlugin> plugins = new ArrayList<>();
	final ArrayList<Listener> listeners = new ArrayList<>();

	// Host side: makes the main: class of plugin.yml.
	public JavaPlugin loadPlugin(File dataFolder) throws Exception {
		Properties yml = new Properties();
		yml.load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
		plugin.init(yml, dataFolder);
		return plugin;
	}

	public JavaPlugin[] getPlugins() { return plugins.toArray(new JavaPlugin[0]); }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public void enablePlugin(JavaPlugin plugin) {
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		plugins.remove(plugin);
		// Drops every plugin's listeners, unlike Bukkit, which unregisters only this plugin's.
		listeners.clear();
		Bukkit.getServer().getScheduler().cancelTasks(plugin);
	}

	public void callEvent(Event event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Only public methods match here, and without priority order, unlike Bukkit.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
