/*
 * Builds named item stacks: basicLore wraps one lore line in a new list, and createItem sets a
 * display name and, when lore is not null, the lore on the stack's meta before storing the meta
 * back.
 */
package com.MT.triggersUtility;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TUItems {

	public static ArrayList<String> basicLore(String line) {
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(line);
		return lore;
	}

	public static ItemStack createItem(Material material, String name, List<String> lore) {
		ItemStack stack = new ItemStack(material);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(name);
		if (lore != null) {
			meta.setLore(lore);
		}
		stack.setItemMeta(meta);
		return stack;
	}

}
