/* Stand-in for the Bukkit API, to build and try the plugin without it. */
package org.bukkit.command;

/**
 * Concrete with no name here; Bukkit's Command is abstract and takes a name.
 */
public class Command {
}
