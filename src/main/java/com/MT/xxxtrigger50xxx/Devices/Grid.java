/*
 * Groups devices into grids that pool power. join starts a new grid for a device and merges in the
 * whole grid of any same-world device within the larger of their two ranges, power included. leave
 * dissolves the device's grid and rejoins the others one by one, so a split grid becomes several.
 */
package com.MT.xxxtrigger50xxx.Devices;

import java.util.ArrayList;

import org.bukkit.Location;

/**
 * Devices that share power: those within the larger of their two grid ranges of each other.
 */
public class Grid {

	private ArrayList<Device> devices = new ArrayList<Device>();
	private int power = 0;

	public static void join(Device device) {
		Grid grid = new Grid();
		grid.add(device);
		Location a = device.getLocation();
		for (Device other : Device.getDevices()) {
			Location b = other.getLocation();
			// Skips devices still waiting to rejoin during leave and those already merged.
			if (other.grid != null && other.grid != grid && a.getWorld() == b.getWorld()
					&& a.distance(b) <= Math.max(device.gridRange, other.gridRange)) {
				grid.power += other.grid.power;
				other.grid.devices.forEach(grid::add);
			}
		}
	}

	public static void leave(Device device) {
		Grid old = device.grid;
		old.devices.remove(device);
		old.devices.forEach(member -> member.grid = null);
		old.devices.forEach(Grid::join);
		if (old.devices.size() > 0) {
			// All the old power goes to the grid of the first remaining member; the other pieces
			// of a split start at 0.
			old.devices.get(0).grid.power += old.power;
		}
	}

	private void add(Device device) {
		devices.add(device);
		device.grid = this;
	}

	public void addPower(Device device, int amount) {
		power += amount;
	}

	public boolean hasPower(int amount) {
		return power >= amount;
	}

	public void consumePower(Device device, int amount) {
		power -= amount;
	}

	public int getPower() {
		return power;
	}

	public int gridSize() {
		return devices.size();
	}

}
