// Stand-in.
package org.bukkit.block;

public class BlastFurnace extends Furnace {
	BlastFurnace(Block block) { super(block); }
}
