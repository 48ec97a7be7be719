// Stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Properties;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.*;

public abstract class JavaPlugin {
	Properties yml;
	File dataFolder;

	// Host side: plugin.yml, read as key: value lines.
	public final void init(Properties yml, File dataFolder) {
		this.yml = yml;
		this.dataFolder = dataFolder;
	}

	/**
	 * Checks a top-level key, not Bukkit's commands section; every command shares the top-level
	 * usage.
	 */
	public Command getCommand(String name) { return yml.containsKey(name) ? new Command(yml.getProperty("usage")) : null; }
	public String getName() { return yml.getProperty("name"); }
	public File getDataFolder() { return dataFolder; }
	public Server getServer() { return Bukkit.getServer(); }
	public Logger getLogger() { return Logger.getLogger(getName()); }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
