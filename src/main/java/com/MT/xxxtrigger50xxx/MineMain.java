/*
 * Plugin entry point tying devices to the server. onEnable loads the saved device list into grids,
 * registers the event handlers and ticks every device once a second; onDisable saves the list and
 * clears it. The device command hands out a device's item. Placing that item builds and registers
 * the device named after the item's gold-bold prefix, and breaking the block unregisters it and
 * drops the item. Right-clicks and inventory clicks are held to what each device allows.
 */
package com.MT.xxxtrigger50xxx;

import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Grid;
import com.MT.xxxtrigger50xxx.Devices.Generators.SteamEngine;
import com.MT.xxxtrigger50xxx.Devices.Liquids.*;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.OilRefinery;

import java.io.*;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class MineMain extends JavaPlugin implements Listener {

	private static MineMain plugin;

	public static MineMain getPlugin() {
		return plugin;
	}

	public static Device createDevice(String name, Location loc) {
		// Unknown names give null, which the command turns into its usage text and the place
		// handler ignores.
		switch (name) {
		case "Pump":
			return new Pump(loc);
		case "Boiler":
			return new Boiler(loc);
		case "Steam Engine":
			return new SteamEngine(loc);
		case "Oil Refinery":
			return new OilRefinery(loc);
		}
		return null;
	}

	@Override
	public void onEnable() {
		plugin = this;
		File file = new File(getDataFolder(), "devices.dat");
		if (file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				// Each device goes through addDevice, since its transient grid has to be rebuilt;
				// a read failure only logs a warning.
				for (Object device : (ArrayList<?>) in.readObject()) {
					addDevice((Device) device);
				}
			} catch (IOException | ClassNotFoundException e) {
				getLogger().warning("Devices not loaded: " + e);
			}
		}
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getScheduler().scheduleSyncRepeatingTask(this, () -> Device.getDevices().forEach(Device::tick), 20, 20);
	}

	@Override
	public void onDisable() {
		getDataFolder().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getDataFolder(), "devices.dat")))) {
			out.writeObject(Device.getDevices());
		} catch (IOException e) {
			getLogger().warning("Devices not saved: " + e);
		}
		Device.getDevices().clear();
	}

	private void addDevice(Device device) {
		Device.getDevices().add(device);
		Grid.join(device);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Arguments are joined with spaces, so "device Steam Engine" asks for "Steam Engine"; the
		// device built here only supplies its item and is never registered.
		Device device = sender instanceof Player ? createDevice(String.join(" ", args), ((Player) sender).getLocation()) : null;
		if (device == null) {
			return false;
		}
		((Player) sender).getInventory().addItem(device.getItem());
		return true;
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent event) {
		ItemMeta meta = event.getItemInHand().getItemMeta();
		if (!meta.hasDisplayName() || !meta.getDisplayName().startsWith(MineItems.goldBold())) {
			return;
		}
		Block block = event.getBlockPlaced();
		Device device = createDevice(meta.getDisplayName().substring(MineItems.goldBold().length()), block.getLocation());
		if (device == null) {
			return;
		}
		addDevice(device);
		if (device instanceof Pump && LiquidUtil.determineOil(block)) {
			event.getPlayer().sendMessage(ChatColor.GREEN + "Oil found!");
		}
	}

	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		Device device = Device.getDevice(event.getBlock().getLocation());
		if (device == null) {
			return;
		}
		// Taken off the list before leave, whose rejoin pass walks this list: the broken device's
		// grid is still the old one, so that grid and its power would otherwise be merged in
		// again.
		Device.getDevices().remove(device);
		Grid.leave(device);
		// The plain block drop gives way to the named device item, so it can be placed again as
		// the same device; stored liquid is not kept.
		event.setDropItems(false);
		event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), device.getItem());
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Device device = event.getAction() == Action.RIGHT_CLICK_BLOCK ? Device.getDevice(event.getClickedBlock().getLocation()) : null;
		if (device == null) {
			return;
		}
		// Not openable: the block's own screen is blocked. With a UI: the device screen is
		// refreshed and opened instead. Otherwise the event goes through and the block opens its
		// own screen.
		if (!device.isOpenable()) {
			event.setCancelled(true);
		} else if (device.usesUI()) {
			event.setCancelled(true);
			device.updateUI();
			event.getPlayer().openInventory(device.getInventory());
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		Inventory inv = event.getClickedInventory();
		// Device screens hold their device; block inventories such as a furnace's are matched by
		// location; an inventory with neither gives null.
		Device device = inv == null ? null : inv.getHolder() instanceof Device ? (Device) inv.getHolder()
				: inv.getLocation() == null ? null : Device.getDevice(inv.getLocation());
		if (device != null && !device.isClickable(event.getSlot())) {
			event.setCancelled(true);
		}
	}

}
