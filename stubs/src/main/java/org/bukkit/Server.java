/* Stand-in for the Bukkit API, to build and try the plugin without it. */
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();
}
