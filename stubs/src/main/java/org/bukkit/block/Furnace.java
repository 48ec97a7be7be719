// Stand-in.
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;

public class Furnace extends BlockState {
	final FurnaceInventory inventory = new FurnaceInventory(block.getLocation());
	short burnTime;
	Furnace(Block block) { super(block); }
	public FurnaceInventory getInventory() { return inventory; }
	public short getBurnTime() { return burnTime; }
	public void setBurnTime(short burnTime) { this.burnTime = burnTime; }
}
