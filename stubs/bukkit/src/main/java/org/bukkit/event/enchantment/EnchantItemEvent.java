// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** A player enchants an item; a cancelled enchantment leaves the item as it was. */
public class EnchantItemEvent extends Event {
	private final Player enchanter;
	private final ItemStack item;
	private boolean cancelled;

	public EnchantItemEvent(Player enchanter, ItemStack item) {
		this.enchanter = enchanter;
		this.item = item;
	}

	public Player getEnchanter() {
		return enchanter;
	}

	public ItemStack getItem() {
		return item;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
