/*
 * These tests die as alice through the server and read back the message that PlayerListener leaves
 * on the event, with colour codes removed. They check single mob rewrites and also the order of
 * checks, where a later match replaces a message that an earlier check set.
 */
package com.gmail.david.anekin.rosales.DeathMsg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The funny death messages of DeathMsg-funny, through DeathMsg as the stand-in server loads it. */
class PlayerListenerTest {
	@TempDir
	File folder;
	private Server server;
	private Player alice;
	private Player bob;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		server.getPluginManager().loadPlugin(getClass().getClassLoader());
		alice = server.join("alice");
		bob = server.join("bob");
		bob.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
	}

	private String death(String message, Player killer) {
		return server.die(alice, message, killer).getDeathMessage().replaceAll("\u00a7.", "");
	}

	@Test
	void mobDeathsGetTheFunnyRewrites() {
		// "was slain by PigZombie" does not contain "was slain by Zombie", so only the PigZombie
		// check matches.
		assertEquals("alice was stabbed to death by a PigZombie", death("alice was slain by PigZombie", null));
		assertEquals("alice was mauled to death by a flesh eating Zombie", death("alice was slain by Zombie", null));
		assertEquals("alice got poked to death", death("alice was pricked to death", null));
		// Without a killer the fireball check does not match, so the text is left as the server
		// gave it.
		assertEquals("alice was fireballed by Blaze", death("alice was fireballed by Blaze", null));
	}

	@Test
	void aPlayerKillerIsNamedAndLaterChecksWin() {
		assertEquals("alice was savagely killed by bob wielding their mighty DIAMOND_SWORD", death("alice was slain by bob", bob));
		assertEquals("alice was hit by a fireball that was thrown by a bob", death("alice was fireballed by bob", bob));
		// The input also matches "was killed by" with a killer set, but the magic check comes
		// later and wins.
		assertEquals("alice was killed by magic", death("alice was killed by magic", bob));
		assertEquals("alice took an arrow to the knee", death("alice was shot by arrow", bob));
		// Both the arrow check and the "died" check match, and "died" runs last.
		assertEquals("alice just dropped dead", death("alice was shot by arrow and died", bob));
	}
}
