/* Stand-in for the Bukkit API, to build and try the plugin without it. */
package org.bukkit.inventory.meta;

import org.bukkit.Color;

/** Undyed leather has the colour a06540. */
public interface LeatherArmorMeta extends ItemMeta {

	Color getColor();

	void setColor(Color color);
}
