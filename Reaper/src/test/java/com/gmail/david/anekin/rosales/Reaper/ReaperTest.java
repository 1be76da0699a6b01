/*
 * Tests Reaper's commands and the Death Scythe on a server loaded with the plugin. start() sends
 * System.out into a buffer, which restore() undoes. It then overwrites the config.yml the plugin
 * wrote on load with a spot at 7, 70, -3 in a new "nether" world, and runs "reaper reload" so
 * later hits use that spot. scythe() makes a Death Scythe with the bypass permission and pulls it
 * from the inventory. When its holder has reaper.tool.use, a hit with it sends the victim to the
 * spot.
 */
package com.gmail.david.anekin.rosales.Reaper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reaper's commands and Death Scythe, with the plugin loaded by the stand-in server from its plugin.yml. */
class ReaperTest {
	/**
	 * The config text the plugin writes on a first enable and on reset; tests compare it as exact
	 * text.
	 */
	private static final String DEFAULTS = "ReapWorld: world\nReapX: 0\nReapY: 64\nReapZ: 0\n";
	@TempDir
	File folder;
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private Path config;
	private Player alice;
	private Player bob;

	@BeforeEach
	void start() throws Exception {
		// Autoflush makes each log line reach the buffer at once, so the enable and disable test
		// can read it.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		server = new Server(folder);
		server.getPluginManager().loadPlugin(getClass().getClassLoader());
		config = folder.toPath().resolve("plugins/Reaper/config.yml");
		server.createWorld("nether");
		// Overwrites the defaults written on load; the reload below makes the plugin use this
		// spot.
		Files.writeString(config, "ReapWorld: nether\nReapX: 7\nReapY: 70\nReapZ: -3\n");
		alice = server.join("alice");
		bob = server.join("bob");
		server.dispatchCommand(alice, "reaper", "reload");
		alice.getMessages().clear();
	}

	@AfterEach
	void restore() {
		System.setOut(console);
	}

	private static String said(Player player) {
		return String.join("\n", player.getMessages()).replaceAll("\u00a7.", "");
	}

	private ItemStack scythe() {
		alice.addPermission("reaper.tool.bypass");
		server.dispatchCommand(alice, "reap");
		// The scythe is the only item, so removing slot 0 leaves the inventory empty.
		return alice.getInventory().getContents().remove(0);
	}

	private static String where(Player player) {
		// Gives text such as "nether 7.0 70.0 -3.0": the world name, then the location's
		// coordinates.
		return player.getWorld().getName() + " " + player.getLocation();
	}

