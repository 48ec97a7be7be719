// Stand-in.
package org.bukkit;

// The ones before STONE are not solid.
public enum Material {
	AIR, WATER, COAL, CHARCOAL, STONE, COAL_BLOCK, GLASS, ORANGE_STAINED_GLASS_PANE, HOPPER, FURNACE,
	BLAST_FURNACE, SMOKER, GRINDSTONE, DIORITE_WALL, ANDESITE_WALL, GRANITE_WALL, POLISHED_DIORITE,
	POLISHED_ANDESITE, POLISHED_GRANITE;

	public boolean isSolid() { return ordinal() > CHARCOAL.ordinal(); }
}
