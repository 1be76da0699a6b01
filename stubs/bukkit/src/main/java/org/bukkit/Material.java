// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit;

/** The item types that the plugins and the README's example name. */
public enum Material {
	AIR, IRON_HOE, NETHER_STAR, DIAMOND_SWORD
}
