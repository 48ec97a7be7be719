// Stand-in.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String key) {
	/**
	 * Bukkit rejects keys with invalid characters by throwing, but no key is checked here.
	 */
	public NamespacedKey(JavaPlugin plugin, String key) { this(plugin.getName().toLowerCase() + ":" + key.toLowerCase()); }
}
