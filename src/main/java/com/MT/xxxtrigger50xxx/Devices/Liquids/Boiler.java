/*
 * Burns fuel in a blast furnace to make steam and pushes that steam through the connected pipes.
 * On each action while the furnace has burn time, it removes 30 water, adds the generated steam to
 * a store capped at 100, and shares the store among connected devices that accept steam. When burn
 * time reaches zero, it takes one item from the fuel slot, sets a new burn time itself, and then
 * skips that many actions before it checks the fuel again. While anyone views the furnace, the
 * result slot shows the water and steam levels.
 */
package com.MT.xxxtrigger50xxx.Devices.Liquids;

import com.MT.triggersUtility.TUItems;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineUtil;

import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlastFurnace;
import org.bukkit.inventory.ItemStack;

public class Boiler extends Device {

	private static final long serialVersionUID = -3929409797254451315L;

	@Override
	public ArrayList<String> stackDescription() {
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.RED + "- " + 30 + "\uD83D\uDCA7");
		lore.add(ChatColor.GREEN + "+ " + generatedSteam + "\uD83D\uDCA8");
		lore.add("- Burns fuel to create steam.");
		lore.add("- Requires water piping connection.");
		return lore;
	}

	@Override
	public void updateUI() {

	}

	public Boiler(Location loc) {
		super(loc);
		materialType = Material.BLAST_FURNACE;
		deviceName = "Boiler";
		setActionTimer(1);
		setOpenable(true);
		setGridRange(5);
		setStoreForm(false);
		addLiquidType(LiquidType.WATER, 100);

		ArrayList<Integer> slots = new ArrayList<Integer>();
		slots.add(0);
		slots.add(1);
		setClickableSlots(slots);
		setNeedsPower(false);
	}

	/**
	 * Steam added per burning action; the same value is shown in the item lore.
	 */
	private int generatedSteam = 18;

	/**
	 * Actions left before the fuel slot is checked again. Because it is transient, it restarts at
	 * 0 after deserialization.
	 */
	private transient int skipSeconds = 0;
	/**
	 * Steam buffer, kept between 0 and 100 by the cap below and by moveSteam, which only takes out
	 * what it hands over.
	 */
	public int steam = 0;

	@Override
	public void action() {
		if (getGrid() == null) {
			return;
		}
		BlastFurnace furnace = (BlastFurnace) getLocation().getBlock().getState();
		if (furnace.getInventory().getViewers().size() > 0) {
			ArrayList<String> lore = TUItems.basicLore(MineUtil.colon("Stored Water",
					getStoredLiquid(LiquidType.WATER) + "/" + getMaxLiquid(LiquidType.WATER)));
			lore.add(MineUtil.colon("Stored Steam", steam + "/" + 100));
			furnace.getInventory()
					.setResult(TUItems.createItem(Material.GLASS, MineItems.goldBold() + "Stored", lore));
		}

		if (furnace.getBurnTime() > 0) {
			removeLiquid(LiquidType.WATER, 30);
			steam += generatedSteam;
			if (steam > 100) {
				steam = 100;
			}
			if (steam > 0) {
				moveSteam();
			}
		}

		// Placed after the burn block so steam is still produced during the countdown; only
		// refuelling waits.
		if (skipSeconds > 0) {
			skipSeconds--;
			return;
		}

		if (furnace.getBurnTime() == 0) {
			ItemStack fuelStack = furnace.getInventory().getFuel();
			if (fuelStack != null) {
				int amount = fuelStack.getAmount();
				// Burn time in ticks is the table value times 20. Coal gives 80 * 20 = 1600 and a
				// coal block gives 800 * 20 = 16000, which still fits the short cast below.
				int time = burnTime(fuelStack.getType()) * 20;

				furnace.setBurnTime((short) time);
				// Divides back to the table value, e.g. 80 for coal, so that many actions pass
				// before refuelling is considered.
				skipSeconds = time / 20;
				furnace.update();
				// The last item is replaced with air rather than left as a stack of zero.
				if ((amount - 1) > 0) {
					fuelStack.setAmount(amount - 1);
					furnace.getInventory().setFuel(fuelStack);
				} else {
					furnace.getInventory().setFuel(new ItemStack(Material.AIR));
				}
			}
		}

	}

	/**
	 * Any non-null material that is not coal, charcoal or a coal block gets 15.
	 */
	private int burnTime(Material material) {
		if (material != null) {
			if (material.equals(Material.COAL)) {
				return 80;
			} else if (material.equals(Material.CHARCOAL)) {
				return 80;
			} else if (material.equals(Material.COAL_BLOCK)) {
				return 800;
			} else {
				return 15;
			}
		}
		return 0;
	}

	private void moveSteam() {
		HashSet<Device> devices = LiquidUtil.getConnectedDevices(getLocation().getBlock(), LiquidType.STEAM);
		if (devices.size() > 0) {
			// Integer share: 100 steam over 3 devices gives 33 each, and the remainder stays in
			// the buffer. A device with less room than its share gets only what fills it, and the
			// difference also stays in the buffer.
			int baseSteamEach = steam / devices.size();
			for (Device device : devices) {
				if (device.getStoredLiquid(LiquidType.STEAM) < device.getMaxLiquid(LiquidType.STEAM)) {
					int liquidNeeded = device.getMaxLiquid(LiquidType.STEAM) - device.getStoredLiquid(LiquidType.STEAM);
					if (liquidNeeded > baseSteamEach) {
						device.addLiquid(LiquidType.STEAM, baseSteamEach);
						steam -= baseSteamEach;
					} else {
						device.addLiquid(LiquidType.STEAM, liquidNeeded);
						steam -= liquidNeeded;
					}
				}
			}
		}
	}

}