	@Test
	void enableLogsRegistersTheListenerAndWritesTheDefaults() throws Exception {
		// A server in its own subfolder has no config yet, so loading writes DEFAULTS.
		Server fresh = new Server(new File(folder, "fresh"));
		fresh.getPluginManager().loadPlugin(getClass().getClassLoader());
		assertEquals(DEFAULTS, Files.readString(new File(folder, "fresh/plugins/Reaper/config.yml").toPath()));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("[Reaper] Reaper Plugin Has Been Enabled! Have Fun Reaping!"));
		fresh.stop();
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("[Reaper] Reaper Plugin Has Been Disabled! Did You Have Fun Reaping?"));
	}

	@Test
	void reaperAndAnyOtherWordsShowTheVersion() {
		// The bare command, an unknown word, and help with an extra word each show this page; the
		// command name's case does not matter.
		String version = "===== Reaper =====\nReaper Version: 1.0\nDo /Reaper Help For More Reaping Commands!";
		server.dispatchCommand(alice, "reaper");
		server.dispatchCommand(alice, "Reaper", "what");
		server.dispatchCommand(alice, "reaper", "help", "me");
		assertEquals(version + "\n" + version + "\n" + version, said(alice));
	}

	@Test
	void helpListsTheCommands() {
		server.dispatchCommand(alice, "reaper", "help");
		assertEquals(6, alice.getMessages().size());
		assertTrue(said(alice).endsWith("/Reaper Info - Shows All The Reaper Information"));
	}

	@Test
	void infoGivesTheCredit() {
		server.dispatchCommand(alice, "reaper", "info");
		assertTrue(said(alice).endsWith("Reaper was created by jordan_miles"));
	}

	@Test
	void reloadAppliesAChangedSpot() throws Exception {
		alice.addPermission("reaper.tool.use");
		alice.setItemInHand(scythe());
		server.hit(alice, bob, 5);
		assertEquals("nether 7.0 70.0 -3.0", where(bob));
		// The fractional 1.5 is kept, and 80 reads back as 80.0.
		Files.writeString(config, "ReapWorld: world\nReapX: 1.5\nReapY: 80\nReapZ: 2\n");
		server.dispatchCommand(alice, "reaper", "reload");
		assertTrue(said(alice).endsWith("Configuration Has Been Reloaded"));
		server.hit(alice, bob, 5);
		assertEquals("world 1.5 80.0 2.0", where(bob));
	}

	@Test
	void resetPutsTheDefaultsBack() throws Exception {
		server.dispatchCommand(alice, "reaper", "reset");
		assertTrue(said(alice).endsWith("Configuration Has Been Reset"));
		assertEquals(DEFAULTS, Files.readString(config));
		alice.addPermission("reaper.tool.use");
		alice.setItemInHand(scythe());
		// Moving bob into the nether first shows that the reset spot lies in world, wherever he
		// stands.
		bob.teleport(new Location(server.getWorld("nether"), 1, 1, 1));
		server.hit(alice, bob, 5);
		assertEquals("world 0.0 64.0 0.0", where(bob));
	}

	@Test
	void reapWithBypassGivesADeathScythe() {
		ItemStack scythe = scythe();
		ItemMeta meta = scythe.getItemMeta();
		assertEquals(Material.IRON_HOE, scythe.getType());
		assertEquals("Death Scythe", meta.getDisplayName());
		assertEquals(List.of("Reaping on unfortunate souls"), meta.getLore());
		assertEquals(1, scythe.getDurability());
		assertTrue(alice.getInventory().getContents().isEmpty());
	}

	@Test
	void reapTakesAnIronHoeAndANetherStar() {
		server.dispatchCommand(alice, "reap");
		alice.getInventory().addItem(new ItemStack(Material.IRON_HOE));
		// The first reap, with nothing carried, asks for an iron hoe; the second, with only the
		// hoe, asks for a nether star.
		server.dispatchCommand(alice, "reap");
		assertEquals("Reaper: You Need An Iron Hoe!\nReaper: You Need A Nether Star!", said(alice));
		alice.getInventory().addItem(new ItemStack(Material.NETHER_STAR, 2));
		server.dispatchCommand(alice, "reap");
		List<ItemStack> carried = alice.getInventory().getContents();
		// One of the 2 stars is used with the hoe; the leftover star stays in slot 0 and the
		// scythe is added after it.
		assertEquals(2, carried.size());
		assertEquals(new ItemStack(Material.NETHER_STAR), carried.get(0));
		assertEquals("Death Scythe", carried.get(1).getItemMeta().getDisplayName());
	}

	@Test
	void theConsoleGetsThePagesButCannotReap() {
		server.dispatchCommand(server.getConsoleSender(), "reaper", "info");
		server.dispatchCommand(server.getConsoleSender(), "reap");
		// The console gets the header and credit lines of info, but its reap is refused.
		assertEquals("===== Reaper =====\nReaper was created by jordan_miles\nReaper: Only A Player Can Reap!",
				String.join("\n", server.getConsoleSender().getMessages()).replaceAll("\u00a7.", ""));
	}

	@Test
	void aScytheHitReapsTheVictimAndWearsTheScythe() {
		alice.addPermission("reaper.tool.use");
		alice.setItemInHand(scythe());
		assertTrue(server.hit(alice, bob, 5).isCancelled());
		assertEquals("nether 7.0 70.0 -3.0", where(bob));
		// Each reap adds 50 to durability, so 1 becomes 51.
		assertEquals(51, alice.getItemInHand().getDurability());
		assertEquals("Reaper: You Have Successfully Reaped bob", said(alice));
		assertEquals("Reaper: You Have Been Reaped By alice", said(bob));
		assertEquals(20, bob.getHealth());
	}

	@Test
	void aWornScytheReapsOnceMoreAndBreaks() {
		alice.addPermission("reaper.tool.use");
		alice.setItemInHand(scythe());
		for (int reap = 1; reap <= 5; reap++) {
			server.hit(alice, bob, 5);
		}
		// Five reaps give 1 + 5 × 50 = 251.
		assertEquals(251, alice.getItemInHand().getDurability());
		// Bob is brought back so the sixth reap's move is visible.
		bob.teleport(alice.getLocation());
		// The sixth reap still sends bob to the spot; then the hand is empty and a message, ending
		// in a space, says the scythe broke.
		assertTrue(server.hit(alice, bob, 5).isCancelled());
		assertEquals("nether 7.0 70.0 -3.0", where(bob));
		assertEquals(Material.AIR, alice.getItemInHand().getType());
		assertTrue(said(alice).endsWith("Reaper: The Death Scythe Has Broken! "));
	}

	@Test
	void aScytheWithoutThePermissionReapsItsHolder() {
		alice.setItemInHand(scythe());
		assertTrue(server.hit(alice, bob, 5).isCancelled());
		// Without reaper.tool.use, the holder is sent to the spot and loses the scythe, while bob
		// stays where he joined.
		assertEquals("nether 7.0 70.0 -3.0", where(alice));
		assertEquals("world 0.0 64.0 0.0", where(bob));
		assertEquals(Material.AIR, alice.getItemInHand().getType());
		assertEquals("Reaper: You Have Failed At Reaping! As A Result, You Have Been Reaped!", said(alice));
	}

	@Test
	void onlyAnUnenchantedScytheWithLoreReaps() {
		alice.addPermission("reaper.tool.use");
		ItemStack scythe = scythe();
		ItemMeta noLore = scythe.getItemMeta();
		noLore.setLore(null);
		ItemMeta enchanted = scythe.getItemMeta();
		enchanted.setEnchanted(true);
		// Tries a hoe whose meta lacks lore, one that is enchanted, and one with blank meta.
		for (ItemMeta meta : List.of(noLore, enchanted, new ItemMeta())) {
			ItemStack item = new ItemStack(Material.IRON_HOE);
			item.setItemMeta(meta);
			alice.setItemInHand(item);
			server.hit(alice, bob, 5);
		}
		// None of them reaped: three plain 5-point hits take bob from 20 to 5, he is not moved,
		// and no messages are sent.
		assertEquals(5, bob.getHealth());
		assertEquals("world 0.0 64.0 0.0", where(bob));
		assertTrue(alice.getMessages().isEmpty());
	}
}
