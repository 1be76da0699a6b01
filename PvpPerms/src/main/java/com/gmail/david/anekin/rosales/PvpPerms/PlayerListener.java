/*
 * Stops players from damaging each other when they share a numbered PvP group. Two handlers
 * receive the same damage-by-entity event: one covers direct hits where the damager is a player,
 * and the other covers arrows whose shooter is a player. The two cases never overlap because an
 * arrow is not a player. Both test the same ten permission nodes, and they cancel the event and
 * tell the attacker whenever damager and victim both hold any one of them.
 */
package com.gmail.david.anekin.rosales.PvpPerms;

import org.bukkit.ChatColor;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerListener implements Listener{
	
	private PvpPerms plugin;

	/**
	 * Keeps the owning plugin instance; the listener must still be registered with the server's
	 * plugin manager before either handler receives events.
	 */
	public PlayerListener(PvpPerms instance){
		plugin = instance;
	}
	
	//Player damage by player
	@EventHandler
	public void playerDamagePlayer(EntityDamageByEntityEvent event) {
		//If both entities who damaged are players
		if (event.getDamager() instanceof Player
				&& event.getEntity() instanceof Player) {
			
			//Cast from entities to players
			Player damager = (Player) event.getDamager();
			// Both casts hold because each entity was checked as a Player just above.
			Player victim = (Player) event.getEntity();
			
			// The ten tier checks are independent, not else-if, and a hit is blocked only when
			// both sides hold the same node. A damager with pvpperms.1 and a victim with
			// pvpperms.2 can still fight. If both hold pvpperms.1 and pvpperms.3, the event is
			// cancelled twice and the attacker gets two identical messages.
			if(damager.hasPermission("pvpperms.1")&&victim.hasPermission("pvpperms.1")){
				// Once cancelled, the damage stays blocked, since no later check in this handler
				// re-enables the event.
				event.setCancelled(true);
				damager.
				sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
			}
			
			if(damager.hasPermission("pvpperms.2")&&victim.hasPermission("pvpperms.2")){
				event.setCancelled(true);
				damager.
				sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
			}
			
			if(damager.hasPermission("pvpperms.3")&&victim.hasPermission("pvpperms.3")){
				event.setCancelled(true);
				damager.
				sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
			}
			
			if(damager.hasPermission("pvpperms.4")&&victim.hasPermission("pvpperms.4")){
				event.setCancelled(true);
				damager.
				sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
			}
			
			if(damager.hasPermission("pvpperms.5")&&victim.hasPermission("pvpperms.5")){
				event.setCancelled(true);
				damager.
				sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
			}
			
			if(damager.hasPermission("pvpperms.6")&&victim.hasPermission("pvpperms.6")){
				event.setCancelled(true);
				damager.
				sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
			}
			
			if(damager.hasPermission("pvpperms.7")&&victim.hasPermission("pvpperms.7")){
				event.setCancelled(true);
				damager.
				sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
			}
			
			if(damager.hasPermission("pvpperms.8")&&victim.hasPermission("pvpperms.8")){
				event.setCancelled(true);
				damager.
				sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
			}
			
			if(damager.hasPermission("pvpperms.9")&&victim.hasPermission("pvpperms.9")){
				event.setCancelled(true);
				damager.
				sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
			}
			
			// Ten is the last tier tested, so a shared node above pvpperms.10 does not block
			// damage.
			if(damager.hasPermission("pvpperms.10")&&victim.hasPermission("pvpperms.10")){
				event.setCancelled(true);
				damager.
				sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
			}
			
		}
	}
	
	//Player hit with arrow
	@EventHandler
	public void onPlayerShot(EntityDamageByEntityEvent event) {
		//If entity who got damaged is a player
		if (event.getEntity() instanceof Player
				&& event.getDamager() instanceof Arrow) {
			// The cast is guarded by the instanceof Arrow test; arrows with a non-player shooter
			// fall through with the event untouched.
			Arrow arrow = (Arrow) event.getDamager();
			if (arrow.getShooter() instanceof Player) {
				// Permissions are read from the shooter rather than the arrow, so ranged hits
				// follow the same tier rules as melee.
				Player damager = (Player) arrow.getShooter();
				// This cast relies on the Player check on the victim at the top of the handler.
				Player victim = (Player) event.getEntity();
				
				// These are the same independent tier checks as the melee handler. Keep the two
				// lists in step when adding or removing a tier, or arrows and melee will follow
				// different rules.
				if(damager.hasPermission("pvpperms.1")&&victim.hasPermission("pvpperms.1")){
					event.setCancelled(true);
					damager.
					sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
				}
				
				if(damager.hasPermission("pvpperms.2")&&victim.hasPermission("pvpperms.2")){
					event.setCancelled(true);
					damager.
					sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
				}
				
				if(damager.hasPermission("pvpperms.3")&&victim.hasPermission("pvpperms.3")){
					event.setCancelled(true);
					damager.
					sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
				}
				
				if(damager.hasPermission("pvpperms.4")&&victim.hasPermission("pvpperms.4")){
					event.setCancelled(true);
					damager.
					sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
				}
				
				if(damager.hasPermission("pvpperms.5")&&victim.hasPermission("pvpperms.5")){
					event.setCancelled(true);
					damager.
					sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
				}
				
				if(damager.hasPermission("pvpperms.6")&&victim.hasPermission("pvpperms.6")){
					event.setCancelled(true);
					damager.
					sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
				}
				
				if(damager.hasPermission("pvpperms.7")&&victim.hasPermission("pvpperms.7")){
					event.setCancelled(true);
					damager.
					sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
				}
				
				if(damager.hasPermission("pvpperms.8")&&victim.hasPermission("pvpperms.8")){
					event.setCancelled(true);
					damager.
					sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
				}
				
				if(damager.hasPermission("pvpperms.9")&&victim.hasPermission("pvpperms.9")){
					event.setCancelled(true);
					damager.
					sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
				}
				
				if(damager.hasPermission("pvpperms.10")&&victim.hasPermission("pvpperms.10")){
					event.setCancelled(true);
					damager.
					sendMessage(ChatColor.DARK_AQUA+"You "+ChatColor.AQUA+"cannot hit "+ChatColor.DARK_AQUA+victim.getName());
				}
				
			}
		}
	}
	
}
