/* Stand-in for the Bukkit API, to build and try the plugin without it. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final InventoryView view;
	private final Inventory clicked;
	private final ItemStack current;
	private boolean cancelled;

	/** Raw slots count on from the top inventory into the player's own. */
	public InventoryClickEvent(InventoryView view, int rawSlot) {
		this.view = view;
		int size = view.getTopInventory().getSize();
		clicked = rawSlot < size ? view.getTopInventory() : view.getBottomInventory();
		// Read once here, so later changes to the slot don't show in getCurrentItem; Bukkit reads
		// the view's slot each call.
		current = clicked.getItem(rawSlot < size ? rawSlot : rawSlot - size);
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
