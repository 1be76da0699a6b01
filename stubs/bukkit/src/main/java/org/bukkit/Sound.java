// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit;

public enum Sound {
	ANVIL_LAND, ENDERMAN_SCREAM
}
