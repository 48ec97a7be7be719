// Stand-in.
package org.bukkit;

import org.bukkit.inventory.*;

public final class Bukkit {
	static final Server server = new Server();
	public static Server getServer() { return server; }
	public static World getWorld(String name) { return server.getWorld(name); }
	/**
	 * The title is dropped here, unlike Bukkit, which shows it on the screen.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(owner, size, null); }
}
