/*
 * These tests feed raw death messages to the server and check the rewritten text, then check that
 * drops are cleared only after config.yml lists the player's world and the plugin reloads. Each
 * test gets a new server in its own temporary folder, with alice as the one who dies and bob as a
 * possible killer.
 */
package com.gmail.david.anekin.rosales.DeathMsg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The funny death messages and the drops rule of DeathMsg-funny-disabledrops, through DeathMsg as the stand-in server loads it. */
class PlayerListenerTest {
	@TempDir
	File folder;
	private Server server;
	private JavaPlugin plugin;
	private Player alice;
	private Player bob;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		// The loaded plugin is kept so that a later test can find its data folder and write
		// config.yml there.
		plugin = server.getPluginManager().loadPlugin(getClass().getClassLoader());
		alice = server.join("alice");
		bob = server.join("bob");
		// Bob's held item is what the slain-by-player message names, which gives DIAMOND_SWORD.
		bob.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
	}

	private String death(String message, Player killer) {
		// The pattern removes each section sign together with the code character after it, so
		// "§8alice§7 drowned" is compared as "alice drowned".
		return server.die(alice, message, killer).getDeathMessage().replaceAll("\u00a7.", "");
	}

	@Test
	void mobDeathsGetTheFunnyRewrites() {
		assertEquals("alice is sleeping with the fishies", death("alice drowned", null));
		// The input also contains "was slain by Zombie", yet the expected text is the Pigman
		// wording, including its double space.
		assertEquals("alice was mauled to death by a  Zombie Pigman", death("alice was slain by Zombie Pigman", null));
		assertEquals("alice was mauled to death by a Zombie", death("alice was slain by Zombie", null));
		assertEquals("alice was withered by a Wither Skeleton", death("alice was slain by Wither Skeleton", null));
		assertEquals("alice was killed by the armor of a Skeleton", death("alice was killed while trying to hurt Skeleton", null));
	}

	@Test
	void aPlayerKillerIsNamedAndLaterChecksWin() {
		assertEquals("alice was savagely killed by bob wielding their mighty DIAMOND_SWORD", death("alice was slain by bob", bob));
		assertEquals("alice was splashed to death by bob", death("alice was killed by bob", bob));
		assertEquals("alice took an arrow to the knee", death("alice was shot by arrow", bob));
		// The input matches both "blew up" and "died", and the expected text is the "died" one.
		assertEquals("alice just dropped dead", death("alice blew up and died", null));
	}

	@Test
	void dropsAreClearedOnlyInListedWorlds() throws Exception {
		alice.getInventory().addItem(new ItemStack(Material.NETHER_STAR));
		// With no world listed, the nether star is still dropped, so there is exactly one drop.
		assertEquals(1, server.die(alice, "alice drowned", null).getDrops().size());

		Files.writeString(new File(plugin.getDataFolder(), "config.yml").toPath(), "disabledrops: [world]\n");
		// The reload makes the plugin read the new list, so alice's world now has drops disabled.
		server.dispatchCommand(alice, "deathmsg", "reload");
		alice.getInventory().addItem(new ItemStack(Material.NETHER_STAR));
		assertTrue(server.die(alice, "alice drowned", null).getDrops().isEmpty());
		// endsWith lets the check ignore any colour code that comes before the notice.
		assertTrue(alice.getMessages().stream().anyMatch(m -> m.endsWith("Sorry but item drops are disabled in this world!")));
	}
}
