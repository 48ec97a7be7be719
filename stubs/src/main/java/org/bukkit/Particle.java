// Stand-in.
package org.bukkit;

public enum Particle { CAMPFIRE_COSY_SMOKE }
