// Stand-in.
package org.bukkit;

import org.bukkit.persistence.PersistentDataContainer;

public class Chunk {
	final PersistentDataContainer data = new PersistentDataContainer();
	public PersistentDataContainer getPersistentDataContainer() { return data; }
}
