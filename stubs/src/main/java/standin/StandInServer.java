/*
 * Stand-in for a Minecraft server running one Bukkit plugin, to try it without a game: one player,
 * not op at first, types lines on standard input (/<command> [args], click <slot>, inventory, op,
 * deop) and sees what the game would show as printed lines. Slots past the open menu's end are the
 * player's own. End of input stops it.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {

	public final StandInPlayer player = new StandInPlayer();
	private final PrintStream out;
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private Map<String, Map<String, Object>> commands;
	private JavaPlugin plugin;

	public StandInServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Takes the plugin's jar or classes folder. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.handle(line.trim());
		}
	}

	/** Reads plugin.yml from the path, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File path) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream yml = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(yml);
		}
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = Class.forName((String) description.get("main"), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}

	public void handle(String line) throws Exception {
		String[] words = line.split(" ");
		if (line.startsWith("/")) {
			String label = words[0].substring(1);
			// Only the command's own name is looked up; Bukkit also matches plugin.yml aliases and
			// checks the command's permission before onCommand.
			Map<String, Object> command = commands.get(label.toLowerCase());
			if (command == null) {
				out.println("Unknown command: /" + label);
			} else if (!plugin.onCommand(player, new Command(), label, Arrays.copyOfRange(words, 1, words.length))) {
				out.println(String.valueOf(command.get("usage")).replace("<command>", label));
			}
		} else if (words[0].equals("click") && words.length == 2) {
			click(Integer.parseInt(words[1]));
		} else if (line.equals("inventory")) {
			print(player.inventory);
		} else if (line.equals("op") || line.equals("deop")) {
			player.op = line.equals("op");
		} else {
			out.println("Type /<command> [args], click <slot>, inventory, op or deop");
		}
	}

	/** Where no handler cancels a click in the open menu, the player takes the item, as in the game. */
	private void click(int slot) throws Exception {
		if (player.view == null) {
			out.println("No inventory is open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(player.view, slot);
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
		if (!event.isCancelled() && event.getCurrentItem() != null && event.getClickedInventory() == event.getInventory()) {
			// The item goes into the player's inventory here; in the game a click picks it up onto
			// the cursor.
			event.getInventory().setItem(slot, null);
			player.inventory.addItem(event.getCurrentItem());
		}
	}

	private void print(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				String text = "  " + slot + ": " + item.getType() + ":" + item.getDurability();
				if (meta.getDisplayName() != null) {
					text += " " + meta.getDisplayName();
				}
				if (meta instanceof LeatherArmorMeta) {
					text += String.format(" color %06x", ((LeatherArmorMeta) meta).getColor().asRGB());
				}
				out.println(text);
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are seen here; Bukkit also registers non-public @EventHandler
		// methods the listener's class declares.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.put(method, listener);
			}
		}
		out.println("Registered " + handlers.size() + " event handlers");
	}

	public class StandInPlayer implements Player {

		private final PlayerInventory inventory = new StandInInventory(36, "Inventory");
		private InventoryView view;
		private boolean op;

		public boolean hasPermission(String name) {
			// Every name gets the op flag here, while Bukkit checks the named permission, which a
			// non-op can hold.
			return op;
		}

		public void sendMessage(String message) {
			out.println(message);
		}

		public PlayerInventory getInventory() {
			return inventory;
		}

		public InventoryView openInventory(Inventory inventory) {
			view = new InventoryView(this, inventory);
			out.println("Opened " + inventory.getTitle());
			print(inventory);
			return view;
		}

		public void closeInventory() {
			// No InventoryCloseEvent reaches listeners here, though the game's server fires one on
			// close.
			if (view != null) {
				out.println("Closed " + view.getTopInventory().getTitle());
				view = null;
			}
		}

		/** Nothing to do: the stand-in has no game client to send the inventory to. */
		public void updateInventory() {
		}
	}
}
