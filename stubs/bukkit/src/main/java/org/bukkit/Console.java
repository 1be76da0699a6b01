// Stand-in for a Minecraft server's console, which no registry that we reach serves: a person plays the players' part.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

/**
 * Starts a server with the plugin jars given, in the current folder, and reads lines until "stop" or
 * the end of input. The README lists the lines.
 */
public final class Console {
	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] jars) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server(new File("."));
		for (String jar : jars) {
			server.getPluginManager().loadPlugin(new File(jar));
		}
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.execute(line);
		}
		server.stop();
	}

	/** Runs one line; a line that can't be run is answered with what is wrong. */
	public void execute(String line) {
		String[] words = words(line);
		if (words.length == 0 || words[0].startsWith("#")) {
			return;
		}
		try {
			run(words);
		} catch (RuntimeException e) {
			System.out.println("(console) " + e.getMessage());
		}
	}

	private void run(String[] w) {
		switch (w[0]) {
		case "join" -> server.join(w[1]);
		case "world" -> server.createWorld(w[1]);
		case "perm" -> player(w[1]).addPermission(w[2]);
		case "set" -> set(player(w[1]), w[2], Integer.parseInt(w[3]));
		// Each give adds its own stack in this stub, because addItem here only appends, unlike
		// Bukkit, which first fills existing stacks of the same item; so two gives of IRON_HOE
		// make show print two lines of IRON_HOE x1.
		case "give" -> player(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
		case "hold" -> hold(player(w[1]), w);
		case "look" -> player(w[1]).lookAt(new Location(player(w[1]).getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
		case "hit" -> server.hit(player(w[1]), player(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 5);
		case "shoot" -> server.hit(new Arrow(w[1].equals("-") ? null : player(w[1])), player(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 5);
		case "die" -> server.die(player(w[1]), w[2], w.length > 3 ? player(w[3]) : null);
		case "enchant" -> server.enchant(player(w[1]));
		case "show" -> show(player(w[1]));
		default -> {
			if (w.length < 2 || !w[1].startsWith("/")) {
				throw new IllegalArgumentException("unknown line: " + String.join(" ", w));
			}
			CommandSender sender = w[0].equals("console") ? server.getConsoleSender() : player(w[0]);
			server.dispatchCommand(sender, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
		}
		}
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	private static void set(Player player, String what, int value) {
		switch (what) {
		case "health" -> player.setHealth(value);
		case "food" -> player.setFoodLevel(value);
		case "lastdamage" -> player.setLastDamage(value);
		default -> throw new IllegalArgumentException("set takes health, food or lastdamage");
		}
	}

	private static void hold(Player player, String[] w) {
		ItemStack item = new ItemStack(Material.valueOf(w[2]));
		ItemMeta meta = item.getItemMeta();
		for (String option : Arrays.copyOfRange(w, 3, w.length)) {
			if (option.startsWith("name=")) {
				meta.setDisplayName(option.substring(5));
			} else if (option.startsWith("lore=")) {
				meta.setLore(List.of(option.substring(5)));
			} else if (option.equals("enchanted")) {
				meta.setEnchanted(true);
			} else if (option.startsWith("durability=")) {
				item.setDurability(Short.parseShort(option.substring(11)));
			} else {
				throw new IllegalArgumentException("hold takes name=, lore=, enchanted and durability=");
			}
		}
		item.setItemMeta(meta);
		player.setItemInHand(item);
	}

	private static void show(Player p) {
		ItemStack hand = p.getItemInHand();
		ItemMeta meta = hand.getItemMeta();
		StringBuilder line = new StringBuilder(p.getName() + " health " + p.getHealth() + " food " + p.getFoodLevel()
				+ " fire " + p.getFireTicks() + " nodamage " + p.getNoDamageTicks() + " lastdamage " + p.getLastDamage()
				+ " world " + p.getWorld().getName() + " at " + p.getLocation() + " hand " + hand.getType());
		if (meta.hasDisplayName()) {
			line.append(" name \"" + meta.getDisplayName() + "\"");
		}
		if (meta.hasLore()) {
			line.append(" lore \"" + String.join(" ", meta.getLore()) + "\"");
		}
		if (meta.hasEnchants()) {
			line.append(" enchanted");
		}
		System.out.println(line.append(" durability " + hand.getDurability()));
		for (PotionEffect effect : p.getActivePotionEffects()) {
			System.out.println("effect " + effect.getType() + " " + effect.getDuration() + " " + effect.getAmplifier());
		}
		// In this stub getContents gives only the stacks carried, as a list, unlike Bukkit, where
		// it returns an array with one entry per slot and null in each empty slot; so this loop
		// meets no nulls here.
		for (ItemStack item : p.getInventory().getContents()) {
			System.out.println("item " + item.getType() + " x" + item.getAmount());
		}
	}

	/** Splits a line on spaces; double quotes keep spaces inside one word and are dropped. */
	static String[] words(String line) {
		List<String> words = new ArrayList<String>();
		StringBuilder word = new StringBuilder();
		boolean quoted = false;
		boolean started = false;
		for (char c : line.toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				started = true;
			} else if (c == ' ' && !quoted) {
				if (started) {
					words.add(word.toString());
				}
				word.setLength(0);
				started = false;
			} else {
				word.append(c);
				started = true;
			}
		}
		if (started) {
			words.add(word.toString());
		}
		return words.toArray(new String[0]);
	}
}
