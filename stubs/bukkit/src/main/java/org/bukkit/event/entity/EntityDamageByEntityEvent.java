// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/** One entity strikes another; a cancelled strike does no damage. */
public class EntityDamageByEntityEvent extends Event {
	private final Entity damager;
	private final Entity entity;
	private final int damage;
	private boolean cancelled;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, int damage) {
		this.damager = damager;
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return entity;
	}

	public int getDamage() {
		return damage;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
