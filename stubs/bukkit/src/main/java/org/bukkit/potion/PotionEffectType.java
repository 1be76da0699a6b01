// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW, CONFUSION, WATER_BREATHING, INCREASE_DAMAGE
}
