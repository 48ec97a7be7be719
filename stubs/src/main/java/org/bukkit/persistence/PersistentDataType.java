// Stand-in.
package org.bukkit.persistence;

public class PersistentDataType<P, C> {
	/**
	 * Unlike Bukkit's, this type carries no byte-to-boolean conversion.
	 */
	public static final PersistentDataType<Byte, Boolean> BOOLEAN = new PersistentDataType<>();
}
