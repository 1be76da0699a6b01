// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;

/** The stacks a player carries, and the one in hand. */
public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();
	private ItemStack hand;

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			contents.add(item);
		}
	}

	/** Takes each item's amount of its type out of the stacks, as far as there are any. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (Iterator<ItemStack> stacks = contents.iterator(); stacks.hasNext() && left > 0;) {
				ItemStack stack = stacks.next();
				if (stack.getType() == item.getType()) {
					int taken = Math.min(left, stack.getAmount());
					left -= taken;
					stack.setAmount(stack.getAmount() - taken);
					if (stack.getAmount() == 0) {
						stacks.remove();
					}
				}
			}
		}
	}

	/** Whether a stack equal to the given one is carried. */
	public boolean contains(ItemStack item) {
		return contents.contains(item);
	}

	/** Whether the stacks like the given one, whatever their amounts, hold at least that many in all. */
	public boolean containsAtLeast(ItemStack item, int amount) {
		return contents.stream().filter(item::isSimilar).mapToInt(ItemStack::getAmount).sum() >= amount;
	}

	public List<ItemStack> getContents() {
		return contents;
	}

	/** The stack in hand itself, or an AIR stack when the hand is empty. */
	public ItemStack getItemInHand() {
		return hand == null ? new ItemStack(Material.AIR) : hand;
	}

	public void setItemInHand(ItemStack item) {
		hand = item == null || item.getType() == Material.AIR ? null : item;
	}

	public void clear() {
		contents.clear();
		hand = null;
	}
}
