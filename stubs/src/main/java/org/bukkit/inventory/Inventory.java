// Stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.Player;

public class Inventory {
	final InventoryHolder holder;
	final ItemStack[] items;
	final Location location;
	final List<Player> viewers = new ArrayList<>();

	// Host side: location is the block's for a block's inventory, else null.
	public Inventory(InventoryHolder holder, int size, Location location) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.location = location;
	}

	public InventoryHolder getHolder() { return holder; }
	public Location getLocation() { return location; }
	public List<Player> getViewers() { return viewers; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getType() == Material.AIR ? null : item; }

	// A full inventory is not handled here.
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		for (ItemStack item : add) {
			items[Arrays.asList(items).indexOf(null)] = item;
		}
		return new HashMap<>();
	}
}
