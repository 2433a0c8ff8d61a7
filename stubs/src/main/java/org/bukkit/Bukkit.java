/* Stand-in for the Bukkit API, to build and try the plugin without it. */
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import standin.StandInInventory;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		// Owner ignored here; Bukkit keeps it as the inventory's holder.
		return new StandInInventory(size, title);
	}
}
