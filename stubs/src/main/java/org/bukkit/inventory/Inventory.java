/* Stand-in for the Bukkit API, to build and try the plugin without it. */
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

	int getSize();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	/** Puts each item in the first empty slot; hands back by argument index those that found none. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
