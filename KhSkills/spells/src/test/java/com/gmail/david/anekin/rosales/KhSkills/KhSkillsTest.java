/*
 * These tests send each spell command as alice and then check food, health, fire ticks, location
 * and the chat each player received. Both players start with 20 food and 20 health. Lightning is
 * checked through the text captured from System.out, so standard output is swapped out before each
 * test and put back after it.
 */
package com.gmail.david.anekin.rosales.KhSkills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The spells of KhSkills-spells, with KhSkills loaded by the stand-in server from its plugin.yml. */
class KhSkillsTest {
	@TempDir
	File folder;
	/**
	 * The console stream is kept so that it can be put back after each test.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private World world;
	private Player alice;
	private Player bob;

	@BeforeEach
	void start() throws Exception {
		// Autoflush is on, so lightning output is in the buffer by the time an assertion reads it.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		server = new Server(folder);
		server.getPluginManager().loadPlugin(getClass().getClassLoader());
		world = server.getWorld("world");
		alice = server.join("alice");
		bob = server.join("bob");
	}

	@AfterEach
	void restore() {
		System.setOut(console);
	}

	private void cast(String label, String... args) {
		server.dispatchCommand(alice, label, args);
	}

	/**
	 * Messages pile up over the whole test, so later assertions also see the lines from earlier
	 * casts.
	 */
	private static String said(Player player) {
		return String.join("\n", player.getMessages()).replaceAll("\u00a7.", "");
	}

	@Test
	void helpListsTheSpells() {
		cast("KhsHelp");
		// The help text is sent as a single message, so exactly one message arrives.
		assertEquals(1, alice.getMessages().size());
		assertTrue(said(alice).contains("-1)Fira--Catches-The-Target-On-Fire--/fira-(player)"));
	}

	@Test
	void declareGoesToEveryPlayer() {
		cast("khsdeclare");
		assertEquals("alice Wants To Fight!", said(bob));
	}

	@Test
	void theConsoleIsToldThatOnlyAPlayerCanUseTheCommands() {
		server.dispatchCommand(server.getConsoleSender(), "khshelp");
		// The raw message keeps its §4 prefix, which is the code for DARK_RED.
		assertEquals(List.of("\u00a74Only A Player Can Use This Command!"), server.getConsoleSender().getMessages());
	}

	@Test
	void aSpellOnAPlayerNotOnlineCostsNothing() {
		cast("cura", "nobody");
		cast("fira", "nobody");
		cast("thundara", "nobody");
		// Each failed lookup returns before any food is taken, so food stays at 20.
		assertEquals("nobody Is Not Online!\nnobody Is Not Online!\nnobody Is Not Online!", said(alice));
		assertEquals(20, alice.getFoodLevel());
	}

	@Test
	void curaHealsNoHigherThanTheMaximum() {
		// At 19 health neither heal range matches, so the else branch tops each player up to 20.
		// Alice pays 4 twice: 20 - 8 = 12.
		alice.setHealth(19);
		bob.setHealth(19);
		cast("cura");
		cast("cura", "bob");
		assertEquals(20, alice.getHealth());
		assertEquals(20, bob.getHealth());
		assertEquals(12, alice.getFoodLevel());
	}

	@Test
	void curaAndKhCuraHealTheCasterOrANamedPlayer() {
		// 12 health is in the 10 to 18 range, so it is set to 20 for 4 food. The health is then
		// read again and the full-health message follows.
		alice.setHealth(12);
		cast("cura");
		assertEquals(20, alice.getHealth());
		assertEquals(16, alice.getFoodLevel());
		assertEquals("Leaves Of Curation, Heal!\nYou Have Full Health!", said(alice));
		// 5 health is below the range, so bob gets 5 + 10 = 15 and alice's food goes from 16 to
		// 12.
		bob.setHealth(5);
		cast("kh-cura", "bob");
		assertEquals(15, bob.getHealth());
		assertEquals(12, alice.getFoodLevel());
		assertEquals("alice Has Used Cura On You!", said(bob));
	}

