/*
 * Sends deaths through the loaded plugin, with alice as the victim and bob as a possible killer
 * holding a diamond sword, and compares the death text with its color codes stripped. configure
 * writes config.yml and reloads it, so the next death uses the new settings. Tests that skip
 * configure run on the default style 2. The drop test looks at what remains in the event's drop
 * list.
 */
package com.gmail.david.anekin.rosales.DeathMsg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The death messages chosen by config.yml and the drops rule of DeathMsg-configurable, through DeathMsg as the stand-in server loads it. */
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
		plugin = server.getPluginManager().loadPlugin(getClass().getClassLoader());
		alice = server.join("alice");
		bob = server.join("bob");
		// The player-killer rewrite names this held item, which is why the expected strings end in
		// DIAMOND_SWORD.
		bob.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
	}

	private void configure(String yml) throws Exception {
		Files.writeString(new File(plugin.getDataFolder(), "config.yml").toPath(), yml);
		// The listener reads the loaded config, so without this reload the file written above
		// would have no effect.
		plugin.reloadConfig();
	}

	private String death(String message, Player killer) {
		String text = server.die(alice, message, killer).getDeathMessage();
		// A null message is returned as null, so the disabled case can assert it.
		return text == null ? null : text.replaceAll("\u00a7.", "");
	}

	@Test
	void styleOneGivesThePlainRewrites() throws Exception {
		configure("disablemsgs: false\ndeathmsg: 1\ndisabledrops: []\n");
		assertEquals("alice was slain by Creeper without it blowing up", death("alice was slain by Creeper", null));
		assertEquals("alice was slain by bob using DIAMOND_SWORD", death("alice was slain by bob", bob));
		// The double space comes from the rewrite itself: "by " is followed by " Zombie Pigman",
		// which has its own leading space.
		assertEquals("alice was slain by  Zombie Pigman", death("alice was slain by Zombie Pigman", null));
	}

	@Test
	void styleTwoGivesTheFunnyRewritesToEveryPlayer() {
		assertEquals("alice is sleeping with the fishies", death("alice drowned", null));
		// bob's first message is the broadcast, so the rewritten text reaches other players too.
		assertEquals("alice is sleeping with the fishies", bob.getMessages().get(0).replaceAll("\u00a7.", ""));
		assertEquals("alice was mauled to death by a  Zombie Pigman", death("alice was slain by Zombie Pigman", null));
		// Without "Pigman", only the plain Zombie case matches.
		assertEquals("alice was mauled to death by a Zombie", death("alice was slain by Zombie", null));
	}

	@Test
	void anyOtherStyleKeepsTheServersText() throws Exception {
		configure("disablemsgs: false\ndeathmsg: 3\ndisabledrops: []\n");
		assertEquals("alice drowned", death("alice drowned", null));
	}

	@Test
	void disabledMessagesAreNotBroadcast() throws Exception {
		// Upper case TRUE still hides messages, because the check ignores case.
		configure("disablemsgs: TRUE\ndeathmsg: 2\ndisabledrops: []\n");
		assertNull(death("alice drowned", null));
		assertTrue(bob.getMessages().isEmpty());
	}

	@Test
	void aPlayerKillerIsNamedWithTheHeldItem() {
		assertEquals("alice was savagely killed by bob wielding their mighty DIAMOND_SWORD", death("alice was slain by bob", bob));
		assertEquals("alice was shot by bob", death("alice was shot by bob", bob));
		// The original contains "was killed by" but not "was killed by magic", so the
		// player-killer wording stands.
		assertEquals("alice was splashed to death by bob", death("alice was killed by bob using magic", bob));
		assertEquals("alice was killed by the armor of bob", death("alice was killed while trying to hurt bob", bob));
		assertEquals("alice was sniped by a Skeleton", death("alice was shot by Skeleton", null));
	}

	@Test
	void laterChecksWin() {
		assertEquals("alice was withered by a Wither Skeleton", death("alice was slain by Wither Skeleton", null));
		// Even with bob as killer, the "shot by arrow" check runs after the "was shot by" killer
		// check and overwrites it.
		assertEquals("alice took an arrow to the knee", death("alice was shot by arrow", bob));
		assertEquals("alice was killed by magic", death("alice was killed by magic", bob));
		// This matches both "blew up" and "died". The "died" check runs later, so it wins.
		assertEquals("alice just dropped dead", death("alice blew up and died", null));
	}

	@Test
	void dropsAreClearedOnlyInListedWorlds() throws Exception {
		alice.getInventory().addItem(new ItemStack(Material.NETHER_STAR));
		// The default disabledrops list is empty, so the one nether star stays among the drops.
		assertEquals(1, server.die(alice, "alice drowned", null).getDrops().size());
		assertTrue(alice.getMessages().stream().noneMatch(m -> m.contains("drops are disabled")));

		// The entry has to equal alice's world name exactly for her drops to be cleared.
		configure("disablemsgs: false\ndeathmsg: 2\ndisabledrops: [world]\n");
		alice.getInventory().addItem(new ItemStack(Material.NETHER_STAR));
		PlayerDeathEvent event = server.die(alice, "alice drowned", null);
		assertTrue(event.getDrops().isEmpty());
		assertTrue(alice.getMessages().stream().anyMatch(m -> m.endsWith("Sorry but item drops are disabled in this world!")));
	}
}
