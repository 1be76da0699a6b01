package com.gmail.david.anekin.rosales.KhSkills;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listens for one player hitting another with a named weapon and adds that weapon's bonus damage,
 * fire, effects and messages on top of the normal hit.
 */
public class PlayerListener implements Listener {
	private KhSkills plugin;

	public PlayerListener(KhSkills instance) {
		this.plugin = instance; // Reference the Main class
	}

	@EventHandler
	public void playerDamagePlayer(EntityDamageByEntityEvent event) { // Main event for all keyblades
		// Hits from anything that is not a player, such as a projectile, never reach the weapon
		// logic.
		if(event.getDamager() instanceof Player && event.getEntity() instanceof Player) { // Proceed only if damager and entity are players
			Player damager = ((Player)event.getDamager());
			Player victim = ((Player) event.getEntity());
			if (damager.getItemInHand() != null) { // item in hand not null
				if (damager.getItemInHand().hasItemMeta() && damager.getItemInHand().getItemMeta().hasDisplayName()) {//check for name and meta
					// The name has to equal "KeyBlade" ignoring case and also contain it with
					// exact case, so in effect only the exact spelling "KeyBlade" matches. A
					// coloured or extended name fails both tests.
					if(damager.getItemInHand() != null && damager.getItemInHand().getItemMeta().getDisplayName().contains("KeyBlade") 
							&& (damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("KeyBlade"))) { // keyblade
						// A player lacking the permission, or holding an enchanted copy, gets
						// neither bonus nor penalty from this block, and the hit goes through as
						// normal.
						if (damager.hasPermission("khs.keyblade.use")
								&& !damager.getItemInHand().getItemMeta().hasEnchants()) { // damager permission, not contain enchants
							if (damager.getItemInHand().getItemMeta().hasLore()) {// contain a lore tag
								Random random = new Random();
								// Crit takes values 0 to 2 and deflect takes only 7, so one hit
								// can never both crit and be deflected.
								int Chance = random.nextInt(8); // Generate a random number between 0 and 7
								if (Chance < 3) { // a 37.5% chance to get a critical hit on top of the regular one
									int ActualDamage = 4;
									// On a crit the last damage is taken here and again in the
									// regular step below. With health 20 and last damage 6: 20 - 6
									// - 4 = 10, then 10 - 6 = 4, before the event's own damage
									// lands.
									victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));// subtract the last damage taken once more
									victim.setHealth(Math.max(0, victim.getHealth() - ActualDamage));// apply custom damage
									// 20 ticks is one second of burning.
									victim.setFireTicks(20);
									victim.getWorld().playEffect(victim.getLocation(),Effect.POTION_BREAK, 2);
									victim.getWorld().playSound(victim.getLocation(),Sound.ANVIL_LAND, 3.0F, 1.0F);
									damager.sendMessage(ChatColor.YELLOW + "Oh "+ ChatColor.GOLD + "KeyBlade"+ ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
									victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Is Wielding A "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "!");
									damager.sendMessage(ChatColor.YELLOW+ "Critical Hit!");
									victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Has Landed A Critical Hit On You!");
								}
								// Deflecting cancels the event and ends the handler, so the
								// victim loses neither the normal damage nor the extra health
								// set below.
								if (Chance > 6) { // a 12.5% chance to deflect the hit by cancelling the event
									victim.sendMessage(ChatColor.YELLOW+ "You Have Deflected "+ ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ "'s Attack!");
									damager.sendMessage(ChatColor.GOLD+ victim.getName()+ ChatColor.YELLOW+ " Has Deflected Your Attack");
									damager.setHealth(Math.max(0, damager.getHealth() - 1));// take 1/2 hearts from the damager
									event.setCancelled(true);
									return; // a deflected hit ends here
								} // a hit that is not deflected gets the regular step
								// This runs on every hit that passes the lore check and is not
								// deflected. With health 20 and last damage 6 the victim drops to
								// 14, and the normal damage follows. Health stops at 0.
								victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage())); // subtract the last damage taken once more
								victim.setFireTicks(20);
								victim.getWorld().playEffect(victim.getLocation(),Effect.POTION_BREAK, 2);
								victim.getWorld().playSound(victim.getLocation(),Sound.ANVIL_LAND, 3.0F, 1.0F);
								damager.sendMessage(ChatColor.YELLOW+ "Oh "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "'s Might! Help Me Best This Foe!");
								victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Is Wielding A "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "!");
							} else { // damager not wielder
								damager.sendMessage(ChatColor.RED+ "Only The Chosen Can Wield The KeyBlade!");
								// 60 ticks is three seconds of burning.
								damager.setFireTicks(60);
								// Putting an AIR stack in the hand empties it, which takes the
								// unlabelled weapon away.
								ItemStack air = new ItemStack(Material.AIR);
								damager.setItemInHand(air);
								// Cancelling here means a weapon without lore deals no damage at
								// all on the hit that removes it. The handler ends here, as an
								// empty hand has no meta to read.
								event.setCancelled(true);
								return;
							}
						}
						// This check sits outside the permission block, so it runs for any player
						// holding an enchanted copy. It only sends a message: the item stays and
						// the hit is a normal one.
						if (damager.getItemInHand().getItemMeta().hasEnchants()) { // contain enchants
							damager.sendMessage(ChatColor.YELLOW+ "You have broken your "+ ChatColor.GOLD+ "KeyBlade "+ ChatColor.YELLOW+ "by trying to enchant it!");
						}
					} // end of keyblade implementation
					// Each weapon is tested in its own if, not an else-if. Names are matched
					// exactly, so at most one block applies to a given item.
					if (damager.getItemInHand() != null && damager.getItemInHand().getItemMeta().getDisplayName().contains("OathKeeper")
							&& (damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("OathKeeper"))) { // OathKeeper
						if (damager.hasPermission("khs.oathkeeper.use")
								&& !damager.getItemInHand().getItemMeta().hasEnchants()) { // damager permission, not contain enchants
							if (damager.getItemInHand().getItemMeta().hasLore()) {// contain a lore tag
								Random random = new Random();
								int Chance = random.nextInt(8); // Generate a random number between 0 and 7
								// OathKeeper crits on values 0 to 3, and 7 is still kept for
								// deflect, so the two remain exclusive.
								if (Chance < 4) { // a 50.0% chance to get a critical hit on top of the regular one
									int ActualDamage = 4;
									victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));// subtract the last damage taken once more
									victim.setHealth(Math.max(0, victim.getHealth() - ActualDamage));// apply custom damage
									victim.setFireTicks(20);
									victim.getWorld().playEffect(victim.getLocation(),Effect.POTION_BREAK, 2);
									victim.getWorld().playSound(victim.getLocation(),Sound.ANVIL_LAND, 3.0F, 1.0F);
									damager.sendMessage(ChatColor.YELLOW+ "Oh "+ ChatColor.GOLD+ "OathKeeper"+ ChatColor.YELLOW+ "'s Might! Help Me Best This Foe!");
									// The victim is told "KeyBlade" whatever the weapon's name is.
									victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Is Wielding A "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "!");
									damager.sendMessage(ChatColor.YELLOW+ "Critical Hit!");
									victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Has Landed A Critical Hit On You!");
								}
								if (Chance > 6) { // a 12.5% chance to deflect the hit by cancelling the event
									victim.sendMessage(ChatColor.YELLOW+ "You Have Deflected "+ ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ "'s Attack!");
									damager.sendMessage(ChatColor.GOLD+ victim.getName()+ ChatColor.YELLOW+ " Has Deflected Your Attack");
									damager.setHealth(Math.max(0, damager.getHealth() - 1));// take 1/2 hearts from the damager
									event.setCancelled(true);
									return; // a deflected hit ends here
								} // a hit that is not deflected gets the regular step
								victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage())); // subtract the last damage taken once more
								victim.setFireTicks(20);
								victim.getWorld().playEffect(victim.getLocation(),Effect.POTION_BREAK, 2);
								victim.getWorld().playSound(victim.getLocation(),Sound.ANVIL_LAND, 3.0F, 1.0F);
								damager.sendMessage(ChatColor.YELLOW+ "Oh "+ ChatColor.GOLD+ "OathKeeper"+ ChatColor.YELLOW+ "'s Might! Help Me Best This Foe!");
								victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Is Wielding A "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "!");
							} else { // damager not wielder
								damager.sendMessage(ChatColor.RED+ "Only The Chosen Can Wield The KeyBlade!");
								damager.setFireTicks(60);
								ItemStack air = new ItemStack(Material.AIR);
								damager.setItemInHand(air);
								event.setCancelled(true);
								return;
							}
						}
						if (damager.getItemInHand().getItemMeta().hasEnchants()) { // contain enchants
							damager.sendMessage(ChatColor.YELLOW+ "You have broken your "+ ChatColor.GOLD+ "KeyBlade "+ ChatColor.YELLOW+ "by trying to enchant it!");
						}
					} // end of OathKeeper implementation
					if (damager.getItemInHand() != null && damager.getItemInHand().getItemMeta().getDisplayName().contains("Oblivion")
							&& (damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("Oblivion"))) { // Oblivion
						if (damager.hasPermission("khs.oblivion.use")
								&& !damager.getItemInHand().getItemMeta().hasEnchants()) { // damager permission, not contain enchants
							if (damager.getItemInHand().getItemMeta().hasLore()) {// contain a lore tag
								Random random = new Random();
								int Chance = random.nextInt(8); // Generate a random number between 0 and 7
								// Oblivion crits on 0 to 2, the same as KeyBlade. The difference
								// is the extra 2 points in its regular step.
								if (Chance < 3) { // a 37.5% chance to get a critical hit on top of the regular one
									int ActualDamage = 4;
									victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));// subtract the last damage taken once more
									victim.setHealth(Math.max(0, victim.getHealth() - ActualDamage));// apply custom damage
									victim.setFireTicks(20);
									victim.getWorld().playEffect(victim.getLocation(),Effect.POTION_BREAK, 2);
									victim.getWorld().playSound(victim.getLocation(),Sound.ANVIL_LAND, 3.0F, 1.0F);
									damager.sendMessage(ChatColor.YELLOW + "Oh "+ ChatColor.GOLD + "Oblivion"+ ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
									victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Is Wielding A "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "!");
									damager.sendMessage(ChatColor.YELLOW+ "Critical Hit!");
									victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Has Landed A Critical Hit On You!");
								}
								if (Chance > 6) { // a 12.5% chance to deflect the hit by cancelling the event
									victim.sendMessage(ChatColor.YELLOW+ "You Have Deflected "+ ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ "'s Attack!");
									damager.sendMessage(ChatColor.GOLD+ victim.getName()+ ChatColor.YELLOW+ " Has Deflected Your Attack");
									damager.setHealth(Math.max(0, damager.getHealth() - 1));// take 1/2 hearts from the damager
									event.setCancelled(true);
									return; // a deflected hit ends here
								} // a hit that is not deflected gets the regular step
								victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage())); // subtract the last damage taken once more
								// With health 20 and last damage 6 a regular Oblivion hit leaves
								// 20 - 6 - 2 = 12.
								victim.setHealth(Math.max(0, victim.getHealth() - 2));// apply custom damage
								victim.setFireTicks(20);
								victim.getWorld().playEffect(victim.getLocation(),Effect.POTION_BREAK, 2);
								victim.getWorld().playSound(victim.getLocation(),Sound.ANVIL_LAND, 3.0F, 1.0F);
								damager.sendMessage(ChatColor.YELLOW+ "Oh "+ ChatColor.GOLD+ "Oblivion"+ ChatColor.YELLOW+ "'s Might! Help Me Best This Foe!");
								victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Is Wielding A "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "!");
							} else { // damager not wielder
								damager.sendMessage(ChatColor.RED+ "Only The Chosen Can Wield The KeyBlade!");
								damager.setFireTicks(60);
								ItemStack air = new ItemStack(Material.AIR);
								damager.setItemInHand(air);
								event.setCancelled(true);
								return;
							}
						}
						if (damager.getItemInHand().getItemMeta().hasEnchants()) { // contain enchants
							damager.sendMessage(ChatColor.YELLOW+ "You have broken your "+ ChatColor.GOLD+ "KeyBlade "+ ChatColor.YELLOW+ "by trying to enchant it!");
						}
					} // end of Oblivion implementation
					if (damager.getItemInHand() != null && damager.getItemInHand().getItemMeta().getDisplayName().contains("SoulEater")
							&& (damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("SoulEater"))) { // SoulEater
						if (damager.hasPermission("khs.souleater.use")
								&& !damager.getItemInHand().getItemMeta().hasEnchants()) { // damager permission, not contain enchants
							if (damager.getItemInHand().getItemMeta().hasLore()) {// contain a lore tag
								Random random = new Random();
								int Chance = random.nextInt(8); // Generate a random number between 0 and 7
								// SoulEater crits only on 0 or 1, but a crit removes 5 points
								// instead of 4.
								if (Chance < 2) { // a 25.0% chance to get a critical hit on top of the regular one
									int ActualDamage = 5;
									victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage()));// subtract the last damage taken once more
									victim.setHealth(Math.max(0, victim.getHealth() - ActualDamage));// apply custom damage
									victim.setFireTicks(20);
									victim.getWorld().playEffect(victim.getLocation(),Effect.POTION_BREAK, 2);
									victim.getWorld().playSound(victim.getLocation(),Sound.ANVIL_LAND, 3.0F, 1.0F);
									damager.sendMessage(ChatColor.YELLOW + "Oh "+ ChatColor.GOLD + "SoulEater"+ ChatColor.YELLOW + "'s Might! Help Me Best This Foe!");
									victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Is Wielding A "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "!");
									damager.sendMessage(ChatColor.YELLOW+ "Critical Hit!");
									victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Has Landed A Critical Hit On You!");
								}
								if (Chance > 6) { // a 12.5% chance to deflect the hit by cancelling the event
									victim.sendMessage(ChatColor.YELLOW+ "You Have Deflected "+ ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ "'s Attack!");
									damager.sendMessage(ChatColor.GOLD+ victim.getName()+ ChatColor.YELLOW+ " Has Deflected Your Attack");
									damager.setHealth(Math.max(0, damager.getHealth() - 1));// take 1/2 hearts from the damager
									event.setCancelled(true);
									return; // a deflected hit ends here
								} // a hit that is not deflected gets the regular step
								victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage())); // subtract the last damage taken once more
								// SoulEater's regular step also removes a fixed 2 points on top of
								// the repeated last damage.
								victim.setHealth(Math.max(0, victim.getHealth() - 2));// apply custom damage
								victim.setFireTicks(20);
								victim.getWorld().playEffect(victim.getLocation(),Effect.POTION_BREAK, 2);
								victim.getWorld().playSound(victim.getLocation(),Sound.ANVIL_LAND, 3.0F, 1.0F);
								damager.sendMessage(ChatColor.YELLOW+ "Oh "+ ChatColor.GOLD+ "SoulEater"+ ChatColor.YELLOW+ "'s Might! Help Me Best This Foe!");
								victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Is Wielding A "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "!");
							} else { // damager not wielder
								damager.sendMessage(ChatColor.RED+ "Only The Chosen Can Wield The KeyBlade!");
								damager.setFireTicks(60);
								ItemStack air = new ItemStack(Material.AIR);
								damager.setItemInHand(air);
								event.setCancelled(true);
								return;
							}
						}
						if (damager.getItemInHand().getItemMeta().hasEnchants()) { // contain enchants
							damager.sendMessage(ChatColor.YELLOW+ "You have broken your "+ ChatColor.GOLD+ "KeyBlade "+ ChatColor.YELLOW+ "by trying to enchant it!");
						}
					} // end of souleater implementation
					if (damager.getItemInHand() != null && damager.getItemInHand().getItemMeta().getDisplayName().contains("Ultima")
							&& (damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("Ultima"))) { // Ultima
						if (damager.hasPermission("khs.ultima.use")
								&& !damager.getItemInHand().getItemMeta().hasEnchants()) { // damager permission, not contain enchants
							if (damager.getItemInHand().getItemMeta().hasLore()) {// contain a lore tag
								Random random = new Random();
								int Chance = random.nextInt(8); // Generate a random number between 0 and 7
								// Ultima has no crit. Values 5 to 7 deflect, and a deflect costs
								// the damager 3 health points instead of 1.
								if (Chance > 4) { // a 37.5% chance to deflect the hit by cancelling the event
									victim.sendMessage(ChatColor.YELLOW+ "You Have Deflected "+ ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ "'s Attack!");
									damager.sendMessage(ChatColor.GOLD+ victim.getName()+ ChatColor.YELLOW+ " Has Deflected Your Attack");
									damager.setHealth(Math.max(0, damager.getHealth() - 3));// take 3/2 hearts from the damager
									event.setCancelled(true);
									return; // a deflected hit ends here
								} // a hit that is not deflected gets the regular step
								// Ultima's 5 extra points land on every hit that is not deflected.
								// With health 20 and last damage 6 that leaves 9.
								int ActualDamage = 5;
								victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage())); // subtract the last damage taken once more
								victim.setHealth(Math.max(0, victim.getHealth() - ActualDamage));// apply custom damage
								victim.setFireTicks(20);
								victim.getWorld().playEffect(victim.getLocation(),Effect.POTION_BREAK, 2);
								victim.getWorld().playSound(victim.getLocation(),Sound.ANVIL_LAND, 3.0F, 1.0F);
								damager.sendMessage(ChatColor.YELLOW+ "Oh "+ ChatColor.GOLD+ "Ultima"+ ChatColor.YELLOW+ "'s Might! Help Me Best This Foe!");
								victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Is Wielding A "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "!");
							} else { // damager not wielder
								damager.sendMessage(ChatColor.RED+ "Only The Chosen Can Wield The KeyBlade!");
								damager.setFireTicks(60);
								ItemStack air = new ItemStack(Material.AIR);
								damager.setItemInHand(air);
								event.setCancelled(true);
								return;
							}
						}
						if (damager.getItemInHand().getItemMeta().hasEnchants()) { // contain enchants
							damager.sendMessage(ChatColor.YELLOW+ "You have broken your "+ ChatColor.GOLD+ "KeyBlade "+ ChatColor.YELLOW+ "by trying to enchant it!");
						}
					} // end of Ultima implementation
					if (damager.getItemInHand() != null && damager.getItemInHand().getItemMeta().getDisplayName().contains("KingdomKey")
					&& (damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("KingdomKey"))) { // KingdomKey
						if (damager.hasPermission("khs.kingdomkey.use")
								&& !damager.getItemInHand().getItemMeta().hasEnchants()) { // damager permission, not contain enchants
							// KingdomKey's effect does not depend on chance: every hit that passes
							// the checks removes the last damage plus 5 points.
							if (damager.getItemInHand().getItemMeta().hasLore()) {// contain a lore tag
								/*
								 * there's no random chance for this keyblade.
								 */
								int ActualDamage = 5;
								victim.setHealth(Math.max(0, victim.getHealth() - victim.getLastDamage())); // subtract the last damage taken once more
								victim.setHealth(Math.max(0, victim.getHealth() - ActualDamage));// apply custom damage
								victim.setFireTicks(20);
								victim.getWorld().playEffect(victim.getLocation(),Effect.POTION_BREAK, 2);
								victim.getWorld().playSound(victim.getLocation(),Sound.ANVIL_LAND, 3.0F, 1.0F);
								damager.sendMessage(ChatColor.YELLOW+ "Oh "+ ChatColor.GOLD+ "KingdomKey"+ ChatColor.YELLOW+ "'s Might! Help Me Best This Foe!");
								victim.sendMessage(ChatColor.GOLD+ damager.getName()+ ChatColor.YELLOW+ " Is Wielding A "+ ChatColor.GOLD+ "KeyBlade"+ ChatColor.YELLOW+ "!");
							} else { // damager not wielder
								damager.sendMessage(ChatColor.RED+ "Only The Chosen Can Wield The KeyBlade!");
								damager.setFireTicks(60);
								ItemStack air = new ItemStack(Material.AIR);
								damager.setItemInHand(air);
								event.setCancelled(true);
								return;
							}
						}
						if (damager.getItemInHand().getItemMeta().hasEnchants()) { // contain enchants
							damager.sendMessage(ChatColor.YELLOW+ "You have broken your "+ ChatColor.GOLD+ "KeyBlade "+ ChatColor.YELLOW+ "by trying to enchant it!");
						}
					} // end of KingdomKey implementation
				}
			} else {
				damager.getItemInHand().isSimilar(null);
			}
		}
	}
}
