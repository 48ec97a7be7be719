// Stand-in.
package org.bukkit.inventory;

import org.bukkit.Location;

// Slots: 0 smelting, 1 fuel, 2 result.
public class FurnaceInventory extends Inventory {
	/**
	 * Has no holder, so getHolder gives null, unlike Bukkit's furnace.
	 */
	public FurnaceInventory(Location location) { super(null, 3, location); }
	public ItemStack getFuel() { return getItem(1); }
	public void setFuel(ItemStack stack) { setItem(1, stack); }
	public void setResult(ItemStack stack) { setItem(2, stack); }
}
