// Stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	final World world;
	double x, y, z;
	public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Block getBlock() { return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }
	public Chunk getChunk() { return getBlock().getChunk(); }
	/**
	 * There is no check that both are in one world, unlike Bukkit, which throws then.
	 */
	public double distance(Location o) { return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z)); }
	public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }
}
