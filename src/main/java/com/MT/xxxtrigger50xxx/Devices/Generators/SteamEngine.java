/*
 * Turns stored steam into grid power once per action. Each run that has at least 5 steam consumes
 * it, adds power scaled by how many grindstones flank the block, and flags the device as
 * producing. While a player within 8 blocks has the smoker open, the result slot is overwritten
 * with a glass item showing stored over maximum steam. Smoke rises from the engine and from each
 * counted grindstone when a player is within 16 blocks, using delayed tasks on the server
 * scheduler.
 */
package com.MT.xxxtrigger50xxx.Devices.Generators;

import com.MT.triggersUtility.TUItems;
import com.MT.triggersUtility.TUMaths;
import com.MT.xxxtrigger50xxx.Devices.Device;
import com.MT.xxxtrigger50xxx.MineItems;
import com.MT.xxxtrigger50xxx.MineMain;
import com.MT.xxxtrigger50xxx.MineUtil;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Smoker;
import org.bukkit.block.data.Directional;

public class SteamEngine extends Device {

	private static final long serialVersionUID = -3929409797254451315L;

	/**
	 * Facing of the smoker, read on the first run that has steam. Because it is transient, it is
	 * null again after deserialization and is read once more then.
	 */
	private transient BlockFace faceDir;

	@Override
	public ArrayList<String> stackDescription() {
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.RED+"- "+5+"\uD83D\uDCA8");
		lore.add("- Convert steam into power.");
		lore.add("- Requires steam piping connection.");
		lore.add("- Placing grindstones on the left and right");
		lore.add("- Will increase power efficiency");
		return lore;
	}

	@Override
	public void updateUI() {

	}

	public SteamEngine(Location loc) {
		super(loc);
		materialType = Material.SMOKER;
		deviceName = "Steam Engine";
		setActionTimer(1);
		setOpenable(true);
		setGridRange(10);
		setStoreForm(false);
		addLiquidType(LiquidType.STEAM, 100);
		setPowerGen(10);

		ArrayList<Integer> slots = new ArrayList<Integer>();
		slots.add(0);
		slots.add(1);
		setClickableSlots(slots);
	}

	@Override
	public void action() {
		if (getGrid() == null) {
			return;
		}

		// Two radii are used: 16 gates the smoke particles, and 8 gates the sound and the
		// inventory display.
		boolean playerNear = TUMaths.isPlayerNearby(getLocation(), 16);
		boolean playerReallyClose = TUMaths.isPlayerNearby(getLocation(), 8);
		Block block = getLocation().getBlock();
		if (playerReallyClose) {
			Smoker smoker = (Smoker) block.getState();
			if (smoker.getInventory().getViewers().size() > 0) {
				ArrayList<String> lore = TUItems.basicLore(MineUtil.colon("Steam", getStoredLiquid(LiquidType.STEAM) + "/"
						+ getMaxLiquid(LiquidType.STEAM)));
				smoker.getInventory().setResult(TUItems.createItem(Material.GLASS, MineItems.goldBold() + "Stored Steam", lore));
			}
		}

		// Cleared first so the flag stays false on any run that lacks 5 steam.
		setProducingPower(false);
		if (getStoredLiquid(LiquidType.STEAM) >= 5) {
			removeLiquid(LiquidType.STEAM, 5);
			if (faceDir == null) {
				Smoker smoker = (Smoker) block.getState();
				Directional directionalData = (Directional) smoker.getBlockData();
				faceDir = directionalData.getFacing();
			}

			// Base efficiency. Each grindstone on the sides rotated 90 and 270 degrees from the
			// facing adds .33. With a power generation of 10, no grindstones gives (int)(10 * .34)
			// = 3 and one grindstone gives (int)(10 * .67) = 6, because the cast drops the
			// fraction.
			double eff = .34;
			steamSmoke(block.getLocation(), playerNear);
			if (playerReallyClose) {
				block.getWorld().playSound(block.getLocation(), Sound.BLOCK_SMOKER_SMOKE, 1, 1);
			}
			if (	block.getRelative(TUMaths.rotateBlockFace(faceDir, 90)).getType().equals(Material.GRINDSTONE)) {
				eff += .33;
				steamSmoke(block.getRelative(TUMaths.rotateBlockFace(faceDir, 90)).getLocation(), playerNear);
			}
			if (	block.getRelative(TUMaths.rotateBlockFace(faceDir, 270)).getType().equals(Material.GRINDSTONE)) {
				eff += .33;
				steamSmoke(block.getRelative(TUMaths.rotateBlockFace(faceDir, 270)).getLocation(), playerNear);
			}

			getGrid().addPower(this, (int) (getPowerGen() * eff));
			setProducingPower(true);
		}
	}

	/**
	 * Changes the Location it is given, so callers pass a fresh one from getLocation().
	 */
	private void steamSmoke(Location loc, boolean nearby) {
		if (!nearby) {
			return;
		}
		// Moves to the top centre of the block before the rising steps.
		loc.add(.5, 1, .5);
		// Three tasks run at 0, 10 and 20 ticks, and each raises the same shared location by .33
		// before spawning, so the puffs climb one after another. A puff is skipped where the block
		// at that height is solid.
		for (int i = 0; i < 3; i++) {
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(MineMain.getPlugin(), new Runnable() {
				@Override
				public void run() {
					loc.add(0, .33, 0);
					if (!loc.getBlock().getType().isSolid()) {
						loc.getWorld().spawnParticle(Particle.CAMPFIRE_COSY_SMOKE, loc, 1, 0, 0, 0, .00000000001);
					}
				}
			}, 10 * i);
		}
	}

}
