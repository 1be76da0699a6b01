/*
 * Checks the plugin's command replies, its console lines on enable and stop, the default
 * config.yml it writes, and that reload and reset change how the next death is worded. Each test
 * gets a fresh temporary folder and server with alice joined. System.out is swapped for a buffer
 * before the plugin loads, so the enable line is captured, and it is put back after each test.
 */
package com.gmail.david.anekin.rosales.DeathMsg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** DeathMsg's own jobs, with the plugin loaded by the stand-in server from its plugin.yml. */
class DeathMsgTest {
	@TempDir
	File folder;
	/**
	 * The real console stream, kept so restore can put it back for the tests that follow.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private Player alice;
	private Path config;

	@BeforeEach
	void start() throws Exception {
		// This must come before loadPlugin, because the enable line is printed while the plugin
		// loads.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		server = new Server(folder);
		server.getPluginManager().loadPlugin(getClass().getClassLoader());
		alice = server.join("alice");
		// Tests read and write this file directly to check what the plugin stores on disk.
		config = folder.toPath().resolve("plugins/DeathMsg/config.yml");
	}

	@AfterEach
	void restore() {
		System.setOut(console);
	}

	private String said() {
		// Removes each section sign and the character after it, which strips the color codes, so
		// the tests compare plain text in the order received.
		return String.join("\n", alice.getMessages()).replaceAll("\u00a7.", "");
	}

	private String death(String message) {
		// Only used where the death message stays set, since a null message would fail at
		// replaceAll.
		return server.die(alice, message, null).getDeathMessage().replaceAll("\u00a7.", "");
	}

	@Test
	void enableLogsRegistersTheListenerAndWritesTheDefaults() throws Exception {
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("[DeathMsg] Death Messages Are Now Enabled On You Server"));
		// The defaults hold exactly three keys, and deathmsg 2 is why a drowning gives the
		// humorous text.
		assertEquals("disablemsgs: false\ndeathmsg: 2\ndisabledrops: []\n", Files.readString(config));
		assertEquals("alice is sleeping with the fishies", death("alice drowned"));
		server.stop();
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("[DeathMsg] Death Messages Have Now Been Disabled"));
	}

	@Test
	void deathmsgShowsTitleVersionAndHint() {
		server.dispatchCommand(alice, "deathmsg");
		assertEquals("==DeathMsg==\nDeathMsg Version: 1.0\nDo /DeathMsg Help For More Commands!", said());
	}

	@Test
	void helpListsTheFiveCommands() {
		server.dispatchCommand(alice, "DeathMsg", "help");
		assertEquals("==DeathMsg==\n/DeathMsg\n/DeathMsg help\n/DeathMsg reload\n/DeathMsg reset\n/DeathMsg info", said());
	}

	@Test
	void infoGivesTheCredit() {
		server.dispatchCommand(alice, "deathmsg", "info");
		assertEquals("==DeathMsg==\nDeathMsg was created by sample_admin for his server Blockvale", said());
	}

	@Test
	void reloadAppliesAChangedConfigToTheNextDeath() throws Exception {
		// Writing the file alone does not change the next death, which still uses style 2, because
		// only the reload command rereads it. Style 1 then words a drowning the same as the
		// original "alice drowned".
		Files.writeString(config, "disablemsgs: false\ndeathmsg: 1\ndisabledrops: []\n");
		assertEquals("alice is sleeping with the fishies", death("alice drowned"));
		server.dispatchCommand(alice, "deathmsg", "reload");
		assertTrue(said().endsWith("Config Has Been Reloaded!"));
		assertEquals("alice drowned", death("alice drowned"));
	}

	@Test
	void resetPutsTheDefaultsBackOnDiskAndInEffect() throws Exception {
		// This file has only disablemsgs. Reset must restore all three keys both on disk and in
		// the loaded config, which the style 2 death afterwards shows.
		Files.writeString(config, "disablemsgs: true\n");
		server.dispatchCommand(alice, "deathmsg", "reload");
		server.dispatchCommand(alice, "deathmsg", "reset");
		assertTrue(said().endsWith("Config Has Been Reset!"));
		assertEquals("disablemsgs: false\ndeathmsg: 2\ndisabledrops: []\n", Files.readString(config));
		assertEquals("alice is sleeping with the fishies", death("alice drowned"));
	}

	@Test
	void anUnknownWordAnswersNothing() {
		// An unknown word, or help with an extra argument, sends alice nothing at all.
		server.dispatchCommand(alice, "deathmsg", "what");
		server.dispatchCommand(alice, "deathmsg", "help", "me");
		assertTrue(alice.getMessages().isEmpty());
	}
}
