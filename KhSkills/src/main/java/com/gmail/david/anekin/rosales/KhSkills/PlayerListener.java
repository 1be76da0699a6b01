/*
 * Adds combat effects to player-versus-player hits and blocks enchanting for five named weapons.
 * When one player strikes another, the held item's display name picks a weapon. A permission check
 * then either takes the item away from the attacker or rolls a number from 0 to 7 that picks a
 * critical hit, a deflect or a plain hit. Effects change health directly, clamped at 0, on top of
 * the event's own damage unless the event is cancelled. A separate enchant handler cancels
 * enchanting of items bearing any of the five names and hurts the enchanter by 1.
 */
package com.gmail.david.anekin.rosales.KhSkills;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {
	
	private KhSkills plugin;
	
	public PlayerListener(KhSkills instance) {
		plugin = instance;
	}
		
	/**
	 * Acts only when both the damager and the damaged entity are players. For a projectile hit,
	 * Bukkit reports the projectile as the damager, so arrows and other ranged attacks pass
	 * through untouched.
	 */
	@EventHandler
	public void playerDamagePlayer(EntityDamageByEntityEvent event) {
		if(event.getDamager() instanceof Player) {
			if(event.getEntity() instanceof Player) {
				
				Player damager = (Player) event.getDamager();
				Player victim = (Player) event.getEntity();
				
				// Only named items can be keyblades
				if(!damager.getItemInHand().hasItemMeta() || !damager.getItemInHand().getItemMeta().hasDisplayName()) {
					return;
				}
				
				// The case-sensitive contains plus the case-insensitive equals together accept
				// only the exact name. For example, "keyblade" fails contains, and "KeyBlade II"
				// fails equals. Names with colour codes also fail.
				if(damager.getItemInHand().getItemMeta().getDisplayName().contains("KeyBlade")) {
					if(damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("KeyBlade")) {
						if(damager.hasPermission("khs.keyblade.use")) {
							// nextInt(8) yields 0 to 7 evenly. For KeyBlade, 0 to 2 (3 in 8) is a
							// critical hit, 7 (1 in 8) is a deflect, and 3 to 6 is a plain hit.
							Random random = new Random();
							int Chance = random.nextInt(8);
							if(Chance < 3) {
								// Worked trace: victim at 20 health, last damage 6, roll 1. The
								// critical step leaves 20-6-4=10, and the common step below leaves
								// 10-6=4. The event's own damage is then applied as well, because
								// the event stays uncancelled.
								victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));
								victim.setHealth(Math.max(0, victim.getHealth() - 4));
								// 20 ticks is one second at the game's normal tick rate.
								victim.setFireTicks(20);
								victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 2);
								victim.getWorld().playSound(victim.getLocation(), Sound.ANVIL_LAND, 3, 1);
								damager.sendMessage(ChatColor.YELLOW + "Oh " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
								victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Is Wielding A " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "!");
								damager.sendMessage(ChatColor.YELLOW + "Critical Hit!");
								victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Has Landed A Critical Hit On You!");
							}
							// Only a roll of 7 gets here, so a deflect can never follow a critical
							// hit in the same call.
							if(Chance > 6) {
								victim.sendMessage(ChatColor.YELLOW + "You Have Deflected " + ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + "'s Attack!");
								damager.sendMessage(ChatColor.GOLD + victim.getName() + ChatColor.YELLOW + " Has Deflected Your Attack");
								// The attacker loses 1 health through setHealth, clamped at 0, and
								// the victim takes nothing.
								damager.setHealth(Math.max(0, damager.getHealth() - 1));
								// Cancelling drops the event's own damage, and the return skips
								// the common step below.
								event.setCancelled(true);
								return;
							}
							// This runs on every roll but a deflect, whether it was a critical hit
							// or not. A critical hit therefore also sends the announcement
							// messages twice. Health stops at 0.
							victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));
							victim.setFireTicks(20);
							victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 2);
							victim.getWorld().playSound(victim.getLocation(), Sound.ANVIL_LAND, 3, 1);
							damager.sendMessage(ChatColor.YELLOW + "Oh " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
							victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Is Wielding A " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "!");
						} else {
							// The attacker holds the exact name but lacks the permission. They are
							// set alight for 60 ticks (three seconds), and the item is replaced
							// rather than dropped, so it is gone.
							damager.sendMessage(ChatColor.RED + "Only The Chosen Can Wield The KeyBlade!");
							damager.setFireTicks(60);
							ItemStack air = new ItemStack(Material.AIR);
							damager.setItemInHand(air);
							// Cancelling means the unauthorised swing deals no damage to the
							// victim.
							event.setCancelled(true);
							return;
						}
					}
				}
				
				// Control reaches here after the KeyBlade block whenever that block did not
				// return. Because each check needs an exact name, at most one weapon block acts on
				// a given hit.
				if(damager.getItemInHand().getItemMeta().getDisplayName().contains("OathKeeper")) {
					if(damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("OathKeeper")) {
						if(damager.hasPermission("khs.oathkeeper.use")) {
							Random random = new Random();
							int Chance = random.nextInt(8);
							// OathKeeper has wider critical odds: rolls 0 to 3 (half of all rolls)
							// are critical hits, 7 deflects, and 4 to 6 are plain hits.
							if(Chance < 4) {
								victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));
								victim.setHealth(Math.max(0, victim.getHealth() - 4));
								victim.setFireTicks(20);
								victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 2);
								victim.getWorld().playSound(victim.getLocation(), Sound.ANVIL_LAND, 3, 1);
								damager.sendMessage(ChatColor.YELLOW + "Oh " + ChatColor.GOLD + "OathKeeper" + ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
								// The victim's message names "KeyBlade" whatever weapon is held,
								// and the blocks below do the same.
								victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Is Wielding A " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "!");
								damager.sendMessage(ChatColor.YELLOW + "Critical Hit!");
								victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Has Landed A Critical Hit On You!");
							}
							if(Chance > 6) {
								victim.sendMessage(ChatColor.YELLOW + "You Have Deflected " + ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + "'s Attack!");
								damager.sendMessage(ChatColor.GOLD + victim.getName() + ChatColor.YELLOW + " Has Deflected Your Attack");
								damager.setHealth(Math.max(0, damager.getHealth() - 1));
								event.setCancelled(true);
								return;
							}
							// The plain-hit step matches KeyBlade's: the last damage is taken
							// again, with no flat bonus.
							victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));
							victim.setFireTicks(20);
							victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 2);
							victim.getWorld().playSound(victim.getLocation(), Sound.ANVIL_LAND, 3, 1);
							damager.sendMessage(ChatColor.YELLOW + "Oh " + ChatColor.GOLD + "OathKeeper" + ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
							victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Is Wielding A " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "!");
						} else {
							damager.sendMessage(ChatColor.RED + "Only The Chosen Can Wield The KeyBlade!");
							damager.setFireTicks(60);
							ItemStack air = new ItemStack(Material.AIR);
							damager.setItemInHand(air);
							event.setCancelled(true);
							return;
						}
					}
				}
				
				if(damager.getItemInHand().getItemMeta().getDisplayName().contains("Oblivion")) {
					if(damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("Oblivion")) {
						if(damager.hasPermission("khs.oblivion.use")) {
							Random random = new Random();
							int Chance = random.nextInt(8);
							// Oblivion uses KeyBlade's odds (0 to 2 critical, 7 deflect), but its
							// common step below adds a flat 2.
							if(Chance < 3) {
								victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));
								victim.setHealth(Math.max(0, victim.getHealth() - 4));
								victim.setFireTicks(20);
								victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 2);
								victim.getWorld().playSound(victim.getLocation(), Sound.ANVIL_LAND, 3, 1);
								damager.sendMessage(ChatColor.YELLOW + "Oh " + ChatColor.GOLD + "Oblivion" + ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
								victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Is Wielding A " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "!");
								damager.sendMessage(ChatColor.YELLOW + "Critical Hit!");
								victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Has Landed A Critical Hit On You!");
							}
							if(Chance > 6) {
								victim.sendMessage(ChatColor.YELLOW + "You Have Deflected " + ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + "'s Attack!");
								damager.sendMessage(ChatColor.GOLD + victim.getName() + ChatColor.YELLOW + " Has Deflected Your Attack");
								damager.setHealth(Math.max(0, damager.getHealth() - 1));
								event.setCancelled(true);
								return;
							}
							// Every undeflected Oblivion hit loses last damage plus 2 here. Worked
							// trace: health 20, last damage 5, roll 0. The critical step leaves
							// 20-5-4=11, and this step leaves 11-5-2=4.
							victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));
							victim.setHealth(Math.max(0, victim.getHealth() - 2));
							victim.setFireTicks(20);
							victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 2);
							victim.getWorld().playSound(victim.getLocation(), Sound.ANVIL_LAND, 3, 1);
							damager.sendMessage(ChatColor.YELLOW + "Oh " + ChatColor.GOLD + "Oblivion" + ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
							victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Is Wielding A " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "!");
						} else {
							damager.sendMessage(ChatColor.RED + "Only The Chosen Can Wield The KeyBlade!");
							damager.setFireTicks(60);
							ItemStack air = new ItemStack(Material.AIR);
							damager.setItemInHand(air);
							event.setCancelled(true);
							return;
						}
					}
				}
				
				if(damager.getItemInHand().getItemMeta().getDisplayName().contains("SoulEater")) {
					if(damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("SoulEater")) {
						if(damager.hasPermission("khs.souleater.use")) {
							Random random = new Random();
							int Chance = random.nextInt(8);
							// SoulEater criticals need a roll of 0 or 1 (1 in 4), but they take a
							// flat 5 instead of 4. Rolls 2 to 6 are plain hits and 7 deflects.
							if(Chance < 2) {
								victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));
								victim.setHealth(Math.max(0, victim.getHealth() - 5));
								victim.setFireTicks(20);
								victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 2);
								victim.getWorld().playSound(victim.getLocation(), Sound.ANVIL_LAND, 3, 1);
								damager.sendMessage(ChatColor.YELLOW + "Oh " + ChatColor.GOLD + "SoulEater" + ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
								victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Is Wielding A " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "!");
								damager.sendMessage(ChatColor.YELLOW + "Critical Hit!");
								victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Has Landed A Critical Hit On You!");
							}
							if(Chance > 6) {
								victim.sendMessage(ChatColor.YELLOW + "You Have Deflected " + ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + "'s Attack!");
								damager.sendMessage(ChatColor.GOLD + victim.getName() + ChatColor.YELLOW + " Has Deflected Your Attack");
								damager.setHealth(Math.max(0, damager.getHealth() - 1));
								event.setCancelled(true);
								return;
							}
							// Worked trace: health 20, last damage 3, roll 1. The critical step
							// leaves 20-3-5=12, and this step leaves 12-3-2=7. With roll 4, only
							// this step runs, leaving 20-3-2=15.
							victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));
							victim.setHealth(Math.max(0, victim.getHealth() - 2));
							victim.setFireTicks(20);
							victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 2);
							victim.getWorld().playSound(victim.getLocation(), Sound.ANVIL_LAND, 3, 1);
							damager.sendMessage(ChatColor.YELLOW + "Oh " + ChatColor.GOLD + "SoulEater" + ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
							victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Is Wielding A " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "!");
						} else {
							damager.sendMessage(ChatColor.RED + "Only The Chosen Can Wield The KeyBlade!");
							damager.setFireTicks(60);
							ItemStack air = new ItemStack(Material.AIR);
							damager.setItemInHand(air);
							event.setCancelled(true);
							return;
						}
					}
				}
				
				if(damager.getItemInHand().getItemMeta().getDisplayName().contains("Ultima")) {
					if(damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("Ultima")) {
						if(damager.hasPermission("khs.ultima.use")) {
							Random random = new Random();
							int Chance = random.nextInt(8);
							// Ultima has no critical roll. Values 5 to 7 (3 in 8) deflect and cost
							// the attacker 3 health, while the common step below takes last damage
							// plus 5 from every hit that is not deflected.
							if(Chance > 4) {
								victim.sendMessage(ChatColor.YELLOW + "You Have Deflected " + ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + "'s Attack!");
								damager.sendMessage(ChatColor.GOLD + victim.getName() + ChatColor.YELLOW + " Has Deflected Your Attack");
								// Ultima's deflect costs the attacker 3 health rather than 1.
								damager.setHealth(Math.max(0, damager.getHealth() - 3));
								event.setCancelled(true);
								return;
							}
							// Rolls 0 to 4 reach this step. With health 20 and last damage 4, the
							// victim drops to 20-4-5=11 before the event's own damage.
							victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));
							victim.setHealth(Math.max(0, victim.getHealth() - 5));
							victim.setFireTicks(20);
							victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 2);
							victim.getWorld().playSound(victim.getLocation(), Sound.ANVIL_LAND, 3, 1);
							damager.sendMessage(ChatColor.YELLOW + "Oh " + ChatColor.GOLD + "Ultima" + ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
							victim.sendMessage(ChatColor.GOLD + damager.getName() + ChatColor.YELLOW + " Is Wielding A " + ChatColor.GOLD + "KeyBlade" + ChatColor.YELLOW + "!");
						} else {
							// The refusal path matches the other weapons. It needs no return
							// because nothing follows this block in the method.
							damager.sendMessage(ChatColor.RED + "Only The Chosen Can Wield The KeyBlade!");
							damager.setFireTicks(60);
							ItemStack air = new ItemStack(Material.AIR);
							damager.setItemInHand(air);
							event.setCancelled(true);
						}
					}
				}

			}
		}
	}
	
	
	/**
	 * Each name is checked on its own, so an item named any of the five weapons cannot be
	 * enchanted. Matching here ignores case only, so "keyblade" is blocked from enchanting even
	 * though the combat handler needs the exact casing.
	 */
	@EventHandler
	public void onEnchantItemEvent(EnchantItemEvent event) {
		Player enchanter = event.getEnchanter();
		if(enchanter instanceof Player) {
			if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("KeyBlade")) {
				event.setCancelled(true);
				enchanter.sendMessage(ChatColor.RED + "This KeyBlade Shall Not Be Altered");
				// damage(1) hurts the enchanter through the game's damage call rather than by
				// setting health directly as the combat handler does.
				enchanter.damage(1);
			}
		}
		if(enchanter instanceof Player) {
			if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("OathKeeper")) {
				event.setCancelled(true);
				enchanter.sendMessage(ChatColor.RED + "This KeyBlade Shall Not Be Altered");
				enchanter.damage(1);
			}
		}
		if(enchanter instanceof Player) {
			if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("Oblivion")) {
				event.setCancelled(true);
				enchanter.sendMessage(ChatColor.RED + "This KeyBlade Shall Not Be Altered");
				enchanter.damage(1);
			}
		}
		if(enchanter instanceof Player) {
			if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("SoulEater")) {
				event.setCancelled(true);
				enchanter.sendMessage(ChatColor.RED + "This KeyBlade Shall Not Be Altered");
				enchanter.damage(1);
			}
		}
		if(enchanter instanceof Player) {
			if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("Ultima")) {
				event.setCancelled(true);
				enchanter.sendMessage(ChatColor.RED + "This KeyBlade Shall Not Be Altered");
				enchanter.damage(1);
			}
		}
		
	}
}
