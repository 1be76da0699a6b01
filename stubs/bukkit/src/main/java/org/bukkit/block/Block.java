// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final Location location;

	/** The block that holds the given point. */
	public Block(Location point) {
		location = new Location(point.getWorld(), Math.floor(point.getX()), Math.floor(point.getY()), Math.floor(point.getZ()));
	}

	public Location getLocation() {
		return location;
	}
}
