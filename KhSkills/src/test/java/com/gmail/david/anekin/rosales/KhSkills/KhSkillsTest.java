/*
 * Drives KhSkills' chat commands through a test Server and checks messages, food, health, fire,
 * potion effects, lightning and teleports. Each test gets a fresh server with alice and bob
 * joined. The tests assume both players start at 20 food and 20 health, so a spell's price is 20
 * minus the food left after it. Standard output is captured before the server is built, so
 * lightning printed there can be searched, and it is put back after every test. Chat is compared
 * with colour codes removed.
 */
package com.gmail.david.anekin.rosales.KhSkills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** KhSkills' pages and spells, with KhSkills loaded by the stand-in server from its plugin.yml. */
class KhSkillsTest {
	/**
	 * JUnit gives every test an empty directory of its own, which becomes the server's folder, so
	 * nothing carries over between tests.
	 */
	@TempDir
	File folder;
	/**
	 * Kept so restore can put the real standard output back; without that, later tests would keep
	 * writing into this buffer.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private World world;
	private Player alice;
	private Player bob;

	@BeforeEach
	void start() throws Exception {
		// Redirected before the server exists, so everything it prints from the start, lightning
		// included, lands in printed; autoflush makes each line visible at once.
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

	/**
	 * Every command is sent as alice; other players appear only as arguments.
	 */
	private void cast(String label, String... args) {
		server.dispatchCommand(alice, label, args);
	}

	private static String said(Player player) {
		// Removes each section sign together with the character after it, the colour codes, so
		// "§4Only" compares as "Only".
		return String.join("\n", player.getMessages()).replaceAll("\u00a7.", "");
	}

	private static List<String> effects(Player player) {
		// Each effect becomes "TYPE ticks amplifier": slowness for 200 ticks at amplifier 1 reads
		// "SLOW 200 1".
		return player.getActivePotionEffects().stream().map(e -> e.getType() + " " + e.getDuration() + " " + e.getAmplifier()).collect(Collectors.toList());
	}

	@Test
	void eachPageShowsItsHeadingAndLines() {
		// Each pair is a page command and the number of body lines expected on that page.
		String[][] pages = { { "khshelp", "5" }, { "khsbasic", "13" }, { "khsdebuff", "2" }, { "khsbuff", "4" }, { "khsgeneral", "1" }, { "khsinfo", "2" } };
		for (String[] page : pages) {
			alice.getMessages().clear();
			cast(page[0]);
			String[] lines = said(alice).split("\n");
			assertTrue(lines[1].equalsIgnoreCase("- - - " + page[0] + " - - -"), lines[1]);
			assertEquals(3 + Integer.parseInt(page[1]), lines.length, page[0]);
		}
		// After the loop alice's messages hold only the last page, khsinfo, whose final two lines
		// are the credit text.
		assertTrue(said(alice).endsWith("This Plugin Was Created By plugin_author For His Server, Examplecraft\nI Hope You Like It, Have Fun!"));
	}

	@Test
	void theConsoleIsToldThatOnlyAPlayerCanUseTheCommands() {
		server.dispatchCommand(server.getConsoleSender(), "khsinfo");
		// The console's messages are not stripped, so the red colour code stays in the expected
		// text.
		assertEquals(List.of("\u00a74Only A Player Can Use This Command!"), server.getConsoleSender().getMessages());
	}

	@Test
	void aSpellOnAPlayerNotOnlineCostsNothing() {
		for (String spell : new String[] { "cura", "curaga", "fira", "firaga", "thundara", "thundaga", "blizzara", "blizzaga", "confara",
				"confaga", "raisara", "raisaga" }) {
			alice.getMessages().clear();
			// A missing target must be caught before any food is taken, so food stays at 20 for
			// all twelve targeted spells.
			cast(spell, "nobody");
			assertEquals("nobody Is Not Online!", said(alice), spell);
			assertEquals(20, alice.getFoodLevel(), spell);
		}
	}

	@Test
	void declareGoesToEveryPlayer() {
		// The label is mixed case, and the message reaches both players, the sender included.
		cast("KhsDeclare");
		assertEquals("alice Wants To Fight!", said(alice));
		assertEquals("alice Wants To Fight!", said(bob));
	}

	@Test
	void curaAndCuragaHealForFood() {
		// cura heals 12 to 20 for 4 food; curaga then heals bob from 5 for 8 more, taking food 16
		// to 8, and only bob is told.
		alice.setHealth(12);
		cast("cura");
		assertEquals(20, alice.getHealth());
		assertEquals(16, alice.getFoodLevel());
		assertEquals("Leaves Of Curation, Heal!\nYou Have Full Health!", said(alice));
		bob.setHealth(5);
		cast("curaga", "bob");
		assertEquals(20, bob.getHealth());
		assertEquals(8, alice.getFoodLevel());
		assertEquals("alice Has Used Curaga On You!", said(bob));
	}

