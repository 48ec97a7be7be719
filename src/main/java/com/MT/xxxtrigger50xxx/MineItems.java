/*
 * Gives the gold and bold color codes that prefix every device item name.
 */
package com.MT.xxxtrigger50xxx;

import org.bukkit.ChatColor;

public class MineItems {

	public static String goldBold() {
		return ChatColor.GOLD + "" + ChatColor.BOLD;
	}

}
