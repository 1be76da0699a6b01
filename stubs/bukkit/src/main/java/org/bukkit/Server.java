// Stand-in for a Minecraft server running Bukkit plugins, which no registry that we reach serves.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server that hosts the plugins: its worlds, its players, their commands, and what they do to each
 * other. Plugin data lives in plugins/NAME under its folder.
 */
public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final List<Player> players = new ArrayList<Player>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server(File folder) {
		this.folder = folder;
		createWorld("world");
		Bukkit.setServer(this);
	}

	public File getFolder() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World createWorld(String name) {
		World world = new World(name);
		worlds.put(name, world);
		return world;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** A player joins world "world" at 0 64 0. */
	public Player join(String name) {
		Player player = new Player(this, name, new Location(getWorld("world"), 0, 64, 0));
		players.add(player);
		return player;
	}

	/** The online player of that name, ignoring case, else the first whose name starts with it, or null. */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		for (Player player : players) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public void broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
	}

	/**
	 * A typed command goes to the enabled plugin that declares it by name or alias. When the plugin
	 * returns false, the command's usage, if any, is sent.
	 */
	public void dispatchCommand(CommandSender sender, String label, String... args) {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getDescription().getCommand(label);
			if (command != null) {
				try {
					if (!plugin.onCommand(sender, command, label, args) && command.getUsage() != null) {
						sender.sendMessage(command.getUsage().replace("<command>", label));
					}
				} catch (RuntimeException e) {
					sender.sendMessage("An internal error occurred while attempting to perform this command");
					e.printStackTrace();
				}
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	/** The damager strikes the victim, who takes the damage unless a handler cancels the strike. */
	public EntityDamageByEntityEvent hit(Entity damager, Player victim, int damage) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim, damage);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			System.out.println("(hit) cancelled");
		} else {
			victim.damage(damage);
			System.out.println("(hit) " + victim.getName() + " takes " + damage);
		}
		return event;
	}

	/**
	 * The player dies with the server's message and, if not null, a killer; the final message goes to
	 * every player, the drops are shown, and the player respawns.
	 */
	public PlayerDeathEvent die(Player player, String message, Player killer) {
		player.setKiller(killer);
		List<ItemStack> drops = new ArrayList<ItemStack>(player.getInventory().getContents());
		if (player.getItemInHand().getType() != Material.AIR) {
			drops.add(player.getItemInHand());
		}
		PlayerDeathEvent event = new PlayerDeathEvent(player, drops, message);
		pluginManager.callEvent(event);
		if (event.getDeathMessage() != null) {
			broadcastMessage(event.getDeathMessage());
		}
		System.out.println(drops.isEmpty() ? "(death) no drops" : "(death) drops: "
				+ drops.stream().map(item -> item.getType() + " x" + item.getAmount()).collect(Collectors.joining(", ")));
		player.respawn();
		return event;
	}

	/** The player enchants the item in hand, unless a handler cancels it. */
	public EnchantItemEvent enchant(Player player) {
		EnchantItemEvent event = new EnchantItemEvent(player, player.getItemInHand());
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			System.out.println("(enchant) cancelled");
		} else {
			ItemMeta meta = event.getItem().getItemMeta();
			meta.setEnchanted(true);
			event.getItem().setItemMeta(meta);
			System.out.println("(enchant) done");
		}
		return event;
	}

	public void stop() {
		pluginManager.disablePlugins();
	}
}
