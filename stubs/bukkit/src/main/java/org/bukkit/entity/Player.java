// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A player on the server. Each message the player gets is printed as "[NAME] text" and kept, so that
 * tests can read it.
 */
public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private final List<String> messages = new ArrayList<String>();
	private final Set<String> permissions = new HashSet<String>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final PlayerInventory inventory = new PlayerInventory();
	private int health = 20;
	private int foodLevel = 20;
	private int fireTicks;
	private int noDamageTicks;
	private int lastDamage;
	private Location location;
	private Location looking;
	private Player killer;

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	public Server getServer() {
		return server;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public int getHealth() {
		return health;
	}

	/** Health from 0, dead, to the maximum of 20; any other value is refused. */
	public void setHealth(int health) {
		if (health < 0 || health > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20, but was " + health);
		}
		this.health = health;
	}

	/** Lowers health by the amount, which is then the last damage taken. */
	public void damage(int amount) {
		health -= amount;
		lastDamage = amount;
	}

	public int getLastDamage() {
		return lastDamage;
	}

	public void setLastDamage(int damage) {
		lastDamage = damage;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public int getNoDamageTicks() {
		return noDamageTicks;
	}

	public void setNoDamageTicks(int ticks) {
		noDamageTicks = ticks;
	}

	/** Adds the effect, in place of one of the same type. */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location to) {
		location = to;
		return true;
	}

	/** Turns the player towards a point. */
	public void lookAt(Location point) {
		looking = point;
	}

	/**
	 * The block the player looks at when it lies within maxDistance, else the block maxDistance away along
	 * that line. Nothing here stands in the way, so the transparent types make no difference.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location to = looking == null ? location : looking;
		double dx = to.getX() - location.getX();
		double dy = to.getY() - location.getY();
		double dz = to.getZ() - location.getZ();
		double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (distance > maxDistance) {
			double part = maxDistance / distance;
			to = new Location(getWorld(), location.getX() + dx * part, location.getY() + dy * part, location.getZ() + dz * part);
		}
		return new Block(to);
	}

	/** Back to life where the player died: nothing carried, health and food full, no fire. */
	public void respawn() {
		inventory.clear();
		health = 20;
		foodLevel = 20;
		fireTicks = 0;
		killer = null;
	}
}