	@Test
	void firaSetsANamedPlayerOnFire() {
		cast("fira");
		assertEquals("Usage: /fira (Player)", said(alice));
		cast("fira", "bob");
		assertEquals(100, bob.getFireTicks());
		assertEquals(14, alice.getFoodLevel());
		assertEquals("alice Has Used Fira On You!", said(bob));
	}

	@Test
	void thundaraStrikesTheLookedAtBlockOrAPlayer() {
		alice.lookAt(new Location(world, 3, 64, 9));
		cast("thundara");
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("(world) lightning at 3.0 64.0 9.0"));
		assertEquals(14, alice.getFoodLevel());
		// A strike on a named player costs 8, so food goes from 14 to 6.
		cast("thundara", "bob");
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("(world) lightning at 0.0 64.0 0.0"));
		assertEquals(50, bob.getFireTicks());
		assertEquals(6, alice.getFoodLevel());
	}

	@Test
	void warparaTeleportsOnTopOfABlockUpTo40BlocksAway() {
		alice.getLocation().setYaw(90);
		// The sight line stops at 40 blocks, at z = -40. Adding 0.5, 1, 0.5 to that block gives
		// 0.5 65.0 -39.5.
		alice.lookAt(new Location(world, 0, 64, -100));
		cast("warpara");
		assertEquals("0.5 65.0 -39.5", alice.getLocation().toString());
		assertEquals(90, alice.getLocation().getYaw());
		assertEquals(14, alice.getFoodLevel());
	}

	@Test
	void invincaraGivesTenSecondsWithoutDamage() {
		cast("invincara");
		assertEquals(200, alice.getNoDamageTicks());
		assertEquals(10, alice.getFoodLevel());
	}

	@Test
	void hungaraTradesHealthForFood() {
		// Food of 12 is set to 20, and the 10 damage takes health from 20 to 10. The food is then
		// read again, which adds the full-hunger message.
		alice.setFoodLevel(12);
		cast("hungara");
		assertEquals(20, alice.getFoodLevel());
		assertEquals(10, alice.getHealth());
		assertEquals("Oh Trade My Life For My Hunger!\nYou Have Full Hunger!", said(alice));
	}

	@Test
	void aSpellNeedsMoreFoodThanItsThreshold() {
		// Each row holds a command line, a threshold and a cost. Food at the threshold is refused,
		// and food one above it is charged the cost, which leaves 1. The regex also accepts the
		// "To Low" wording used by the Thundara self-cast.
		String[][] spells = { { "cura", "4", "4" }, { "fira bob", "6", "6" }, { "thundara", "6", "6" }, { "thundara bob", "8", "8" },
				{ "warpara", "6", "6" }, { "invincara", "10", "10" } };
		for (String[] spell : spells) {
			String[] words = spell[0].split(" ");
			String[] args = List.of(words).subList(1, words.length).toArray(new String[0]);
			int threshold = Integer.parseInt(spell[1]);
			// At 15 health, Cura heals once and then sends the full-health message, so it charges
			// only once.
			alice.setHealth(15);
			alice.setFoodLevel(threshold);
			cast(words[0], args);
			assertEquals(threshold, alice.getFoodLevel(), spell[0]);
			assertTrue(said(alice).matches("(?s).*Your Hunger (Is Too|To) Low!"), spell[0]);
			alice.setFoodLevel(threshold + 1);
			cast(words[0], args);
			assertEquals(threshold + 1 - Integer.parseInt(spell[2]), alice.getFoodLevel(), spell[0]);
		}
	}

	@Test
	void healingStopsAtFullHealthAndFood() {
		// Alice, bob and alice's food are all already at full, so each command only sends its full
		// message and no food is spent.
		cast("cura");
		cast("cura", "bob");
		cast("hungara");
		assertEquals("You Have Full Health!\nbob Has Full Health!\nYou Have Full Hunger!", said(alice));
		assertEquals(20, alice.getFoodLevel());
		assertEquals(20, alice.getHealth());
	}
}
