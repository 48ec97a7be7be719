// Stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
	final String name;
	final HashMap<String, Block> blocks = new HashMap<>();
	final HashMap<String, Chunk> chunks = new HashMap<>();
	final List<Player> players = new ArrayList<>();
	public final List<ItemStack> drops = new ArrayList<>(); // host side

	public World(String name) {
		this.name = name;
		Bukkit.getServer().getWorlds().add(this);
	}

	public String getName() { return name; }
	public List<Player> getPlayers() { return players; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z)); }
	public Chunk getChunkAt(int x, int z) { return chunks.computeIfAbsent(x + "," + z, k -> new Chunk()); }
	/**
	 * Drops are only recorded here, and sounds and particles only printed, unlike Bukkit, which
	 * spawns the item and plays them in the world.
	 */
	public void dropItemNaturally(Location loc, ItemStack item) { drops.add(item); }
	public void playSound(Location loc, Sound sound, float volume, float pitch) { System.out.println(sound); }
	public void spawnParticle(Particle p, Location loc, int count, double x, double y, double z, double extra) { System.out.println(p); }

	void tick() {
		for (Block block : blocks.values()) {
			if (block.getState() instanceof Furnace f && f.getBurnTime() > 0) {
				f.setBurnTime((short) (f.getBurnTime() - 1));
			}
		}
	}
}