	@Test
	void firaAndFiragaSetANamedPlayerOnFire() {
		// fira costs 6 (20 to 14) and burns for 100 ticks; firaga costs 12 (14 to 2) and burns for
		// 200, yet bob is told Fira both times.
		cast("fira", "bob");
		assertEquals(100, bob.getFireTicks());
		assertEquals(14, alice.getFoodLevel());
		cast("firaga", "bob");
		assertEquals(200, bob.getFireTicks());
		assertEquals(2, alice.getFoodLevel());
		assertEquals("alice Has Used Fira On You!\nalice Has Used Fira On You!", said(bob));
	}

	@Test
	void thundaraAndThundagaStrikeTheLookedAtBlockOrAPlayer() {
		// Lightning lands on the block looked at, in whole coordinates: looking at x 10.5 strikes
		// at 10.0. thundara alone costs 6.
		alice.lookAt(new Location(world, 10.5, 64, 3));
		cast("thundara");
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("(world) lightning at 10.0 64.0 3.0"));
		assertEquals(14, alice.getFoodLevel());
		alice.setFoodLevel(20);
		// Named, thundaga strikes at bob's spot and sets him burning for 100 ticks, costing 16
		// food (20 to 4).
		bob.teleport(new Location(world, 5, 64, 5));
		cast("thundaga", "bob");
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("(world) lightning at 5.0 64.0 5.0"));
		assertEquals(100, bob.getFireTicks());
		assertEquals(4, alice.getFoodLevel());
		assertEquals("alice Has Used Thundaga On You!", said(bob));
	}

	@Test
	void warparaAndWarpagaTeleportOnTopOfABlockWithinTheirReach() {
		// Yaw is set before the cast and checked after, so the teleport must keep the facing.
		// warpara stops 40 blocks out, at 40.5 65.0 0.5, for 6 food; warpaga reaches the block at
		// 100 for 12.
		alice.getLocation().setYaw(90);
		alice.lookAt(new Location(world, 100, 64, 0));
		cast("warpara");
		assertEquals("40.5 65.0 0.5", alice.getLocation().toString());
		assertEquals(90, alice.getLocation().getYaw());
		assertEquals(14, alice.getFoodLevel());
		alice.setFoodLevel(20);
		cast("warpaga");
		assertEquals("100.5 65.0 0.5", alice.getLocation().toString());
		assertEquals(8, alice.getFoodLevel());
	}

	@Test
	void invincaraAndInvincagaGiveNoDamageTicks() {
		// invincara gives 200 no-damage ticks for 10 food; invincaga gives 600 for 18.
		cast("invincara");
		assertEquals(200, alice.getNoDamageTicks());
		assertEquals(10, alice.getFoodLevel());
		alice.setFoodLevel(20);
		cast("invincaga");
		assertEquals(600, alice.getNoDamageTicks());
		assertEquals(2, alice.getFoodLevel());
	}

	@Test
	void hungaraTradesHealthForFood() {
		// hungara adds 10 food, capped at 20, and takes 10 health: food 12 goes to 20 as health
		// goes 20 to 10, then food 5 goes to 15 as health goes 10 to 0.
		alice.setFoodLevel(12);
		cast("hungara");
		assertEquals(20, alice.getFoodLevel());
		assertEquals(10, alice.getHealth());
		assertEquals("Oh Trade My Life For My Hunger!\nYou Have Full Hunger!", said(alice));
		alice.setFoodLevel(5);
		cast("hungara");
		assertEquals(15, alice.getFoodLevel());
		assertEquals(0, alice.getHealth());
	}

	@Test
	void blizzaraAndBlizzagaSlowAndHurt() {
		// blizzara gives SLOW 200 and takes 2 health; blizzaga leaves a single SLOW 400 and takes
		// 4 more, 18 to 14. They cost 6 and 12.
		cast("blizzara", "bob");
		assertEquals(List.of("SLOW 200 1"), effects(bob));
		assertEquals(18, bob.getHealth());
		assertEquals(14, alice.getFoodLevel());
		cast("blizzaga", "bob");
		assertEquals(List.of("SLOW 400 1"), effects(bob));
		assertEquals(14, bob.getHealth());
		assertEquals(2, alice.getFoodLevel());
	}

	@Test
	void confaraAndConfagaConfuse() {
		// confara costs 4 and confaga 8, and bob's messages lack the "On You" ending.
		cast("confara", "bob");
		assertEquals(List.of("CONFUSION 200 1"), effects(bob));
		assertEquals(16, alice.getFoodLevel());
		cast("confaga", "bob");
		assertEquals(List.of("CONFUSION 400 1"), effects(bob));
		assertEquals(8, alice.getFoodLevel());
		assertEquals("alice Has Used Confara\nalice Has Used Confaga", said(bob));
	}

	@Test
	void breatharaAndBreathagaLetTheCasterBreathe() {
		// Both work on the caster alone, costing 6 and then 12 (14 to 2).
		cast("breathara");
		assertEquals(List.of("WATER_BREATHING 200 1"), effects(alice));
		assertEquals(14, alice.getFoodLevel());
		cast("breathaga");
		assertEquals(List.of("WATER_BREATHING 400 1"), effects(alice));
		assertEquals(2, alice.getFoodLevel());
	}

	@Test
	void raisaraAndRaisagaGiveStrengthToTheCasterOrAPlayer() {
		// raisara costs 8 whether cast on alice or on bob (20 to 12 to 4); raisaga on bob costs
		// 16.
		cast("raisara");
		assertEquals(List.of("INCREASE_DAMAGE 200 1"), effects(alice));
		cast("raisara", "bob");
		assertEquals(List.of("INCREASE_DAMAGE 200 1"), effects(bob));
		assertEquals(4, alice.getFoodLevel());
		alice.setFoodLevel(20);
		cast("raisaga", "bob");
		assertEquals(List.of("INCREASE_DAMAGE 400 1"), effects(bob));
		assertEquals(4, alice.getFoodLevel());
		assertTrue(said(bob).endsWith("alice Has Used Raisaga On You!"));
	}

	@Test
	void aSpellNeedsMoreFoodThanItsPrice() {
		// Each pair is a command line and its food price; a named target can change the price, as
		// thundara costs 6 alone and 8 on bob.
		String[][] spells = { { "cura", "4" }, { "curaga", "8" }, { "fira bob", "6" }, { "firaga bob", "12" }, { "thundara", "6" },
				{ "thundara bob", "8" }, { "thundaga", "12" }, { "thundaga bob", "16" }, { "warpara", "6" }, { "warpaga", "12" },
				{ "invincara", "10" }, { "invincaga", "18" }, { "blizzara bob", "6" }, { "blizzaga bob", "12" }, { "confara bob", "4" },
				{ "confaga bob", "8" }, { "breathara", "6" }, { "breathaga", "12" }, { "raisara", "8" }, { "raisaga", "16" } };
		for (String[] spell : spells) {
			String[] words = spell[0].split(" ");
			String[] args = List.of(words).subList(1, words.length).toArray(new String[0]);
			int price = Integer.parseInt(spell[1]);
			// Health 15 gives cura and curaga something to heal. Food equal to the price is
			// refused and left unchanged; one more point is enough and leaves exactly 1. The
			// pattern accepts both spellings of the refusal.
			alice.setHealth(15);
			alice.setFoodLevel(price);
			cast(words[0], args);
			assertEquals(price, alice.getFoodLevel(), spell[0]);
			assertTrue(said(alice).matches("(?s).*Your Hunger (Is Too|To) Low!"), spell[0]);
			alice.setFoodLevel(price + 1);
			cast(words[0], args);
			assertEquals(1, alice.getFoodLevel(), spell[0]);
		}
	}

	@Test
	void healingStopsAtFullHealthAndFood() {
		// At full health and food, cura, cura on bob and hungara only report and take no food;
		// curaga from 5 health then costs its full 8.
		cast("cura");
		cast("cura", "bob");
		cast("hungara");
		assertEquals("You Have Full Health!\nbob Has Full Health!\nYou Have Full Hunger!", said(alice));
		assertEquals(20, alice.getFoodLevel());
		assertEquals(20, alice.getHealth());
		alice.setHealth(5);
		cast("curaga");
		assertEquals(20, alice.getHealth());
		assertEquals(12, alice.getFoodLevel());
	}

	@Test
	void argumentCountsDecideWhatRuns() {
		// With no argument each targeted spell prints its own usage line, each with its own
		// casing.
		cast("fira");
		cast("blizzara");
		cast("confaga");
		cast("firaga");
		assertEquals("Usage: /fira (Player)\nUsage: /blizzara (player)\nUsage: /Confaga (player)\nUsage: /<command> (player)", said(alice));
		// Food 12 equals firaga's price. The calls with two names have no effect: food stays 12
		// and bob gets nothing.
		alice.setFoodLevel(12);
		cast("firaga");
		cast("cura", "bob", "alice");
		cast("raisara", "bob", "alice");
		assertEquals(12, alice.getFoodLevel());
		assertTrue(said(alice).endsWith("Your Hunger Is Too Low!"));
		assertTrue(bob.getMessages().isEmpty());
	}
}
