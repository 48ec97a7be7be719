/*
 * A device that only holds oil: the constructor gives it a furnace item, a 100-unit oil tank and
 * storeForm off, while its action and screen refresh do nothing, so its oil stays until something
 * outside removes it.
 */
package com.MT.xxxtrigger50xxx.Devices.Manufactoring;

import com.MT.xxxtrigger50xxx.Devices.Device;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;

public class OilRefinery extends Device {

	private static final long serialVersionUID = 1L;

	@Override
	public ArrayList<String> stackDescription() {
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("- Stores up to 100 oil piped in from pumps.");
		return lore;
	}

	@Override
	public void updateUI() {

	}

	public OilRefinery(Location loc) {
		super(loc);
		materialType = Material.FURNACE;
		deviceName = "Oil Refinery";
		setStoreForm(false);
		addLiquidType(LiquidType.OIL, 100);
	}

	@Override
	public void action() {

	}

	public LiquidType getInputLiquid() {
		return LiquidType.OIL;
	}

}
