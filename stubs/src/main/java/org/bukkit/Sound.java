// Stand-in.
package org.bukkit;

public enum Sound { ITEM_BOTTLE_FILL, BLOCK_SMOKER_SMOKE }
