// Stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	final World world;
	final int x, y, z;
	Material type = Material.AIR;
	BlockState state = new BlockState(this);
	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public Material getType() { return type; }
	/**
	 * Bukkit gives a fresh snapshot per call, but this stub returns one shared live state.
	 */
	public BlockState getState() { return state; }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Chunk getChunk() { return world.getChunkAt(x >> 4, z >> 4); }
	public Block getRelative(BlockFace f) { return world.getBlockAt(x + f.x, y + f.y, z + f.z); }

	public void setType(Material type) {
		this.type = type;
		state = type == Material.BLAST_FURNACE ? new BlastFurnace(this) : type == Material.SMOKER ? new Smoker(this)
				: type == Material.FURNACE ? new Furnace(this) : new BlockState(this);
	}
}
