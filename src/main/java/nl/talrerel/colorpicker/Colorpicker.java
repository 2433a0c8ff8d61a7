/*
 * Runs a Bukkit plugin that shows a chest-style menu on the colorpicker command and hands the
 * clicking player a full set of dyed leather armor. The command opens the color menu; three click
 * listeners then check whether the clicked inventory is one of the two shared menu objects and
 * branch on the clicked wool's data value: 1 gives a random color, 4 opens the manual menu, and
 * any wool in the manual menu picks that color. Both menus are single Inventory objects held in
 * fields, shared by every player and refilled each time they are opened. Listener registration in
 * onEnable must happen before any click handling works.
 */
package nl.talrerel.colorpicker;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Colorpicker extends JavaPlugin implements Listener {

	/**
	 * One 27-slot (three rows of nine) inventory with no holder, built once at construction; the
	 * click handlers identify it by comparing against this exact object.
	 */
	public Inventory colorpickermenu = Bukkit.createInventory(null, 27, "§8Color Menu");
	/**
	 * Second shared 27-slot inventory, matched by object comparison in setManualColor just as the
	 * color menu is in the other two handlers.
	 */
	public Inventory manualcolormenu = Bukkit.createInventory(null, 27, "§8Manual Color");


	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
	}

	/**
	 * Rebuilds the three entries on every call and writes them into the shared menu before opening
	 * it, so every viewer sees the same contents.
	 */
	public void openColorMenu(Player player) {

		// Data value 1 is what randomColor checks for, so changing it here also requires changing
		// that handler.
		ItemStack random = new ItemStack(Material.WOOL, 1, (short)1);
		ItemStack history = new ItemStack(Material.WOOL, 1, (short)3);
		// Data value 4 is what activateManualMenu checks for, so the two values must stay in step.
		ItemStack manual = new ItemStack(Material.WOOL, 1, (short)4);

		ItemMeta randommeta = random.getItemMeta();
		ItemMeta historymeta = history.getItemMeta();
		ItemMeta manualmeta = manual.getItemMeta();

		randommeta.setDisplayName("§6Random Color");
		historymeta.setDisplayName("§6Color History");
		manualmeta.setDisplayName("§6Manual Color");

		randommeta.setLore(Arrays.asList("§eGet a leather set with a random suprise color!"));
		historymeta.setLore(Arrays.asList("§eGet the history of your colored leather sets!"));
		manualmeta.setLore(Arrays.asList("§eGet a leather set with the color of your choice!"));

		// Edits to an ItemMeta only take effect once the meta is set back on its stack.
		random.setItemMeta(randommeta);
		history.setItemMeta(historymeta);
		manual.setItemMeta(manualmeta);

		// Slots 11, 13 and 15 sit in the middle row (slots 9 to 17), leaving a gap between the
		// three entries.
		colorpickermenu.setItem(11, random);
		colorpickermenu.setItem(13, history);
		colorpickermenu.setItem(15, manual);

		// The same Inventory object is opened for each player, so any change made to it shows for
		// everyone viewing it.
		player.openInventory(colorpickermenu);

	}

	/**
	 * Places all sixteen wool data values 0 to 15, then opens the shared manual menu. Slot order
	 * does not follow data value (red, value 14, goes in slot 1), which is fine because
	 * setManualColor reads the clicked item's data value and ignores the slot.
	 */
	public void openManualMenu(Player player) {

		ItemStack white = new ItemStack(Material.WOOL,1,(short)0);
		ItemStack orange = new ItemStack(Material.WOOL,1,(short)1);
		ItemStack magenta = new ItemStack(Material.WOOL,1,(short)2);
		ItemStack aqua = new ItemStack(Material.WOOL,1,(short)3);
		ItemStack yellow = new ItemStack(Material.WOOL,1,(short)4);
		ItemStack lime = new ItemStack(Material.WOOL,1,(short)5);
		ItemStack pink = new ItemStack(Material.WOOL,1,(short)6);
		ItemStack gray = new ItemStack(Material.WOOL,1,(short)7);
		ItemStack silver = new ItemStack(Material.WOOL,1,(short)8);
		ItemStack cyan = new ItemStack(Material.WOOL,1,(short)9);
		ItemStack purple = new ItemStack(Material.WOOL,1,(short)10);
		ItemStack blue = new ItemStack(Material.WOOL,1,(short)11);
		ItemStack brown = new ItemStack(Material.WOOL,1,(short)12);
		ItemStack green = new ItemStack(Material.WOOL,1,(short)13);
		ItemStack red = new ItemStack(Material.WOOL,1,(short)14);
		ItemStack black = new ItemStack(Material.WOOL,1,(short)15);

		// Slots 1 to 7 are the top row, 10 to 16 the middle row, and 21 and 23 sit in the bottom
		// row on either side of slot 22.
		manualcolormenu.setItem(1, red);
		manualcolormenu.setItem(2, orange);
		manualcolormenu.setItem(3, magenta);
		manualcolormenu.setItem(4, aqua);
		manualcolormenu.setItem(5, yellow);
		manualcolormenu.setItem(6, lime);
		manualcolormenu.setItem(7, pink);
		manualcolormenu.setItem(10, gray);
		manualcolormenu.setItem(11, silver);
		manualcolormenu.setItem(12, cyan);
		manualcolormenu.setItem(13, purple);
		manualcolormenu.setItem(14, blue);
		manualcolormenu.setItem(15, brown);
		manualcolormenu.setItem(16, green);
		manualcolormenu.setItem(21, white);
		manualcolormenu.setItem(23, black);

		player.openInventory(manualcolormenu);

	}

	@EventHandler
	public void activateManualMenu(InventoryClickEvent event) {
		// Both menus are single shared instances, so this reference test catches clicks in every
		// player's open color menu and ignores all other inventories.
		if (colorpickermenu.equals(event.getClickedInventory())) {
			// Cancelling keeps the entry from being picked up or moved; this runs for any click in
			// the color menu, including empty slots.
			event.setCancelled(true);
			// the wool with data value 4 in the color menu is the "Manual Color" entry
			if (event.getCurrentItem() != null && event.getCurrentItem().getType() == Material.WOOL && event.getCurrentItem().getDurability() == 4) {
				// The cast assumes the clicker is a Player, since only players can open
				// inventories here.
				openManualMenu((Player) event.getWhoClicked());
			}
		}
	}

	/**
	 * Bukkit calls this for commands this plugin declares, passing the label the sender actually
	 * typed as alias.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args)
	{
		// Only the "colorpicker" alias is handled, and only for players with colorpicker.use.
		// Returning false lets Bukkit show the command's usage message.
		if(alias.equalsIgnoreCase("colorpicker") && sender instanceof Player && sender.hasPermission("colorpicker.use"))
		{
			// The instanceof check above is what makes this cast succeed.
			openColorMenu((Player) sender);
			return true;
		}
		return false;
	}

	@EventHandler
	public void setManualColor(InventoryClickEvent event) {
		// This handler and the other two all receive every click; each one first filters on the
		// clicked inventory object, so their order does not matter.
		if (manualcolormenu.equals(event.getClickedInventory())) {
			if (event.getCurrentItem() != null && event.getCurrentItem().getType() == Material.WOOL) {

				// Four new leather pieces are built on every matching click, so each click gives a
				// separate set.
				ItemStack colorhelmt = new ItemStack(Material.LEATHER_HELMET);
				ItemStack colorchest = new ItemStack(Material.LEATHER_CHESTPLATE);
				ItemStack colorleggs = new ItemStack(Material.LEATHER_LEGGINGS);
				ItemStack colorboots = new ItemStack(Material.LEATHER_BOOTS);

				// getItemMeta on leather armor returns a LeatherArmorMeta, which is what makes
				// this cast and setColor possible.
				LeatherArmorMeta colorhelmtmeta = (LeatherArmorMeta) colorhelmt.getItemMeta();
				LeatherArmorMeta colorchestmeta = (LeatherArmorMeta) colorchest.getItemMeta();
				LeatherArmorMeta colorleggsmeta = (LeatherArmorMeta) colorleggs.getItemMeta();
				LeatherArmorMeta colorbootsmeta = (LeatherArmorMeta) colorboots.getItemMeta();

				// the clicked wool's data value picks the armor color
				switch (event.getCurrentItem().getDurability()) {
					case 0:
						colorhelmtmeta.setColor(Color.WHITE);
						colorchestmeta.setColor(Color.WHITE);
						colorleggsmeta.setColor(Color.WHITE);
						colorbootsmeta.setColor(Color.WHITE);
						break;
					case 1:
						colorhelmtmeta.setColor(Color.ORANGE);
						colorchestmeta.setColor(Color.ORANGE);
						colorleggsmeta.setColor(Color.ORANGE);
						colorbootsmeta.setColor(Color.ORANGE);
					break;
					case 2:
						colorhelmtmeta.setColor(Color.FUCHSIA);
						colorchestmeta.setColor(Color.FUCHSIA);
						colorleggsmeta.setColor(Color.FUCHSIA);
						colorbootsmeta.setColor(Color.FUCHSIA);
						break;
					case 3:
						colorhelmtmeta.setColor(Color.AQUA);
						colorchestmeta.setColor(Color.AQUA);
						colorleggsmeta.setColor(Color.AQUA);
						colorbootsmeta.setColor(Color.AQUA);
						break;
					case 4:
						colorhelmtmeta.setColor(Color.YELLOW);
						colorchestmeta.setColor(Color.YELLOW);
						colorleggsmeta.setColor(Color.YELLOW);
						colorbootsmeta.setColor(Color.YELLOW);
						break;
					case 5:
						colorhelmtmeta.setColor(Color.LIME);
						colorchestmeta.setColor(Color.LIME);
						colorleggsmeta.setColor(Color.LIME);
						colorbootsmeta.setColor(Color.LIME);
						break;
					case 6:
						colorhelmtmeta.setColor(Color.FUCHSIA);
						colorchestmeta.setColor(Color.FUCHSIA);
						colorleggsmeta.setColor(Color.FUCHSIA);
						colorbootsmeta.setColor(Color.FUCHSIA);
						break;
					case 7:
						colorhelmtmeta.setColor(Color.GRAY);
						colorchestmeta.setColor(Color.GRAY);
						colorleggsmeta.setColor(Color.GRAY);
						colorbootsmeta.setColor(Color.GRAY);
						break;
					case 8:
						colorhelmtmeta.setColor(Color.SILVER);
						colorchestmeta.setColor(Color.SILVER);
						colorleggsmeta.setColor(Color.SILVER);
						colorbootsmeta.setColor(Color.SILVER);
						break;
					case 9:
						colorhelmtmeta.setColor(Color.TEAL);
						colorchestmeta.setColor(Color.TEAL);
						colorleggsmeta.setColor(Color.TEAL);
						colorbootsmeta.setColor(Color.TEAL);
						break;
					case 10:
						colorhelmtmeta.setColor(Color.PURPLE);
						colorchestmeta.setColor(Color.PURPLE);
						colorleggsmeta.setColor(Color.PURPLE);
						colorbootsmeta.setColor(Color.PURPLE);
						break;
					case 11:
						colorhelmtmeta.setColor(Color.BLUE);
						colorchestmeta.setColor(Color.BLUE);
						colorleggsmeta.setColor(Color.BLUE);
						colorbootsmeta.setColor(Color.BLUE);
						break;
					case 12:
						colorhelmtmeta.setColor(Color.OLIVE);
						colorchestmeta.setColor(Color.OLIVE);
						colorleggsmeta.setColor(Color.OLIVE);
						colorbootsmeta.setColor(Color.OLIVE);
						break;
					case 13:
						colorhelmtmeta.setColor(Color.GREEN);
						colorchestmeta.setColor(Color.GREEN);
						colorleggsmeta.setColor(Color.GREEN);
						colorbootsmeta.setColor(Color.GREEN);
						break;
					case 14:
						colorhelmtmeta.setColor(Color.RED);
						colorchestmeta.setColor(Color.RED);
						colorleggsmeta.setColor(Color.RED);
						colorbootsmeta.setColor(Color.RED);
						break;
					case 15:
						colorhelmtmeta.setColor(Color.BLACK);
						colorchestmeta.setColor(Color.BLACK);
						colorleggsmeta.setColor(Color.BLACK);
						colorbootsmeta.setColor(Color.BLACK);
						break;

				}

				// The colors only stick once each meta is put back on its stack, which must happen
				// before the items are added.
				colorhelmt.setItemMeta(colorhelmtmeta);
				colorchest.setItemMeta(colorchestmeta);
				colorleggs.setItemMeta(colorleggsmeta);
				colorboots.setItemMeta(colorbootsmeta);

				// addItem returns whatever did not fit; that return value is not used, so a piece
				// with no free slot is not handed out.
				event.getWhoClicked().getInventory().addItem(colorhelmt);
				event.getWhoClicked().getInventory().addItem(colorchest);
				event.getWhoClicked().getInventory().addItem(colorleggs);
				event.getWhoClicked().getInventory().addItem(colorboots);

				// The event is still cancelled after the menu closes, because Bukkit applies the
				// cancel flag only after all handlers return.
				event.getWhoClicked().closeInventory();
				event.setCancelled(true);
				event.getWhoClicked().sendMessage(ChatColor.YELLOW + "You received your colored leather armor set!");
			}
		}

	}

	@EventHandler
	public void randomColor(InventoryClickEvent event) {
		if (colorpickermenu.equals(event.getClickedInventory())) {
			// Data value 1 is the Random Color entry placed in slot 11 by openColorMenu.
			if (event.getCurrentItem() != null && event.getCurrentItem().getType() == Material.WOOL && event.getCurrentItem().getDurability() == 1) {
				// The permission is checked again at click time; a player without it only gets the
				// click cancelled by activateManualMenu.
				if(event.getWhoClicked().hasPermission("colorpicker.use")) {

					// Durability 0 is a new, undamaged piece.
					ItemStack leatherhelmet = new ItemStack(Material.LEATHER_HELMET, 1, (short)0);
					ItemStack leatherchestplate = new ItemStack(Material.LEATHER_CHESTPLATE, 1, (short)0);
					ItemStack leatherleggings = new ItemStack(Material.LEATHER_LEGGINGS, 1, (short)0);
					ItemStack leatherboots = new ItemStack(Material.LEATHER_BOOTS, 1, (short)0);


					LeatherArmorMeta leatherhelmetmeta = (LeatherArmorMeta) leatherhelmet.getItemMeta();
					LeatherArmorMeta leatherchestplatemeta = (LeatherArmorMeta) leatherchestplate.getItemMeta();
					LeatherArmorMeta leatherleggingsmeta = (LeatherArmorMeta) leatherleggings.getItemMeta();
					LeatherArmorMeta leatherbootsmeta = (LeatherArmorMeta) leatherboots.getItemMeta();


					// ThreadLocalRandom here comes from Netty, not java.util.concurrent;
					// nextInt(17) yields 0 to 16, one value per case, so each of the 17 colors has
					// a 1 in 17 chance. For example, a draw of 7 gives MAROON on all four pieces.
					switch (ThreadLocalRandom.current().nextInt(17)) {
						case 0:
							leatherhelmetmeta.setColor(Color.AQUA);
							leatherchestplatemeta.setColor(Color.AQUA);
							leatherleggingsmeta.setColor(Color.AQUA);
							leatherbootsmeta.setColor(Color.AQUA);
							break;
						case 1:
							leatherhelmetmeta.setColor(Color.BLACK);
							leatherchestplatemeta.setColor(Color.BLACK);
							leatherleggingsmeta.setColor(Color.BLACK);
							leatherbootsmeta.setColor(Color.BLACK);
							break;
						case 2:
							leatherhelmetmeta.setColor(Color.BLUE);
							leatherchestplatemeta.setColor(Color.BLUE);
							leatherleggingsmeta.setColor(Color.BLUE);
							leatherbootsmeta.setColor(Color.BLUE);
							break;
						case 3:
							leatherhelmetmeta.setColor(Color.FUCHSIA);
							leatherchestplatemeta.setColor(Color.FUCHSIA);
							leatherleggingsmeta.setColor(Color.FUCHSIA);
							leatherbootsmeta.setColor(Color.FUCHSIA);
							break;
						case 4:
							leatherhelmetmeta.setColor(Color.GRAY);
							leatherchestplatemeta.setColor(Color.GRAY);
							leatherleggingsmeta.setColor(Color.GRAY);
							leatherbootsmeta.setColor(Color.GRAY);
							break;
						case 5:
							leatherhelmetmeta.setColor(Color.GREEN);
							leatherchestplatemeta.setColor(Color.GREEN);
							leatherleggingsmeta.setColor(Color.GREEN);
							leatherbootsmeta.setColor(Color.GREEN);
							break;
						case 6:
							leatherhelmetmeta.setColor(Color.LIME);
							leatherchestplatemeta.setColor(Color.LIME);
							leatherleggingsmeta.setColor(Color.LIME);
							leatherbootsmeta.setColor(Color.LIME);
							break;
						case 7:
							leatherhelmetmeta.setColor(Color.MAROON);
							leatherchestplatemeta.setColor(Color.MAROON);
							leatherleggingsmeta.setColor(Color.MAROON);
							leatherbootsmeta.setColor(Color.MAROON);
							break;
						case 8:
							leatherhelmetmeta.setColor(Color.NAVY);
							leatherchestplatemeta.setColor(Color.NAVY);
							leatherleggingsmeta.setColor(Color.NAVY);
							leatherbootsmeta.setColor(Color.NAVY);
							break;
						case 9:
							leatherhelmetmeta.setColor(Color.OLIVE);
							leatherchestplatemeta.setColor(Color.OLIVE);
							leatherleggingsmeta.setColor(Color.OLIVE);
							leatherbootsmeta.setColor(Color.OLIVE);
							break;
						case 10:
							leatherhelmetmeta.setColor(Color.ORANGE);
							leatherchestplatemeta.setColor(Color.ORANGE);
							leatherleggingsmeta.setColor(Color.ORANGE);
							leatherbootsmeta.setColor(Color.ORANGE);
							break;
						case 11:
							leatherhelmetmeta.setColor(Color.PURPLE);
							leatherchestplatemeta.setColor(Color.PURPLE);
							leatherleggingsmeta.setColor(Color.PURPLE);
							leatherbootsmeta.setColor(Color.PURPLE);
							break;
						case 12:
							leatherhelmetmeta.setColor(Color.RED);
							leatherchestplatemeta.setColor(Color.RED);
							leatherleggingsmeta.setColor(Color.RED);
							leatherbootsmeta.setColor(Color.RED);
							break;
						case 13:
							leatherhelmetmeta.setColor(Color.SILVER);
							leatherchestplatemeta.setColor(Color.SILVER);
							leatherleggingsmeta.setColor(Color.SILVER);
							leatherbootsmeta.setColor(Color.SILVER);
							break;
						case 14:
							leatherhelmetmeta.setColor(Color.TEAL);
							leatherchestplatemeta.setColor(Color.TEAL);
							leatherleggingsmeta.setColor(Color.TEAL);
							leatherbootsmeta.setColor(Color.TEAL);
							break;
						case 15:
							leatherhelmetmeta.setColor(Color.WHITE);
							leatherchestplatemeta.setColor(Color.WHITE);
							leatherleggingsmeta.setColor(Color.WHITE);
							leatherbootsmeta.setColor(Color.WHITE);
							break;
						case 16:
							leatherhelmetmeta.setColor(Color.YELLOW);
							leatherchestplatemeta.setColor(Color.YELLOW);
							leatherleggingsmeta.setColor(Color.YELLOW);
							leatherbootsmeta.setColor(Color.YELLOW);
							break;

					}


					// As in setManualColor, each meta must go back on its stack before the item is
					// added, or the color is lost.
					leatherhelmet.setItemMeta(leatherhelmetmeta);
					leatherchestplate.setItemMeta(leatherchestplatemeta);
					leatherleggings.setItemMeta(leatherleggingsmeta);
					leatherboots.setItemMeta(leatherbootsmeta);

					// Items that do not fit are dropped from the returned leftover map and never
					// handed out.
					event.getWhoClicked().getInventory().addItem(leatherhelmet);
					event.getWhoClicked().getInventory().addItem(leatherchestplate);
					event.getWhoClicked().getInventory().addItem(leatherleggings);
					event.getWhoClicked().getInventory().addItem(leatherboots);
					((Player) event.getWhoClicked()).updateInventory();
					event.getWhoClicked().closeInventory();
					// The message uses a section-sign color prefix directly, while setManualColor
					// builds its message with ChatColor.
					event.getWhoClicked().sendMessage("§eYou received a leather set with a random color!");
					// Setting cancel after closeInventory still works, since the flag is only read
					// once every handler for this event has run.
					event.setCancelled(true);
				}
			}
		}
	}

}
