/*
 * Pulls water or oil from beneath the block and hands it to devices on the pipe network above. The
 * chunk's stored oil flag picks oil or water; water needs a water block directly below, and oil
 * needs a solid one. When the grid can supply the action power and a pipe wall sits on top, the
 * pump consumes that power and offers up to 100 units, split evenly among the connected devices
 * that accept the liquid. updateUI shows any fail reason that action sets, in a 27-slot info
 * inventory.
 */
package com.MT.xxxtrigger50xxx.Devices.Liquids;

import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.Devices.Manufactoring.OilRefinery;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineUtil;

import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Pump extends Device {

	private static final long serialVersionUID = -3929401797254451315L;

	@Override
	public ArrayList<String> stackDescription() {
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.GREEN + "+ " + 100 + "\uD83D\uDCA7");
		lore.add("- This pulls liquids & gases from under it.");
		lore.add("- It then outputs it into any connected pipes.");
		lore.add("- If placed in an oil chunk, it will extract oil.");
		lore.add("- So long as it has a solid block under it.");
		return lore;
	}

	@Override
	public void updateUI() {
		ExtractionType type = getExtractionType();

		// Displayed rate. Only missing water below sets it to zero; oil always shows 100.
		int wpt = 100;
		if(type.equals(ExtractionType.WATER)) {
			// Check if the water is directly under it
			if (!getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.WATER)) {
				wpt = 0;
			}
		}
		
		ArrayList<String> lore = TUItems.basicLore(MineUtil.colon("Liquid Per Tick", wpt + ""));
		lore.add(MineUtil.colon("Connected Grid Size", getGrid().gridSize() + ""));
		// The literal None is the no-failure marker that action sets.
		if (!getFailReason().equals("None")) {
			lore.add(ChatColor.RED + "- " + getFailReason());
		}
		if(wpt == 0) {
			lore.add(ChatColor.RED + "- No water beneath device.");
		}
		ItemStack infoStack = TUItems.createItem(Material.HOPPER, MineItems.goldBold() + "Device Info", lore);
		Inventory inv = getInventory();
		inv.setItem(13, infoStack);

		ItemStack gPane = TUItems.createItem(Material.ORANGE_STAINED_GLASS_PANE, " ", null);
		// Fills slots 0 to 26 with panes and leaves the info item in slot 13.
		for (int i = 0; i <= 26; i++) {
			if (i != 13) {
				inv.setItem(i, gPane);
			}
		}
	}

	public Pump(Location loc) {
		super(loc);
		materialType = Material.HOPPER;
		deviceName = "Pump";
		setActionTimer(3);
		setActionPower(3);
		setIdlePower(1);
		setOpenable(true);
		setGridRange(0);
		setUseUI(true);
		setStoreForm(false);
	}

	@Override
	public void action() {
		// When the grid cannot cover the action power, nothing happens, not even a fail reason
		// update.
		if (getGrid().hasPower(getActionPower())) {
			boolean canExtract = false;
			
			ExtractionType type = getExtractionType();
			LiquidType liquidType = LiquidType.WATER;
			if(type.equals(ExtractionType.WATER)) {
				if (getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.WATER)) {
					canExtract = true;
					liquidType = LiquidType.WATER;
				} else {
					setFailReason("No water beneath pump");
				}
			}
			
			if(type.equals(ExtractionType.OIL)) {
				if (getLocation().getBlock().getRelative(BlockFace.DOWN).getType().isSolid()) {
					canExtract = true;
					liquidType = LiquidType.OIL;
				} else {
					setFailReason("Needs solid block under it");
				}
			}
			
			if (canExtract) {
				setFailReason("None");

				// Any of the three pipe wall materials counts. Power is consumed only once this
				// check passes.
				if (LiquidUtil.isPipeBlock(getLocation().getBlock().getRelative(BlockFace.UP))) {
					boolean playerNear = TUMaths.isPlayerNearby(getLocation(), 8);
					getGrid().consumePower(this, getActionPower());

					HashSet<Device> devices = LiquidUtil.getConnectedDevices(getLocation().getBlock(), liquidType);

					if (liquidType.equals(LiquidType.OIL)) {
						// If pulling oil, ensure its a device that takes oil
						for (Device device : new ArrayList<>(devices)) {
							if (device instanceof OilRefinery) {
								OilRefinery or = (OilRefinery) device;
								LiquidType liquid = or.getInputLiquid();
								if (liquid == null) {
									if(!liquidType.equals(LiquidType.OIL)) {
										devices.remove(device);
									}
									continue;
								}
								if (!liquid.equals(liquidType)) {
									devices.remove(device);
								}
							}
						}
					}

					boolean liquidGiven = false;
					if (devices.size() > 0) {
						// Share per device: 3 devices get 33 each, and the leftover unit is not
						// delivered. A device with less room takes only what fills it. The 100 is
						// not drawn from any store, so liquid that is not delivered is simply not
						// produced.
						int baseLiquidEach = 100 / devices.size();
						for (Device device : devices) {
							if (device.getStoredLiquid(liquidType) < device.getMaxLiquid(liquidType)) {
								liquidGiven = true;
								int liquidNeeded = device.getMaxLiquid(liquidType) - device.getStoredLiquid(liquidType);
								if (liquidNeeded > baseLiquidEach) {
									device.addLiquid(liquidType, baseLiquidEach);
								} else {
									device.addLiquid(liquidType, liquidNeeded);
								}
							}
						}
						// The sound plays only if some device actually received liquid.
						if (playerNear && liquidGiven) {
							getLocation().getBlock().getWorld().playSound(getLocation(), Sound.ITEM_BOTTLE_FILL, .5f, .8f);
						}
					}
				} else {
					setFailReason("No connected pipe (Diorite Wall) above");
				}
			}
		}
	}
	
	enum ExtractionType{
		WATER,
		OIL;
	}
	
	private ExtractionType getExtractionType() {
		// Chunks that were never rolled also count as water.
		if(LiquidUtil.hasOil(getLocation().getChunk())) {
			return ExtractionType.OIL;
		}
		return ExtractionType.WATER;
	}

}
