// Stand-in.
package org.bukkit.block;

import org.bukkit.block.data.Directional;

// One live state a block, so update() has nothing to write.
public class BlockState {
	final Block block;
	BlockState(Block block) { this.block = block; }
	public Directional getBlockData() { return new Directional(); }
	public boolean update() { return true; }
}
