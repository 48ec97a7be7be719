// Stand-in.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), GOLD('6'), GRAY('7'), WHITE('f'), BOLD('l');

	final char code;
	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00A7" + code; }
}
