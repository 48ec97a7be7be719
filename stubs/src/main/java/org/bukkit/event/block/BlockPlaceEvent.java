// Stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event {
	final Block placed;
	final ItemStack item;
	final Player player;
	/**
	 * Takes three arguments, far fewer than Bukkit's constructor needs.
	 */
	public BlockPlaceEvent(Block placed, ItemStack item, Player player) { this.placed = placed; this.item = item; this.player = player; }
	public Block getBlockPlaced() { return placed; }
	public ItemStack getItemInHand() { return item; }
	public Player getPlayer() { return player; }
}
