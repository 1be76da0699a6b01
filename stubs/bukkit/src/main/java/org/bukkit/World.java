// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit;

/** A world by name; what happens in it is printed as one line each. */
public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void strikeLightning(Location location) {
		print("lightning", location);
	}

	public void playEffect(Location location, Effect effect, int data) {
		print("effect " + effect, location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound " + sound, location);
	}

	private void print(String what, Location location) {
		System.out.println("(" + name + ") " + what + " at " + location);
	}
}
