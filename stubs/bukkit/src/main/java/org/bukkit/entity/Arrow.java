// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.entity;

public class Arrow extends Entity {
	private final Entity shooter;

	/** An arrow shot by the given entity, or by none when it is null. */
	public Arrow(Entity shooter) {
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
