/*
 * Runs the compiled Colorpicker plugin end to end through StandInServer. Each test gets a fresh
 * server that loads the plugin from target/classes. The test then feeds the server lines a player
 * would type and checks what it printed. The type helper clears the captured output first, so each
 * result holds only what those lines printed, and count tallies a substring in that result. Op
 * status set by "op" lasts for the rest of the test, across type calls, until "deop".
 */
package nl.talrerel.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

/**
 * Runs the plugin as the stand-in server loads it from target/classes, typing what a player types.
 */
public class ColorpickerTest {

	/**
	 * Collects everything the server prints, including the registration and enable lines that load
	 * writes before any type call.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void load() throws Exception {
		server = new StandInServer(new PrintStream(output, true, "UTF-8"));
		// Loading enables the plugin, so its listeners are registered before any test line is
		// handled.
		server.load(new File("target/classes"));
	}

	private String type(String... lines) throws Exception {
		// Without this reset, each result would also hold the lines of earlier calls, including
		// the enable lines.
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString("UTF-8");
	}

	private static int count(String text, String part) {
		// Limit -1 keeps trailing empty pieces, so a match at the very end still counts:
		// count("aWOOL", "WOOL") splits into "a" and "" and gives 1, where the default split would
		// drop the "" and give 0.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void enableRegistersTheThreeClickHandlers() throws Exception {
		// No type call has reset output yet, so it holds just what load printed.
		assertEquals("Registered 3 event handlers\nEnabled Colorpicker 1.0\n", output.toString("UTF-8"));
	}

	@Test
	public void commandOpensTheColorMenuOnlyWithThePermission() throws Exception {
		// Without op, hasPermission is false and the command prints only this line; the "op" in
		// the next call lets the menu open.
		assertEquals("/colorpicker\n", type("/colorpicker"));
		assertEquals("Opened §8Color Menu\n  11: WOOL:1 §6Random Color\n  13: WOOL:3 §6Color History\n  15: WOOL:4 §6Manual Color\n",
				type("op", "/colorpicker"));
	}

	@Test
	public void randomColorGivesALeatherSetOfOneColorOnlyWithThePermission() throws Exception {
		String clicked = type("op", "/colorpicker", "click 11");
		assertTrue(clicked.endsWith("Closed §8Color Menu\n§eYou received a leather set with a random color!\n"));
		String inventory = type("inventory");
		// No wool reached the player's inventory, so the click on slot 11 was cancelled rather
		// than taking the menu item.
		assertEquals(0, count(inventory, "WOOL"));
		Matcher leather = Pattern.compile("LEATHER_\\w+:0 color (\\w+)").matcher(inventory);
		Set<String> colors = new HashSet<>();
		int pieces = 0;
		for (; leather.find(); pieces++) {
			colors.add(leather.group(1));
		}
		assertEquals(4, pieces);
		assertEquals(1, colors.size());
		// a06540 is the colour leather meta starts with, so this checks that the set was dyed.
		assertFalse(colors.contains("a06540"));

		// /colorpicker still runs as op and opens the menu; deop comes next, so the click has no
		// permission and must add nothing, leaving the first set's four pieces.
		type("/colorpicker", "deop", "click 11");
		inventory = type("inventory");
		assertEquals(4, count(inventory, "LEATHER"));
		assertEquals(0, count(inventory, "WOOL"));
	}

	@Test
	public void manualColorOpensTheManualMenuOfSixteenWools() throws Exception {
		String opened = type("op", "/colorpicker", "click 15");
		// Cut at the manual menu's heading so the three wools of the main menu printed before it
		// aren't counted.
		String menu = opened.substring(opened.indexOf("Opened §8Manual Color"));
		assertEquals(16, count(menu, ": WOOL:"));
		assertEquals(0, count(type("inventory"), "WOOL"));
	}

	@Test
	public void aWoolInTheManualMenuGivesALeatherSetOfItsColor() throws Exception {
		String clicked = type("op", "/colorpicker", "click 15", "click 1");
		assertTrue(clicked.endsWith("Closed §8Manual Color\n§eYou received your colored leather armor set!\n"));
		// A pick closes the menu, so the menu is reopened through /colorpicker and slot 15 before
		// each further wool click.
		type("/colorpicker", "click 15", "click 21", "/colorpicker", "click 15", "click 23");
		String inventory = type("inventory");
		assertEquals(0, count(inventory, "WOOL"));
		assertEquals(4, count(inventory, "color ff0000"));
		assertEquals(4, count(inventory, "color ffffff"));
		assertEquals(4, count(inventory, "color 000000"));
	}

	@Test
	public void historyStaysInTheMenuAndClicksInAnotherInventoryAreLeftAlone() throws Exception {
		type("op", "/colorpicker", "click 13");
		// This chest is not a plugin menu; its Opened lines go into output, but the next type call
		// clears them.
		Inventory chest = Bukkit.createInventory(null, 9, "Chest");
		chest.setItem(0, new ItemStack(Material.WOOL, 1, (short) 1));
		server.player.openInventory(chest);
		type("click 0");
		// The chest click isn't cancelled, so the server moves the wool into the player's
		// inventory; that this is the only item also shows the earlier history click gave nothing.
		assertEquals("  0: WOOL:1\n", type("inventory"));
	}
}
