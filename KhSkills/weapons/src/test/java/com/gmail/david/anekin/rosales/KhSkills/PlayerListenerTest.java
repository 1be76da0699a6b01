/*
 * Tests the KhSkills weapon listener by having players hit each other on a loaded server, then
 * checking health, cancellation, fire, the item in hand and chat. start() gives alice the use
 * permission of all six weapons, and bob gets none. A weapon hit can land in several ways, so
 * outcomes() repeats one setup until each expected result appears, and the tests compare the set
 * of results seen.
 */
package com.gmail.david.anekin.rosales.KhSkills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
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

/** The weapons of KhSkills-weapons, with KhSkills loaded by the stand-in server from its plugin.yml. */
class PlayerListenerTest {
	/**
	 * Each name also gives a permission node, so KeyBlade needs "khs.keyblade.use".
	 */
	private static final String[] WEAPONS = { "KeyBlade", "OathKeeper", "Oblivion", "SoulEater", "Ultima", "KingdomKey" };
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
		for (String name : WEAPONS) {
			alice.addPermission("khs." + name.toLowerCase() + ".use");
		}
	}

	private static ItemStack weapon(String name, boolean lore, boolean enchanted) {
		ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		// A null lore leaves the sword without lore, which makes it burn its holder and be taken.
		meta.setLore(lore ? List.of("A chosen blade") : null);
		meta.setEnchanted(enchanted);
		item.setItemMeta(meta);
		return item;
	}

	private static String said(Player player) {
		// Drops each section sign with the code after it, so assertions compare plain text.
		return String.join("\n", player.getMessages()).replaceAll("\u00a7.", "");
	}

	/**
	 * Alice hits bob (health 20, last damage 2) for 5 with the weapon and its lore, until each expected
	 * outcome was seen or 500 times; an outcome is "bob's health, alice's health, cancelled".
	 */
	private Set<String> outcomes(String name, Set<String> expected) {
		Set<String> seen = new TreeSet<String>();
		// Ends after 500 hits or once all expected strings are seen; a missing or extra result
		// fails the caller's assertEquals.
		for (int i = 0; i < 500 && !seen.containsAll(expected); i++) {
			alice.setItemInHand(weapon(name, true, false));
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
		// From 20 health, 7 means 13 damage and 13 means 7; "20 19 true" is a deflection that
		// costs alice 1.
		Set<String> expected = Set.of("7 20 false", "13 20 false", "20 19 true");
		assertEquals(expected, outcomes("KeyBlade", expected));
		assertTrue(said(alice).contains("Critical Hit!"));
		assertTrue(said(bob).contains("You Have Deflected alice's Attack!"));
		// outcomes() never resets fire ticks, so this checks the burn its hits left on bob.
		assertEquals(20, bob.getFireTicks());
		assertEquals(expected, outcomes("OathKeeper", expected));
	}

	@Test
	void oblivionAndSoulEaterTakeTwoMore() {
		// Oblivion deals 15 or 9 damage, and SoulEater deals 16 or 9.
		Set<String> oblivion = Set.of("5 20 false", "11 20 false", "20 19 true");
		assertEquals(oblivion, outcomes("Oblivion", oblivion));
		Set<String> soulEater = Set.of("4 20 false", "11 20 false", "20 19 true");
		assertEquals(soulEater, outcomes("SoulEater", soulEater));
	}

	@Test
	void ultimaAndKingdomKeyTakeFiveMoreUnlessDeflected() {
		Set<String> ultima = Set.of("8 20 false", "20 17 true");
		assertEquals(ultima, outcomes("Ultima", ultima));
		// "every hit alike" can never match the health, health, flag form, so all 500 hits run and
		// only one result may appear.
		assertEquals(Set.of("8 20 false"), outcomes("KingdomKey", Set.of("8 20 false", "every hit alike")));
		assertTrue(said(alice).endsWith("Oh KingdomKey's Might! Help Me Best This Foe!"));
	}

	@Test
	void aHitTakesAVictimWithLittleHealthNoLowerThanNone() {
		alice.setItemInHand(weapon("KingdomKey", true, false));
		// At health 4, the 12 damage KingdomKey dealt above would take bob below zero.
		bob.setHealth(4);
		bob.setLastDamage(6);
		server.hit(alice, bob, 5);
		assertEquals(20, bob.getFireTicks());
		assertEquals("alice Is Wielding A KeyBlade!", said(bob));
	}

	@Test
	void aWeaponWithoutLoreBurnsItsHolderAndIsTaken() {
		for (String name : WEAPONS) {
			alice.setItemInHand(weapon(name, false, false));
			alice.setFireTicks(0);
			assertTrue(server.hit(alice, bob, 5).isCancelled(), name);
			assertEquals(Material.AIR, alice.getItemInHand().getType(), name);
			assertEquals(60, alice.getFireTicks(), name);
			assertTrue(said(alice).endsWith("Only The Chosen Can Wield The KeyBlade!"), name);
		}
		// All six hits were cancelled, so bob keeps 20.
		assertEquals(20, bob.getHealth());
	}

	@Test
	void anEnchantedWeaponOnlyTellsThatItIsBroken() {
		alice.setItemInHand(weapon("KeyBlade", true, true));
		// The hit is not cancelled: bob takes the plain 5 and the sword keeps its name.
		assertFalse(server.hit(alice, bob, 5).isCancelled());
		assertEquals("You have broken your KeyBlade by trying to enchant it!", said(alice));
		assertEquals(15, bob.getHealth());
		assertEquals("KeyBlade", alice.getItemInHand().getItemMeta().getDisplayName());
	}

	@Test
	void withoutThePermissionAWeaponHitsAsUsual() {
		Player carol = server.join("carol");
		// carol lacks khs.ultima.use, so even without lore the hit goes through and the sword
		// stays.
		carol.setItemInHand(weapon("Ultima", false, false));
		assertFalse(server.hit(carol, bob, 5).isCancelled());
		assertEquals(15, bob.getHealth());
		assertEquals(Material.DIAMOND_SWORD, carol.getItemInHand().getType());
		assertTrue(carol.getMessages().isEmpty());
	}
}
