/*
 * Turns a player's hit on another player with a Death Scythe into a reap: the damage is cancelled,
 * both players get messages, and the victim is teleported to the world and coordinates stored in
 * the plugin's config, with potion-break effects and a scream sound. The scythe is recognised only
 * by its exact name, present lore and lack of enchantments, as made by Reaper's /Reap command.
 * Each reap wears it by 50 until, once past 249, the next reap breaks it. An attacker without
 * reaper.tool.use loses the scythe and is sent to the reap location instead.
 */
package com.gmail.david.anekin.rosales.Reaper;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerListener implements Listener {

    /**
     * The plugin instance is kept so that each hit reads the current config; the reap target is
     * never cached, so /Reaper Reload takes effect on the next hit.
     */
    private Reaper plugin;

    public PlayerListener(Reaper instance)
	{
        plugin = instance;
    }

    @EventHandler
    public void playerDamagePlayer(EntityDamageByEntityEvent event) {
        // Only hits where both attacker and target are players are handled; mob and projectile
        // damage pass through untouched.
        if (event.getDamager() instanceof Player  && event.getEntity() instanceof Player) {
        	final Player damager = (Player) event.getDamager();
	        final Player victim = (Player) event.getEntity();
	        if (damager.getItemInHand()!= null) 
			{
	        	// Items without meta or a custom name stop here, so ordinary hoes and other
	        	// weapons deal normal damage.
	        	if(damager.getItemInHand().hasItemMeta() && damager.getItemInHand().getItemMeta().hasDisplayName()){
		        	if(damager.getItemInHand()!= null)
		        	{
		        		// The case-sensitive contains and the case-insensitive equals below
		        		// together accept only the exact text Death Scythe, the name the /Reap
		        		// command gives.
		        		if(damager.getItemInHand().getItemMeta().getDisplayName().contains("Death Scythe")){
		        			if(damager.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("Death Scythe")){
		        				// Enchanted copies and copies without lore are ignored, so an item
		        				// that has only been renamed to Death Scythe is not treated as a
		        				// scythe.
		        				if(!damager.getItemInHand().getItemMeta().hasEnchants()){
		        					if(damager.getItemInHand().getItemMeta().hasLore()){
		        						// Holders without reaper.tool.use fall to the else branch
		        						// below, where the scythe punishes them instead.
		        						if(damager.hasPermission("reaper.tool.use")){
		        							// A worn-out scythe reaps one last time and then breaks
			        						if(damager.getItemInHand().getDurability() > 249)
			        						{
					        					damager.sendMessage(ChatColor.DARK_PURPLE + "Reaper: " + ChatColor.LIGHT_PURPLE + "You Have Successfully Reaped " + ChatColor.DARK_PURPLE + victim.getName());
					        					victim.sendMessage(ChatColor.DARK_PURPLE + "Reaper: " + ChatColor.LIGHT_PURPLE + "You Have Been Reaped By " + ChatColor.DARK_PURPLE + damager.getName());
					        					victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 10);
										        victim.getWorld().playSound(victim.getLocation(), Sound.ENDERMAN_SCREAM, 5, 1);
										        
			 									// The target world is looked up by the name stored
			 									// under ReapWorld, and the coordinates come from
			 									// ReapX, ReapY and ReapZ; every branch reads the
			 									// same keys.
			 									World reapWorld = Bukkit.getWorld(plugin.getConfig().getString("ReapWorld"));
			 									double XCor = plugin.getConfig().getDouble("ReapX");
			 									double YCor = plugin.getConfig().getDouble("ReapY");
			 									double ZCor = plugin.getConfig().getDouble("ReapZ");
			 									Location TPLoc = new Location (reapWorld, XCor, YCor, ZCor);
			 									victim.teleport(TPLoc);
										        // Played again after the teleport, so the effect and
										        // sound happen at the victim's new location as well
										        // as the old one.
										        victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 10);
		         								victim.getWorld().playSound(victim.getLocation(), Sound.ENDERMAN_SCREAM, 5, 1);
										        // Cancelling keeps the hit from dealing damage, so
										        // the reap only moves the victim.
										        event.setCancelled(true);
										        damager.sendMessage(ChatColor.DARK_PURPLE + "Reaper: " + ChatColor.LIGHT_PURPLE + "The Death Scythe Has Broken! ");
										        // Clears the hand, consuming the broken scythe.
										        damager.setItemInHand(null);
			        						} 
			        						else 
			        						{
				        						damager.sendMessage(ChatColor.DARK_PURPLE + "Reaper: " + ChatColor.LIGHT_PURPLE + "You Have Successfully Reaped " + ChatColor.DARK_PURPLE + victim.getName());
							        			victim.sendMessage(ChatColor.DARK_PURPLE + "Reaper: " + ChatColor.LIGHT_PURPLE + "You Have Been Reaped By " + ChatColor.DARK_PURPLE + damager.getName());
							        			victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 10);
							        			// Each reap adds 50 damage. From its starting value
							        			// of 1 the scythe goes 1, 51, 101, 151, 201, 251, so
							        			// the sixth reap finds it above 249 and breaks it.
							        			damager.getItemInHand().setDurability((short)(damager.getItemInHand().getDurability()+50));
							        			
										        victim.getWorld().playSound(victim.getLocation(), Sound.ENDERMAN_SCREAM, 5, 1);
										       
			 									World reapWorld = Bukkit.getWorld(plugin.getConfig().getString("ReapWorld"));
			 									double XCor = plugin.getConfig().getDouble("ReapX");
			 									double YCor = plugin.getConfig().getDouble("ReapY");
			 									double ZCor = plugin.getConfig().getDouble("ReapZ");
			 									Location TPLoc = new Location (reapWorld, XCor, YCor, ZCor);
			 									victim.teleport(TPLoc);
										        victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 10);
		         								victim.getWorld().playSound(victim.getLocation(), Sound.ENDERMAN_SCREAM, 5, 1);
										        event.setCancelled(true);
									        }
			        					} else {
					        				// Without permission, the scythe is taken away and the
					        				// attacker, not the victim, is sent to the reap
					        				// location; the effects still play where the victim
					        				// stands.
					        				damager.getInventory().setItemInHand(null);
								        	victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 10);
					         				victim.getWorld().playSound(victim.getLocation(), Sound.ENDERMAN_SCREAM, 5, 1);
								        	event.setCancelled(true);
					        				World reapWorld = Bukkit.getWorld(plugin.getConfig().getString("ReapWorld"));
				         					double XCor = plugin.getConfig().getDouble("ReapX");
				        					double YCor = plugin.getConfig().getDouble("ReapY");
					         				double ZCor = plugin.getConfig().getDouble("ReapZ");
						        			Location TPLoc = new Location (reapWorld, XCor, YCor, ZCor);
						        			damager.teleport(TPLoc);
						        			victim.getWorld().playEffect(victim.getLocation(), Effect.POTION_BREAK, 10);
		        							victim.getWorld().playSound(victim.getLocation(), Sound.ENDERMAN_SCREAM, 5, 1);
								        	damager.sendMessage(ChatColor.DARK_PURPLE + "Reaper: " + ChatColor.LIGHT_PURPLE + "You Have Failed At Reaping! As A Result, You Have Been Reaped!");
				        				}
			        				}
			        			}
		        			}
		        		}
		        	}
	        	}
	        } 
	        else
	        {
	        	damager.getItemInHand().isSimilar(null);
	        }
	     }
    }
}
