/* Stand-in for the Bukkit API, to build and try the plugin without it. */
package org.bukkit.entity;

public interface Player extends HumanEntity {

	void updateInventory();
}
