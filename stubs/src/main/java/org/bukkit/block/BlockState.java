// Stand-in.
package org.bukkit.block;

import org.bukkit.block.data.Directional;

// One live state a block, so update() has nothing to write.
public class BlockState {
	final Block block;
	final Directional data = new Directional();
	BlockState(Block block) { this.block = block; }
	public Directional getBlockData() { return data; }
	public boolean update() { return true; }
}
