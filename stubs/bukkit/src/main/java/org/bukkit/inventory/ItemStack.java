// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** A number of items of one type, with their wear and their meta. */
public class ItemStack {
	private final Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** A copy of the meta, to change and give back with setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.copy();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null || itemMeta.isEmpty() ? null : itemMeta.copy();
		return true;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** The same item, whatever the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && durability == other.durability
				&& getItemMeta().equals(other.getItemMeta());
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack stack && isSimilar(stack) && amount == stack.amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability);
	}
}
