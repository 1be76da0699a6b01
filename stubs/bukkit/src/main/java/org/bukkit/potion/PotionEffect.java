// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.potion;

/** An effect of a type, lasting a number of ticks, at a level that counts from 0. */
public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}
}
