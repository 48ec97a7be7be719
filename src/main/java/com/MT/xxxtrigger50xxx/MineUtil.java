/*
 * Formats a lore line as a gray label, a colon and a white value.
 */
package com.MT.xxxtrigger50xxx;

import org.bukkit.ChatColor;

public class MineUtil {

	public static String colon(String label, String value) {
		return ChatColor.GRAY + label + ": " + ChatColor.WHITE + value;
	}

}
