/*
 * Rewrites or hides the broadcast text of player deaths according to the plugin configuration, and
 * clears a dead player's item drops in listed worlds. One handler runs per death event. It keeps
 * the server's original message text, then reads 'disablemsgs' to either clear the message or,
 * when that key is false, reads 'deathmsg' to pick a plain style ('1') or a humorous style ('2').
 * In each style a long run of independent substring tests against the original text replaces the
 * message, so when several tests match, the last matching one decides the result. The
 * 'disabledrops' world list is checked afterwards whatever the message settings are.
 */
package com.gmail.david.anekin.rosales.DeathMsg;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Bukkit listener that keeps a reference to the plugin so the death handler can read the plugin's
 * configuration while the event is being processed.
 */
public class PlayerListener implements Listener
{
	/**
	 * Set once by the constructor and used only to reach getConfig on each death, so configuration
	 * values are looked up per event rather than cached in this class.
	 */
	private DeathMsg plugin;
	
	/**
	 * The caller passes the owning plugin. The listener still has to be registered with the
	 * server's plugin manager before the handler below is invoked.
	 */
	public PlayerListener(DeathMsg instance)
	{
		plugin = instance;
	}
	
	/**
	 * Called by Bukkit once per player death. The event's message and drop list can still be
	 * changed here before the server acts on them.
	 */
	@EventHandler	
	public void onPlayerDeathEvent(PlayerDeathEvent event)
	{
		Player player = event.getEntity();	
		// Captured before any rewrite. Every contains test below checks this original text and
		// never a message set by an earlier branch, so one rewrite cannot trigger another.
		String deathMessage = event.getDeathMessage();
		
		// Because the variable is already typed Player, instanceof is false only for a null
		// reference. Everything, including the drop handling, sits inside this test.
		if (player instanceof Player)
		{			
			// Compared without regard to case, so 'TRUE' or 'True' also hide the message. A value
			// that is neither true nor false leaves the server's message unchanged, but the drop
			// handling below still runs.
			if (plugin.getConfig().getString("disablemsgs").equalsIgnoreCase("true"))
			{
				// A null death message means no death text is broadcast for this death.
				event.setDeathMessage(null);			
			} 
			// Only an explicit false enables rewriting. The two tests are exclusive, so at most
			// one of these two branches runs.
			if (plugin.getConfig().getString("disablemsgs").equalsIgnoreCase("false"))
			{
				// Style 1 uses plain wording with names in dark grey and the rest in grey. Any
				// deathmsg value other than 1 or 2 keeps the original text.
				if (plugin.getConfig().getString("deathmsg").equalsIgnoreCase("1"))
				{
					//normal death messages					
					if (deathMessage.contains("drowned"))
					{	
						// Each branch rebuilds the whole message from the player's name and fixed
						// text, so nothing of the original beyond the matched phrase carries over.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " drowned");	
					}
					
					if (deathMessage.contains("was slain by Zombie Pigman"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + " Zombie Pigman");
					}
					
					if (deathMessage.contains("was slain by Spider"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Spider");
					}
					
					if (deathMessage.contains("was slain by Silverfish"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Silverfish");
					}
					
					if (deathMessage.contains("was slain by Slime"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName()  + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Slime");
					}
					
					if (deathMessage.contains("was slain by Magma Cube"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName()  + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Magma Cube");
					}
									
					if (deathMessage.contains("was slain by Enderman"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Enderman");
					}
									
					// 'was slain by Cave Spider' does not contain 'was slain by Spider', because
					// 'Cave' comes between, so only this branch matches cave spider deaths.
					if (deathMessage.contains("was slain by Cave Spider"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "CaveSpider");
					}
									
					if (deathMessage.contains("was slain by Iron Golem"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "IronGolem");
					}
									
					// Without the exclusion, 'was slain by Zombie Pigman' would also match here
					// and overwrite the pigman message set above with plain Zombie.
					if (deathMessage.contains("was slain by Zombie") && !deathMessage.contains("was slain by Zombie Pigman"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Zombie");
					}
					
					if (deathMessage.contains("was slain by Wolf"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Wolf");
					}
					
					if (deathMessage.contains("was slain by Giant"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Giant");
					}
									
					// 'was slain by Wither Skeleton' also contains 'was slain by Wither', so this
					// branch fires for wither skeletons too. The Wither Skeleton test further down
					// runs later and overwrites it.
					if (deathMessage.contains("was slain by Wither"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Wither");
					}
									
					if (deathMessage.contains("was slain by Skeleton"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Skeleton");
					}
					
					if (deathMessage.contains("was slain by Blaze"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Blaze");
					}
									
					if (deathMessage.contains("was slain by Creeper"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Creeper" + ChatColor.GRAY + " without it blowing up");
					}
					
					if (deathMessage.contains("was slain by Ghast"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Ghast");
					}
									
					if (deathMessage.contains("was slain by Witch"))
					{
					event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Witch");
					}
					
					// Must stay after the Wither test. For 'was slain by Wither Skeleton' both
					// tests match, and this later assignment is the one kept.
					if (deathMessage.contains("was slain by Wither Skeleton"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + "Wither Skeleton");
					}
																								
					// only a player killer is known; mob deaths keep the message set above
					if (deathMessage.contains("was slain by") && player.getKiller() != null)
					{
						// getType().name() gives the enum constant name of the killer's held item.
						// For example, a killer holding a diamond sword yields '<victim> was slain
						// by <killer> using DIAMOND_SWORD'. With a player killer, this replaces
						// whichever mob branch matched above.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was slain by " + ChatColor.DARK_GRAY + player.getKiller().getName() + 
	                                          ChatColor.GRAY + " using " + ChatColor.DARK_RED + player.getKiller().getItemInHand().getType().name());
					}
									
					if (deathMessage.contains("was shot by Skeleton"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was shot by " + ChatColor.DARK_GRAY + "Skeleton");
					}
	                            	
					// When a killer is known, this replaces the Skeleton text set just above.
					// Without a killer, the Skeleton wording stays.
					if (deathMessage.contains("was shot by") && player.getKiller() != null)
					{
						// Unlike the slain case, the weapon is not shown here, only the killer's
						// name.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was shot by " + ChatColor.DARK_GRAY + player.getKiller().getName());
					}
					
					if (deathMessage.contains("was killed by Witch"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by " + ChatColor.DARK_GRAY + "Witch");
					}
									
					// Also matches texts such as 'was killed by magic' and 'was killed by Ender
					// Dragon'. Those branches come later, so their wording replaces this one when
					// both match and a killer is known.
					if (deathMessage.contains("was killed by") && player.getKiller() != null)
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by " + ChatColor.DARK_GRAY + player.getKiller().getName());
					}
					
					if (deathMessage.contains("hit the ground too hard"))
					{
						// Environmental causes from here on have no killer part and only reuse the
						// matched phrase after the player's name.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " hit the ground too hard");
					}
									
					if (deathMessage.contains("fell out of the world"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " fell out of the world");
					}
									
					if (deathMessage.contains("tried to swim in lava"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " tried to swim in lava");
					}
									
					if (deathMessage.contains("went up in flames"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " went up in flames");
					}
									
					if (deathMessage.contains("burned to death"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " burned to death");
					}
									
					if (deathMessage.contains("blew up"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " blew up");
					}
					
					if (deathMessage.contains("was fireballed by Blaze"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was fireballed by " + ChatColor.DARK_GRAY + "Blaze");
					}
					
					if (deathMessage.contains("was fireballed by Ghast"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was fireballed by " + ChatColor.DARK_GRAY + "Ghast");
					}			
					
					if (deathMessage.contains("was killed by magic"))
					{
						// Comes after the generic 'was killed by' branch, so a magic death always
						// ends with this wording.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by magic");
					}
					
					if (deathMessage.contains("suffocated in a wall"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " suffocated in a wall");
					}
									
					if (deathMessage.contains("was pricked to death"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " " + "was pricked to death");
					}
									
					if (deathMessage.contains("starved to death"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " " + "starved to death");
					}
					
					// Placed after the generic 'was shot by' branch, so any text containing 'was
					// shot by arrow' ends with this wording even when a killer is known.
					if (deathMessage.contains("was shot by arrow"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was shot by arrow");
					}
					
					if (deathMessage.contains("withered away"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " withered away");
					}
					
					// Any original text containing 'died' is rewritten to this plain wording,
					// replacing whatever an earlier branch set, because later matches win.
					if (deathMessage.contains("died"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " died");
					}
													
					if (deathMessage.contains("was killed while trying to hurt Skeleton"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed while trying to hurt " + ChatColor.DARK_GRAY + "Skeleton");
					}
					
					if (deathMessage.contains("was killed while trying to hurt Zombie"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed while trying to hurt " + ChatColor.DARK_GRAY + "Zombie");
					}
					
					// Runs after the Skeleton and Zombie cases, so when a killer is known their
					// name replaces those mob names.
					if (deathMessage.contains("was killed while trying to hurt") && player.getKiller() != null)
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed while trying to hurt " + ChatColor.DARK_GRAY +  player.getKiller().getName());
					}
					
					// Last test in style 1, so it overrides the generic 'was killed by' rewrite
					// when the text names the Ender Dragon.
					if (deathMessage.contains("was killed by Ender Dragon"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by " + ChatColor.DARK_GRAY + "Ender Dragon");
					}				
				}
		
				// Style 2 repeats the style 1 substring tests with humorous wording, so the same
				// last-match-wins rules apply. Only the Zombie and Cave Spider tests swap places,
				// and their texts cannot both match.
				if (plugin.getConfig().getString("deathmsg").equalsIgnoreCase("2"))
				{
					//funny death messages										
					if (deathMessage.contains("drowned"))
					{	
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " is sleeping with the fishies");	
					}
			
					if (deathMessage.contains("was slain by Zombie Pigman"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was mauled to death by a " + ChatColor.DARK_GRAY + " Zombie Pigman");
					}
			
					if (deathMessage.contains("was slain by Spider"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was bitten to death by a " + ChatColor.DARK_GRAY + "Spider");
					}
			
					if (deathMessage.contains("was slain by Silverfish"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the tiny and little " + ChatColor.DARK_GRAY + "Silverfish");
					}
			
					if (deathMessage.contains("was slain by Slime"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName()  + ChatColor.GRAY + " was squished to death by a " + ChatColor.DARK_GRAY + "Slime");
					}
			
					if (deathMessage.contains("was slain by Magma Cube"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName()  + ChatColor.GRAY + " was killed by a " + ChatColor.DARK_GRAY + "Magma Cube");
					}
							
					if (deathMessage.contains("was slain by Enderman"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " saw an " + ChatColor.DARK_GRAY + "Enderman" + ChatColor.GRAY + ", that was a bad idea");
					}
							
					// Same pigman exclusion as in style 1, so pigman deaths keep the 'mauled to
					// death by a Zombie Pigman' wording set above.
					if (deathMessage.contains("was slain by Zombie") && !deathMessage.contains("was slain by Zombie Pigman"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was mauled to death by a " + ChatColor.DARK_GRAY + "Zombie");
					}
					
					if (deathMessage.contains("was slain by Cave Spider"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was bitten by the small but deadly " + ChatColor.DARK_GRAY + "CaveSpider");
					}
							
					if (deathMessage.contains("was slain by Iron Golem"))
					{
						// The victim's name appears twice, giving '<name> mistakenly hit an
						// IronGolem, that was the last thing <name> hit'.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " mistakenly hit an " + ChatColor.DARK_GRAY + "IronGolem" + ChatColor.GRAY  + ", that was the last thing " + ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " hit");
					}
							
					if (deathMessage.contains("was slain by Wolf"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was mauled by an angry " + ChatColor.DARK_GRAY + "Wolf");
					}
							
					if (deathMessage.contains("was slain by Giant"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by an extremely rare " + ChatColor.DARK_GRAY + "Giant");
					}
							
					if (deathMessage.contains("was slain by Wither"))
					{
						// 'Wither' in dark grey followed by 'ed away' in grey renders as '<name>
						// has Withered away'. A wither skeleton death also passes here before the
						// Wither Skeleton branch below overwrites it.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " has " + ChatColor.DARK_GRAY + "Wither" + ChatColor.GRAY + "ed away");
					}
							
					if (deathMessage.contains("was slain by Skeleton"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " lost in hand to hand combat with a " + ChatColor.DARK_GRAY + "Skeleton");
					}
			
					if (deathMessage.contains("was slain by Blaze"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " got too close to a " + ChatColor.DARK_GRAY + "Blaze");
					}
							
					if (deathMessage.contains("was slain by Creeper"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was somehow killed a " + ChatColor.DARK_GRAY + "Creeper" + ChatColor.GRAY + " without it blowing up");
					}
					
					if (deathMessage.contains("was slain by Ghast"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by a " + ChatColor.DARK_GRAY + "Ghast");
					}
							
					if (deathMessage.contains("was slain by Witch"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by an evil " + ChatColor.DARK_GRAY + "Witch");
					}
					
					if (deathMessage.contains("was slain by Wither Skeleton"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was withered by a " + ChatColor.DARK_GRAY + "Wither Skeleton");
					}
																							
					// only a player killer is known; mob deaths keep the message set above
					if (deathMessage.contains("was slain by") && player.getKiller() != null)
					{
						// Built the same way as in style 1, for example '<victim> was savagely
						// killed by <killer> wielding their mighty DIAMOND_SWORD'.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was savagely killed by " + ChatColor.DARK_GRAY + player.getKiller().getName() + 
	                                          ChatColor.GRAY + " wielding their mighty " + ChatColor.DARK_RED + player.getKiller().getItemInHand().getType().name());
					}
							
					if (deathMessage.contains("was shot by Skeleton"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was sniped by a " + ChatColor.DARK_GRAY + "Skeleton");
					}
                                
					if (deathMessage.contains("was shot by") && player.getKiller() != null)
					{
						// Overrides the 'sniped' Skeleton text only when a killer is known.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was shot by " + ChatColor.DARK_GRAY + player.getKiller().getName());
					}
							
					if (deathMessage.contains("was killed by Witch"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by an evil " + ChatColor.DARK_GRAY + "Witch");
					}
							
					if (deathMessage.contains("was killed by") && player.getKiller() != null)
					{
						// When a killer is known, any 'was killed by' text becomes this wording,
						// unless the later magic or Ender Dragon branch also matches.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was splashed to death by " + ChatColor.DARK_GRAY + player.getKiller().getName());
					}
							
					if (deathMessage.contains("hit the ground too hard"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was flying for a moment and falling for another");
					}
							
					if (deathMessage.contains("fell out of the world"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " fell out of the world and into the dead");
					}
									
					if (deathMessage.contains("tried to swim in lava"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " forgot that lava is not the same as water");
					}
							
					if (deathMessage.contains("went up in flames"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was dancing in the flames");
					}
							
					if (deathMessage.contains("burned to death"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was burnt to a crisp");
					}
							
					if (deathMessage.contains("blew up"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " exploded into millions of pieces");
					}
					
					if (deathMessage.contains("was fireballed by Blaze"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was fireballed by a flaming " + ChatColor.DARK_GRAY + "Blaze");
					}
					
					if (deathMessage.contains("was fireballed by Ghast"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was fireballed by a flying " + ChatColor.DARK_GRAY + "Ghast");
					}			
					
					if (deathMessage.contains("was killed by magic"))
					{
						// Same wording as style 1. It still has to come after the generic killer
						// branch so that it wins for magic deaths.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by magic");
					}
					
					if (deathMessage.contains("suffocated in a wall"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " went out gasping for air");
					}
							
					if (deathMessage.contains("was pricked to death"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was hugged to death by a cactus");
					}
							
					if (deathMessage.contains("starved to death"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " died from starvation");
					}
					
					if (deathMessage.contains("was shot by arrow"))
					{
						// Comes after the generic 'was shot by' branch, so arrow texts keep this
						// wording.
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " took an arrow to the knee");
					}
					
					if (deathMessage.contains("withered away"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " died from wither poisoning");
					}
					
					// As in style 1, any original text containing 'died' is replaced here.
					if (deathMessage.contains("died"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " just dropped dead");
					}
									
					if (deathMessage.contains("was killed while trying to hurt Skeleton"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the armor of a " + ChatColor.DARK_GRAY + "Skeleton");
					}
					
					if (deathMessage.contains("was killed while trying to hurt Zombie"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the armor of a " + ChatColor.DARK_GRAY + "Zombie");
					}

					// Runs after the Skeleton and Zombie armor cases, so when a killer is known
					// their name is used instead.
					if (deathMessage.contains("was killed while trying to hurt") && player.getKiller() != null)
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the armor of " + ChatColor.DARK_GRAY +  player.getKiller().getName());
					}
					
					// Last test in style 2, overriding the generic 'was killed by' rewrite for
					// Ender Dragon deaths.
					if (deathMessage.contains("was killed by Ender Dragon"))
					{
						event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the mighty " + ChatColor.DARK_GRAY + "Ender Dragon");
					}				
				}
			}
			// Runs whatever the message settings are. The world name must equal an entry of the
			// 'disabledrops' list exactly, because List.contains compares with equals, so case
			// matters.
			if (plugin.getConfig().getList("disabledrops").contains(player.getWorld().getName()))
			{
				// Emptying the event's drop list means no items fall into the world for this
				// death. Only item drops are affected here.
				event.getDrops().clear();
				// Sent only to the dying player, each time their drops are cleared.
				player.sendMessage(ChatColor.BLUE + "Sorry but item drops are disabled in this world!");
			}			
		}
	}
}
