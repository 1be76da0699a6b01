/*
 * Checks the weapon rules through a test Server: which named swords change a hit between players,
 * by how much, and what happens without permission or on enchanting. Chance-driven results are
 * tested by repeating one hit until every expected outcome has shown up, then requiring that no
 * other outcome appeared. Each test gets a fresh server and folder, with alice hitting bob for 5.
 */
package com.gmail.david.anekin.rosales.KhSkills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** KhSkills' weapons and enchanting rule, with KhSkills loaded by the stand-in server from its plugin.yml. */
class PlayerListenerTest {
	/**
	 * These are the names a hit recognises, with exactly this casing.
	 */
	private static final String[] WEAPONS = { "KeyBlade", "OathKeeper", "Oblivion", "SoulEater", "Ultima" };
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

	/**
	 * A diamond sword marked only by its display name, with no lore and no enchantments.
	 */
	private static ItemStack weapon(String name) {
		ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	private static String said(Player player) {
		return String.join("\n", player.getMessages()).replaceAll("\u00a7.", "");
	}

	/**
	 * Alice hits bob (health 20, last damage 2) for 5 with the weapon, until each expected outcome was
	 * seen or 500 times; an outcome is "bob's health, alice's health, cancelled".
	 */
	private Set<String> outcomes(String name, Set<String> expected) {
		Set<String> seen = new TreeSet<String>();
		// The 500 cap ends the loop when an outcome never appears, so the later assertEquals fails
		// instead of hanging.
		for (int i = 0; i < 500 && !seen.containsAll(expected); i++) {
			// The hand, both health values and the last damage are reset every round, because a
			// hit may change any of them.
			alice.setItemInHand(weapon(name));
			alice.setHealth(20);
			bob.setHealth(20);
			bob.setLastDamage(2);
			boolean cancelled = server.hit(alice, bob, 5).isCancelled();
			seen.add(bob.getHealth() + " " + alice.getHealth() + " " + cancelled);
		}
		return seen;
	}

	@Test
	void keyBladeAndOathKeeperLandCriticalHitsOrAreDeflected() {
		alice.addPermission("khs.keyblade.use");
		alice.addPermission("khs.oathkeeper.use");
		// A plain hit leaves bob at 15, so 13 means 2 more taken and 7 means 8 more; "20 19 true"
		// is a deflect that cancels the hit and costs alice 1.
		Set<String> expected = Set.of("7 20 false", "13 20 false", "20 19 true");
		assertEquals(expected, outcomes("KeyBlade", expected));
		assertTrue(said(alice).contains("Oh KeyBlade's Might! Help Me Best This Foe!\nCritical Hit!"));
		assertTrue(said(bob).contains("You Have Deflected alice's Attack!"));
		assertEquals(20, bob.getFireTicks());
		assertEquals(expected, outcomes("OathKeeper", expected));
	}

	@Test
	void oblivionAndSoulEaterTakeTwoMore() {
		alice.addPermission("khs.oblivion.use");
		alice.addPermission("khs.souleater.use");
		// Oblivion's regular 11 is 4 below a plain hit and its critical 5 is 10 below; SoulEater's
		// critical reaches 4, one lower.
		Set<String> oblivion = Set.of("5 20 false", "11 20 false", "20 19 true");
		assertEquals(oblivion, outcomes("Oblivion", oblivion));
		Set<String> soulEater = Set.of("4 20 false", "11 20 false", "20 19 true");
		assertEquals(soulEater, outcomes("SoulEater", soulEater));
	}

	@Test
	void ultimaTakesFiveMoreUnlessDeflectedWhenItCostsThree() {
		alice.addPermission("khs.ultima.use");
		// Ultima has just two results: 8, seven below a plain hit, or a deflect that costs alice
		// 3.
		Set<String> expected = Set.of("8 20 false", "20 17 true");
		assertEquals(expected, outcomes("Ultima", expected));
	}

	@Test
	void aHitTakesAVictimWithLittleHealthNoLowerThanNone() {
		alice.addPermission("khs.keyblade.use");
		for (int i = 0; i < 50; i++) {
			alice.setItemInHand(weapon("KeyBlade"));
			alice.setHealth(20);
			// Health 3 is below last damage 6 plus the hit, so any extra subtraction overshoots;
			// hits that are not cancelled still have to finish and set 20 fire ticks.
			bob.setHealth(3);
			bob.setLastDamage(6);
			bob.setFireTicks(0);
			if (!server.hit(alice, bob, 5).isCancelled()) {
				assertEquals(20, bob.getFireTicks());
			}
		}
	}

	@Test
	void aWeaponWithoutItsPermissionBurnsAndIsTaken() {
		// With no permissions every weapon is refused: the hit is cancelled, the hand is emptied
		// to AIR, alice burns for 60 ticks, and bob stays at 20.
		for (String name : WEAPONS) {
			alice.setItemInHand(weapon(name));
			alice.setFireTicks(0);
			assertTrue(server.hit(alice, bob, 5).isCancelled(), name);
			assertEquals(Material.AIR, alice.getItemInHand().getType(), name);
			assertEquals(60, alice.getFireTicks(), name);
			assertTrue(said(alice).endsWith("Only The Chosen Can Wield The KeyBlade!"), name);
		}
		assertEquals(20, bob.getHealth());
	}

	@Test
	void otherItemsHitAsUsual() {
		for (String name : WEAPONS) {
			alice.addPermission("khs." + name.toLowerCase() + ".use");
		}
		// Lowercase "keyblade" is not a weapon name, and a plain sword has no name, so two
		// ordinary hits take bob from 20 to 10 with no messages.
		alice.setItemInHand(weapon("keyblade"));
		assertFalse(server.hit(alice, bob, 5).isCancelled());
		alice.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		assertFalse(server.hit(alice, bob, 5).isCancelled());
		assertEquals(10, bob.getHealth());
		assertTrue(alice.getMessages().isEmpty());
	}

	@Test
	void enchantingAWeaponIsRefusedAndHurts() {
		for (String name : WEAPONS) {
			// Upper-case names are still refused here, unlike on a hit. Five refusals take alice
			// from 20 to 15, one each, while Excalibur is enchanted as usual.
			alice.setItemInHand(weapon(name.toUpperCase()));
			assertTrue(server.enchant(alice).isCancelled(), name);
			assertFalse(alice.getItemInHand().getItemMeta().hasEnchants(), name);
			assertTrue(said(alice).endsWith("This KeyBlade Shall Not Be Altered"), name);
		}
		assertEquals(15, alice.getHealth());
		alice.setItemInHand(weapon("Excalibur"));
		assertFalse(server.enchant(alice).isCancelled());
		assertTrue(alice.getItemInHand().getItemMeta().hasEnchants());
	}
}
