// Stand-in.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
	final Inventory clicked;
	final int slot;
	/**
	 * Takes the inventory itself, unlike Bukkit, which gets it from a view.
	 */
	public InventoryClickEvent(Inventory clicked, int slot) { this.clicked = clicked; this.slot = slot; }
	public Inventory getClickedInventory() { return clicked; }
	public int getSlot() { return slot; }
}
