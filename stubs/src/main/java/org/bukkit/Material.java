/* Stand-in for the Bukkit API, to build and try the plugin without it. */
package org.bukkit;

public enum Material {
	/**
	 * Five constants only, where Bukkit's Material lists every block and item.
	 */
	WOOL, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
