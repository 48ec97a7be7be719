// Stand-in.
package org.bukkit.block;

public class Smoker extends Furnace {
	Smoker(Block block) { super(block); }
}
