/*
 * Rewrites each player's death message when Bukkit fires a death event, replacing the default text
 * with a colored phrase chosen by matching key words in it. PlayerListener keeps the plugin
 * instance passed at construction and handles the event in one method. The method reads the
 * original message once, then runs a chain of independent contains checks. Each match replaces the
 * message, so when several match, the last one in the chain wins. Every replacement opens with the
 * dying player's name in dark gray followed by gray text.
 */
package com.gmail.david.anekin.rosales.DeathMsg;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerListener implements Listener{
	
	private DeathMsg plugin;
	
	public PlayerListener(DeathMsg instance){
		plugin = instance;
	}
	
	/**
	 * The annotation lets Bukkit find this method once the listener is registered, and the
	 * PlayerDeathEvent parameter selects which event it receives.
	 */
	@EventHandler
	public void onPlayerDeathEvent(PlayerDeathEvent event){
				
		Player player = event.getEntity();
		// Captured once before any rewriting, so every check below tests the server's original
		// text, never a message set by an earlier rule.
		String deathMessage = event.getDeathMessage();
		
		if(deathMessage.contains("drowned")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " is sleeping with the fishies");
		}
		
			// These checks are plain ifs, not else-ifs: one message can match several of them, and
			// each match overwrites the previous replacement.
			if(deathMessage.contains("was slain by Zombie")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was mauled to death by a flesh eating" + ChatColor.DARK_GRAY + " Zombie");
		}
				
			if(deathMessage.contains("was slain by Spider")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was bitten to death by a " + ChatColor.DARK_GRAY + "Spider");
		}
				
			if(deathMessage.contains("was slain by PigZombie")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was stabbed to death by a " + ChatColor.DARK_GRAY + "PigZombie");
		}
			
			if(deathMessage.contains("was slain by Silverfish")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the tiny little " + ChatColor.DARK_GRAY + "SilverFish");
		}
				
			if(deathMessage.contains("was slain by Slime")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was squished to death by a " + ChatColor.DARK_GRAY + "Slime");
		}
			
			if(deathMessage.contains("was slain by MagmaCube")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by a " + ChatColor.DARK_GRAY + "MagmaCube");
		}
			
			if(deathMessage.contains("was slain by Enderman")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " saw an " + ChatColor.DARK_GRAY + "Enderman" + ChatColor.GRAY + ", that was a bad idea");
		}
			
			if(deathMessage.contains("was slain by Enderdragon")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the mighty " + ChatColor.DARK_GRAY + "EnderDragon");
		}
			
			if(deathMessage.contains("was slain by Cavespider")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was bitten by the small but deadly " + ChatColor.DARK_GRAY + "CaveSpider");
		}
			
			if(deathMessage.contains("was slain by Irongolem")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " mistakenly hit an " + ChatColor.DARK_GRAY + "IronGolem" + ChatColor.GRAY + ", that was the last thing " + ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " hit");
		}
			
			if(deathMessage.contains("was slain by Wolf")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was mauled by an angry " + ChatColor.DARK_GRAY + "Wolf");
		}
			
			if(deathMessage.contains("was slain by Giant")){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by an extremely rare " + ChatColor.DARK_GRAY + "Giant");
		}
			
			// Only deaths caused by another player have a killer
			if(deathMessage.contains("was slain by") && player.getKiller() != null){
					// This rule comes after the mob-specific rules, so when a killer is present it
					// overrides any of them that also matched. For "Alex was slain by Steve", the
					// text names Steve and the Material constant name of the item in Steve's hand,
					// such as DIAMOND_SWORD.
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was savagely killed by " + ChatColor.DARK_GRAY + player.getKiller().getName() + ChatColor.GRAY + " wielding their mighty " + ChatColor.DARK_RED + player.getKiller().getItemInHand().getType().name());
		}
		
		if(deathMessage.contains("was shot by") && player.getKiller() != null){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was shot by " + ChatColor.DARK_GRAY + player.getKiller().getName());
		}
		
			// "was killed by" is also part of "was killed by magic". With a killer present this
			// sets the splash text, but the magic rule further down then overwrites it.
			if(deathMessage.contains("was killed by") && player.getKiller() != null){
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was splashed to death by " + ChatColor.DARK_GRAY + player.getKiller().getName());
		}
			
		if(deathMessage.contains("hit the ground too hard")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was flying for a moment and falling for another");
		}
		
		if(deathMessage.contains("fell out of the world")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " fell out of the world and into the dead");
		}
		
		if(deathMessage.contains("tried to swim in lava")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " forgot that lava is not the same as water");
		}
		
		if(deathMessage.contains("went up in flames")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was burnt to a crisp");
		}
		
		// Gives the same text as the "went up in flames" rule, so both kinds of fire death read
		// alike.
		if(deathMessage.contains("burned to death")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was burnt to a crisp");
		}
		
		if(deathMessage.contains("blew up")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " exploded into millions of pieces");
		}
		
		// Like the other killer rules, this one needs getKiller to be non-null. Otherwise the
		// message stays as it was unless a later rule matches.
		if(deathMessage.contains("was fireballed by") && player.getKiller() != null){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was hit by a fireball that was thrown by a " + ChatColor.DARK_GRAY + player.getKiller().getName());
		}
		
		if(deathMessage.contains("was killed by magic")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by magic");
		}
		
		if(deathMessage.contains("suffocated in a wall")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " went out gasping for air");
		}
		
		if(deathMessage.contains("was pricked to death")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " got poked to death");
		}
		
		if(deathMessage.contains("starved to death")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " died from starvation");
		}
		
		// Comes after the "was shot by" rule, so a message containing "was shot by arrow" ends
		// with this text even when a killer exists.
		if(deathMessage.contains("was shot by arrow")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " took an arrow to the knee");
		}
		
		// Last in the chain, so any message containing "died" ends as this text, whatever earlier
		// rules matched.
		if(deathMessage.contains("died")){
			event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " just dropped dead");
		}
	}
}
