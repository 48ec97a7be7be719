// Stand-in.
package org.bukkit.command;

public class Command {
	final String usage;
	/**
	 * Bukkit takes the command name here, but this stub stores the usage itself.
	 */
	public Command(String usage) { this.usage = usage; }
	public String getUsage() { return usage; }
}
