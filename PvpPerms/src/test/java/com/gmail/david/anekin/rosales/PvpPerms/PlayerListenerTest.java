/*
 * Tests the PvpPerms listener on a loaded server. Players hold "pvpperms." plus a number, and a
 * hit between two players, direct or by arrow, is cancelled with a message to the hitter when they
 * share a number.
 */
package com.gmail.david.anekin.rosales.PvpPerms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PvpPerms, loaded by the stand-in server from its plugin.yml. */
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
	}

	@Test
	void aHitBetweenPlayersWhoShareANumberIsCancelledOncePerNumber() {
		alice.addPermission("pvpperms.1");
		alice.addPermission("pvpperms.10");
		bob.addPermission("pvpperms.10");
		assertTrue(server.hit(alice, bob, 5).isCancelled());
		bob.addPermission("pvpperms.1");
		// Now both 1 and 10 are shared, so this hit adds two messages; with the first hit's one,
		// that makes 3.
		assertTrue(server.hit(alice, bob, 5).isCancelled());
		assertEquals("\u00a73You \u00a7bcannot hit \u00a73bob", alice.getMessages().get(0));
		assertEquals(3, alice.getMessages().size());
		// Both hits were cancelled, so bob's health stays 20.
		assertEquals(20, bob.getHealth());
	}

	@Test
	void aHitWithoutASharedNumberGoesThrough() {
		alice.addPermission("pvpperms.2");
		bob.addPermission("pvpperms.3");
		assertFalse(server.hit(alice, bob, 5).isCancelled());
		// Hits in both directions pass; bob takes 5, going from 20 to 15, and no one is told.
		assertFalse(server.hit(bob, alice, 5).isCancelled());
		assertEquals(15, bob.getHealth());
		assertTrue(alice.getMessages().isEmpty());
	}

	@Test
	void anArrowIsCancelledOnlyWhenItsShooterSharesANumber() {
		alice.addPermission("pvpperms.7");
		bob.addPermission("pvpperms.7");
		assertTrue(server.hit(new Arrow(alice), bob, 5).isCancelled());
		assertTrue(alice.getMessages().get(0).endsWith("bob"));
		// An arrow with no shooter, or a shooter holding no number, passes; those two 5-point hits
		// leave bob at 10.
		assertFalse(server.hit(new Arrow(null), bob, 5).isCancelled());
		assertFalse(server.hit(new Arrow(server.join("carol")), bob, 5).isCancelled());
		assertEquals(10, bob.getHealth());
	}
}
