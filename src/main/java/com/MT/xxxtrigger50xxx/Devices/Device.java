/*
 * Base of every placed device: each keeps its block as a world name and integer coordinates,
 * liquid tanks by type, power settings, and a transient grid, screen and tick counter. A static
 * list holds the placed devices, and getDevice scans it by position. The plugin's repeating task
 * calls tick, which draws idle power when the grid has enough, runs the subclass's action every
 * actionTimer calls and refreshes the screen while anyone views it. Subclasses set tanks and flags
 * in their constructor and supply the item lore, the screen refresh and the action.
 */
package com.MT.xxxtrigger50xxx.Devices;

import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.MineItems;

import java.io.Serializable;
import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.*;

/**
 * A device on one block, kept by world name and coordinates as a Location is not Serializable.
 */
public abstract class Device implements Serializable, InventoryHolder {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so never serialized with a device; the plugin writes and reads this list itself.
	 */
	private static ArrayList<Device> devices = new ArrayList<Device>();

	public enum LiquidType {
		WATER,
		STEAM,
		OIL;
	}

	private String world;
	private int x, y, z;
	protected Material materialType;
	protected String deviceName;

	private HashMap<LiquidType, Integer> storedLiquid = new HashMap<LiquidType, Integer>();
	private HashMap<LiquidType, Integer> maxLiquid = new HashMap<LiquidType, Integer>();

	private int actionTimer = 1;
	int gridRange;
	private boolean needsPower = true;
	private int idlePower, actionPower, powerGen;
	private boolean openable, useUI, storeForm, producingPower;
	private ArrayList<Integer> clickableSlots = new ArrayList<Integer>();
	private String failReason = "None";

	/**
	 * Transient fields come back as 0 or null after loading: the grid returns only through
	 * Grid.join, and the screen on the first getInventory.
	 */
	private transient int secondsSinceAction;
	transient Grid grid;
	private transient Inventory inventory;

	public Device(Location loc) {
		world = loc.getWorld().getName();
		x = loc.getBlockX();
		y = loc.getBlockY();
		z = loc.getBlockZ();
	}

	public abstract ArrayList<String> stackDescription();

	public abstract void updateUI();

	public abstract void action();

	public void tick() {
		// The grid must already be set, as Grid.join does on registering; when the grid holds less
		// than idlePower nothing is drawn and the tick still goes on.
		if (needsPower && getGrid().hasPower(idlePower)) {
			getGrid().consumePower(this, idlePower);
		}
		// With actionTimer 3 the action runs on calls 3, 6 and 9; at 1 or less it runs on every
		// call.
		if (++secondsSinceAction >= actionTimer) {
			secondsSinceAction = 0;
			action();
		}
		if (inventory != null && inventory.getViewers().size() > 0) {
			updateUI();
		}
	}

	public static ArrayList<Device> getDevices() {
		return devices;
	}

	public static Device getDevice(Location loc) {
		for (Device device : devices) {
			if (device.x == loc.getBlockX() && device.y == loc.getBlockY() && device.z == loc.getBlockZ()
					&& device.world.equals(loc.getWorld().getName())) {
				return device;
			}
		}
		return null;
	}

	public Location getLocation() {
		return new Location(Bukkit.getWorld(world), x, y, z);
	}

	public ItemStack getItem() {
		// The place handler strips this gold-bold prefix to get deviceName back and rebuild the
		// device, so the name must match a createDevice case.
		return TUItems.createItem(materialType, MineItems.goldBold() + deviceName, stackDescription());
	}

	@Override
	public Inventory getInventory() {
		if (inventory == null) {
			// With this device as owner, the click handler can find it through getHolder.
			inventory = Bukkit.createInventory(this, 27, deviceName);
		}
		return inventory;
	}

	public Grid getGrid() {
		return grid;
	}

	public void addLiquidType(LiquidType type, int max) {
		storedLiquid.put(type, 0);
		maxLiquid.put(type, max);
	}

	public boolean acceptsLiquid(LiquidType type) {
		return maxLiquid.containsKey(type);
	}

	public int getStoredLiquid(LiquidType type) {
		return storedLiquid.getOrDefault(type, 0);
	}

	public int getMaxLiquid(LiquidType type) {
		return maxLiquid.getOrDefault(type, 0);
	}

	public void addLiquid(LiquidType type, int amount) {
		// Adds without a cap: with max 100, stored 90 and 20 added, it holds 110; keeping within
		// getMaxLiquid is the caller's job.
		storedLiquid.put(type, getStoredLiquid(type) + amount);
	}

	public void removeLiquid(LiquidType type, int amount) {
		storedLiquid.put(type, Math.max(0, getStoredLiquid(type) - amount));
	}

	public void setActionTimer(int seconds) {
		actionTimer = seconds;
	}

	public void setGridRange(int range) {
		gridRange = range;
	}

	public void setNeedsPower(boolean needsPower) {
		this.needsPower = needsPower;
	}

	public void setIdlePower(int power) {
		idlePower = power;
	}

	public void setActionPower(int power) {
		actionPower = power;
	}

	public int getActionPower() {
		return actionPower;
	}

	public void setPowerGen(int power) {
		powerGen = power;
	}

	public int getPowerGen() {
		return powerGen;
	}

	public void setOpenable(boolean openable) {
		this.openable = openable;
	}

	public boolean isOpenable() {
		return openable;
	}

	public void setUseUI(boolean useUI) {
		this.useUI = useUI;
	}

	public boolean usesUI() {
		return useUI;
	}

	public void setClickableSlots(ArrayList<Integer> slots) {
		clickableSlots = slots;
	}

	public boolean isClickable(int slot) {
		return clickableSlots.contains(slot);
	}

	public void setFailReason(String reason) {
		failReason = reason;
	}

	public String getFailReason() {
		return failReason;
	}

	public void setStoreForm(boolean storeForm) {
		this.storeForm = storeForm;
	}

	public void setProducingPower(boolean producing) {
		producingPower = producing;
	}

}
