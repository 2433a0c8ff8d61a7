/* Stand-in for the Bukkit API, to build and try the plugin without it. */
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {

	private final Material type;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	/** The stand-in keeps no amount: every item it meets is one of a kind. */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		durability = damage;
		meta = type.name().startsWith("LEATHER_") ? new LeatherMeta() : new Meta();
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	/** A copy: changes to it count only once handed to setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	private static class Meta implements ItemMeta {

		private String name;
		private List<String> lore;

		public String getDisplayName() {
			return name;
		}

		public void setDisplayName(String name) {
			this.name = name;
		}

		public void setLore(List<String> lore) {
			// Keeps the caller's list itself, shared with every clone; Bukkit servers copy the
			// lore list.
			this.lore = lore;
		}

		@Override
		public Meta clone() {
			try {
				return (Meta) super.clone();
			} catch (CloneNotSupportedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static class LeatherMeta extends Meta implements LeatherArmorMeta {

		private Color color = Color.fromRGB(0xA06540);

		public Color getColor() {
			return color;
		}

		public void setColor(Color color) {
			this.color = color;
		}
	}
}
