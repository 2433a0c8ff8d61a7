/* Stand-in for the Bukkit API, to build and try the plugin without it. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	/** Each public @EventHandler method of the listener gets every event that its parameter takes. */
	void registerEvents(Listener listener, Plugin plugin);
}
