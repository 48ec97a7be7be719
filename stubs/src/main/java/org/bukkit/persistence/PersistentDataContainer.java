// Stand-in.
package org.bukkit.persistence;

import java.util.HashMap;
import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
	final HashMap<NamespacedKey, Object> values = new HashMap<>();
	public boolean has(NamespacedKey key) { return values.containsKey(key); }
	/**
	 * Ignores type, unlike Bukkit, which throws when the stored type differs.
	 */
	public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) { return (C) values.get(key); }
	public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, value); }
}
