// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** An item's display name, lore and enchantment. */
public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private boolean enchanted;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	/** The name, or an empty text for an item without one. */
	public String getDisplayName() {
		return hasDisplayName() ? displayName : "";
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lines) {
		lore = lines == null ? null : new ArrayList<String>(lines);
	}

	public boolean hasEnchants() {
		return enchanted;
	}

	public void setEnchanted(boolean enchant) {
		enchanted = enchant;
	}

	public boolean isEmpty() {
		return !hasDisplayName() && !hasLore() && !enchanted;
	}

	public ItemMeta copy() {
		ItemMeta copy = new ItemMeta();
		copy.setDisplayName(displayName);
		copy.setLore(lore);
		copy.enchanted = enchanted;
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName)
				&& Objects.equals(lore, meta.lore) && enchanted == meta.enchanted;
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, enchanted);
	}
}
