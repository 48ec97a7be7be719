/*
 * Helpers for nearby-player checks, quarter turns of the four side faces and inclusive random
 * rolls.
 */
package com.MT.triggersUtility;

import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;

public class TUMaths {

	private static final BlockFace[] SIDES = { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST };

	public static boolean isPlayerNearby(Location loc, double range) {
		return loc.getWorld().getPlayers().stream().anyMatch(player -> player.getLocation().distance(loc) <= range);
	}

	/**
	 * Turns a side face clockwise seen from above: NORTH by 90 is EAST.
	 */
	public static BlockFace rotateBlockFace(BlockFace face, int degrees) {
		int side = Arrays.asList(SIDES).indexOf(face);
		// Faces other than the four sides come back unchanged; WEST (3) by 180 gives SIDES[(3 + 2)
		// % 4], EAST.
		return side < 0 ? face : SIDES[(side + degrees / 90) % 4];
	}

	public static int rollRange(int min, int max) {
		// nextInt excludes its bound, hence max + 1: rollRange(1, 3) gives 1, 2 or 3.
		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}

}
