// Stand-in.
package org.bukkit.entity;

import java.util.Arrays;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

// Host side: place, breakBlock, rightClick and click fire the event, then the server does its part unless cancelled.
public class Player extends CommandSender {
	final Location location;
	final Inventory inventory = new Inventory(null, 36, null);
	Inventory open = inventory;

	public Player(Location location) {
		this.location = location;
		location.getWorld().getPlayers().add(this);
	}

	/**
	 * Returns the stored Location itself, unlike Bukkit, which gives a fresh copy, so add() on it
	 * moves the player.
	 */
	public Location getLocation() { return location; }
	public Inventory getInventory() { return inventory; }

	public void openInventory(Inventory inv) {
		open.getViewers().remove(this);
		(open = inv).getViewers().add(this);
	}

	public boolean performCommand(String line) {
		String[] words = line.split(" ");
		for (JavaPlugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				if (!plugin.onCommand(this, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
					sendMessage(command.getUsage().replace("<command>", words[0]));
				}
				return true;
			}
		}
		return false;
	}

	public void place(ItemStack item, Block block) throws Exception {
		Material before = block.getType();
		block.setType(item.getType());
		if (!call(new BlockPlaceEvent(block, item, this))) {
			block.setType(before);
		}
	}

	public void breakBlock(Block block) throws Exception {
		BlockBreakEvent event = new BlockBreakEvent(block);
		if (call(event)) {
			if (event.isDropItems()) {
				block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(block.getType()));
			}
			block.setType(Material.AIR);
		}
	}

	public void rightClick(Block block) throws Exception {
		if (call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, block)) && block.getState() instanceof Furnace f) {
			openInventory(f.getInventory());
		}
	}

	// Whether the click went through.
	public boolean click(Inventory clicked, int slot) throws Exception {
		return call(new InventoryClickEvent(clicked, slot));
	}

	static boolean call(Event event) throws Exception {
		Bukkit.getServer().getPluginManager().callEvent(event);
		return !event.isCancelled();
	}
}
