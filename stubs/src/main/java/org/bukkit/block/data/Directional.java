// Stand-in.
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

// Here every block faces north.
public class Directional {
	public BlockFace getFacing() { return BlockFace.NORTH; }
}
