/*
 * Adds spell commands to a Bukkit server and pays for each spell out of the caster's food level.
 * onEnable registers a PlayerListener. Every command then reaches the single onCommand method,
 * which turns away non-player senders and picks a branch by comparing the typed label
 * case-insensitively. Spell branches check that food is strictly above the spell's cost, resolve
 * an optional target named by the first argument, and apply fire, lightning, a teleport, healing
 * or a potion effect. They then deduct the cost and message the caster and target. No fields are
 * kept, so each call works only from the players' current food, health and position.
 */
package com.gmail.david.anekin.rosales.KhSkills;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Bukkit creates one instance of this class and calls onEnable when the plugin loads, onCommand
 * for each command registered to it, and onDisable when it is shut down.
 */
public class KhSkills extends JavaPlugin {

	//Starting Main Methods//
	
	@Override
	public void onEnable() {
		getLogger().info("Your Plugin Has Been Enabled!");
		PluginManager pm = getServer().getPluginManager();
		// Registering with this plugin as owner ties the listener's handlers to this plugin, so
		// Bukkit drops them when the plugin is disabled; the listener also receives the instance
		// so it can reach the plugin.
		pm.registerEvents(new PlayerListener(this), this);
	}
	
	@Override
	public void onDisable() {
		getLogger().info("Your PLugin Has Been Disabled!");
	}
	
	//Starting Command Methods-Kingdom Hearts//
	
	@SuppressWarnings({ "deprecation"})
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		
		// Every branch below reads or changes a player's food, health or position, so a console or
		// command-block sender is stopped here. Returning true still marks the command as handled,
		// so Bukkit prints no usage text.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_RED+"Only A Player Can Use This Command!");
			return true;
		}
		Player player = (Player) sender;
				
		// Dispatch uses the label the sender typed rather than cmd.getName(), so a command reached
		// through an alias that differs from every name below matches no branch and falls through
		// to the final return with no output.
		if (commandLabel.equalsIgnoreCase("KhsHelp")) {
			player.sendMessage(ChatColor.GOLD + "-----------------");
			player.sendMessage(ChatColor.GOLD +"- - - "+ ChatColor.DARK_RED + "KhsHelp " + ChatColor.GOLD +"- - -");
			player.sendMessage(ChatColor.GOLD + "-----------------");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"KhsBasic "+ChatColor.AQUA+"Shows All The Basic Skill Commands");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"KhsDebuff "+ChatColor.AQUA+"Shows All The Debuffing Commands");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"KhsBuff "+ChatColor.AQUA+"Shows All The Buffing Commands");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"KhsGeneral "+ ChatColor.AQUA+"Shows All The Non-Skill Commands");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"KhsInfo "+ChatColor.AQUA+"Shows The General Info About The Plugin");
		}
		
		else if(commandLabel.equalsIgnoreCase("KhsDeclare")) {
			// Sent to every online player, not just the sender; nothing is recorded, so the
			// declaration has no effect beyond the chat line.
			Bukkit.broadcastMessage(ChatColor.DARK_GRAY + player.getName()+" Wants To Fight!");
		}

		//Start Of Spell Codes//
			
		//Small Spells//
			
		//Cura//
				
		else if(commandLabel.equalsIgnoreCase("Cura")) {
			// With no argument Cura heals the caster; with one it heals the named player but still
			// takes the food from the caster. Two or more arguments match neither branch and the
			// command silently does nothing.
			if (args.length == 0) {
				// The cost check is strict: food must exceed the 4 it costs, so food 5 pays and
				// ends at 1, while food 4 is refused.
				if(player.getFoodLevel() > 4) {
					int hunger = player.getFoodLevel();
					// Case choice by health: a caster at 5 skips this pair of checks and is healed
					// by the else branch below, as is one at exactly 19, while a value above 19,
					// e.g. 19.5, reads as full and costs nothing.
					if(player.getHealth()>9) {
						if(player.getHealth()<19) {
							player.setFoodLevel(hunger - 4);
							// Health is set straight to 20, the default maximum, rather than
							// raised by a fixed amount, and setFireTicks(0) also puts out any
							// burning.
							player.setHealth(20);
							player.setFireTicks(0);
							player.sendMessage(ChatColor.AQUA+"Leaves Of Curation, Heal!");
						}
					}
					if(player.getHealth() > 19) {
						player.sendMessage(ChatColor.AQUA+"You Have Full Health!");
					}
					else {
						player.setFoodLevel(hunger - 4);
						player.setHealth(20);
						player.setFireTicks(0);
						player.sendMessage(ChatColor.AQUA+"Leaves Of Curation, Heal!");
					}
				}
				else {
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
				}
			}
			else if (args.length == 1) {
				if(player.getFoodLevel() > 4) {
					// Looks up an online player by name and yields null when none matches; the
					// null check returns before any food is taken.
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
						return true;
					}
					int hunger = player.getFoodLevel();
					if(targetPlayer.getHealth()>9) {
						if(targetPlayer.getHealth()<19) {
							player.setFoodLevel(hunger - 4);
							targetPlayer.setHealth(20);
							targetPlayer.setFireTicks(0);
							player.sendMessage(ChatColor.AQUA+"Leaves Of Curation, Heal!");
							targetPlayer.sendMessage(ChatColor.AQUA+player.getName()+" Has Used Curaga On You!");
						}
					}
					if(targetPlayer.getHealth()>19) {
						player.sendMessage(ChatColor.AQUA+targetPlayer.getName()+" Has Full Health!");
					}
					else {
						player.setFoodLevel(hunger - 4);
						targetPlayer.setHealth(20);
						targetPlayer.setFireTicks(0);
						player.sendMessage(ChatColor.AQUA+"Leaves Of Curation, Heal!");
						targetPlayer.sendMessage(ChatColor.AQUA+player.getName()+" Has Used Curaga On You!");
					}
				}
				else{
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
				}
			}
		}
		
		//Fira//
		
		else if(commandLabel.equalsIgnoreCase("Fira")) {
			// Fira always needs a target, so the bare command only prints its usage.
			if (args.length == 0) {
				player.sendMessage(ChatColor.DARK_RED+"Usage: /fira (Player)");
			}
			else if (args.length == 1) {
				// The hunger check runs before the name lookup, so a caster with food 6 or less
				// gets the hunger message even for an offline name.
				if(player.getFoodLevel() > 6) {
					int hunger = player.getFoodLevel();
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
						return true;
					}
					player.sendMessage(ChatColor.DARK_GREEN + "May The True Form Of Heat Find Itself On "+targetPlayer.getName());
					targetPlayer.sendMessage(ChatColor.DARK_GREEN + player.getName()+" Has Used Fira On You!");
					// 100 ticks is 5 seconds at the server's 20 ticks per second, the duration
					// given in the KhsBasic help text.
					targetPlayer.setFireTicks(100);
					player.setFoodLevel(hunger-6);
			}
					else{
						player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
					}
			}
		}
		
		//Thundara//
		
		else if (commandLabel.equalsIgnoreCase("Thundara")) {
			// Without an argument Thundara strikes the block the caster looks at for a cost of 6;
			// with a target it strikes that player's position and costs 8, so food must then be at
			// least 9.
			World world = player.getWorld();
			if(args.length == 0) {
				if(player.getFoodLevel() > 6) {
					int hunger = player.getFoodLevel();
					// A null set makes only air see-through, so this is the first solid block on
					// the caster's line of sight within 40 blocks; the bolt lands at that block's
					// corner location.
					Location playerLookLocation = player.getTargetBlock((Set<Material>)null, 40).getLocation();
					player.setFoodLevel(hunger - 6);
					world.strikeLightning(playerLookLocation);
					player.sendMessage(ChatColor.DARK_GREEN+"Oh Sky's Light, Stike In My Sight!");
				}
				else{
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger To Low!");
				}
			}
			else if(args.length == 1) {
				if(player.getFoodLevel() > 8) {
					int hunger = player.getFoodLevel();
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
						return true;
					}
					Location targetPlayerLocation = targetPlayer.getLocation();
					// The target is set burning for 50 ticks, 2.5 seconds, before the bolt hits.
					targetPlayer.setFireTicks(50);
					// The strike uses the target's own world, which can differ from the caster's
					// world fetched above, so a target in another dimension is still hit.
					targetPlayer.getWorld().strikeLightning(targetPlayerLocation);
					player.sendMessage(ChatColor.DARK_GREEN + "Oh Sky's Light, Strike On "+targetPlayer.getName());
					targetPlayer.sendMessage(ChatColor.DARK_GREEN+player.getName()+" Has Used Thundara On You!");
					player.setFoodLevel(hunger - 8);
				}
				else{
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
				}
			}
		}
		
		//Warpara//
		
		else if(commandLabel.equalsIgnoreCase("Warpara")) {
			if(player.getFoodLevel() > 6) {
				int hunger = player.getFoodLevel();
				// Same 40-block sight line as Thundara. The player lands on top of the block, in the
				// middle, facing the same way.
				Location playerLookLocation = player.getTargetBlock((Set<Material>)null, 40).getLocation().add(0.5, 1, 0.5);
				// A block's location carries zero yaw and pitch, so copying the caster's values
				// keeps the view from snapping to a fixed direction on arrival.
				playerLookLocation.setYaw(player.getLocation().getYaw());
				playerLookLocation.setPitch(player.getLocation().getPitch());
				player.sendMessage(ChatColor.AQUA+"Speed, Be At My Side. Warp Me To That Location!");
				player.teleport(playerLookLocation);
				// Food is charged only after the teleport call, and the distance to the aimed
				// block is never checked, so even a one-block hop costs the full 6.
				player.setFoodLevel(hunger - 6);
			}
			else {
				player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
			}
		}
		
		//Invincara//
		
		else if(commandLabel.equalsIgnoreCase("Invincara")) {
			if(player.getFoodLevel() > 10) {
				int hunger = player.getFoodLevel();
				// 200 no-damage ticks at 20 ticks per second give the 10 seconds promised in the
				// message; the cost of 10 needs food of at least 11.
				player.setNoDamageTicks(200);
				player.sendMessage(ChatColor.AQUA+"You Are Now Invincible For The Next 10 Seconds!");
				player.setFoodLevel(hunger - 10);
			}
			else {
				player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
			}
		}
		
		//Hungara//
		
		else if(commandLabel.equalsIgnoreCase("Hungara")) {
			// Hungara takes no food cost and ignores any arguments; instead it pays with health
			// through player.damage, so it can harm or kill the caster.
			int hunger = player.getFoodLevel();
			if(player.getFoodLevel() > 9) {
				if(player.getFoodLevel() < 19) {
					player.setFoodLevel(20);
					player.damage(10);
					player.sendMessage(ChatColor.AQUA+"Oh Trade My Life For My Hunger!");
				}
			}
			if(player.getFoodLevel() > 19) {
				player.sendMessage(ChatColor.AQUA+"You Have Full Hunger!");
			}
			else {
				// For food of 9 or less, e.g. 5, food becomes Math.min(15, 20) = 15; the min keeps
				// food within its cap of 20.
				player.setFoodLevel(Math.min(hunger + 10, 20));
				// damage(10) removes 10 half-hearts, the 5 hearts named in the KhsBasic help text.
				player.damage(10);
				player.sendMessage(ChatColor.AQUA+"Oh Trade My Life For My Hunger!");
			}
		}
			
		// Big Spells//
		
		//Curaga//
		
		else if(commandLabel.equalsIgnoreCase("Curaga")) {
			// Same case choice as Cura, with a cost of 8, so food must be at least 9 and a caster
			// at 9 ends at 1.
			if (args.length == 0) {
				if(player.getFoodLevel() > 8) {
					int hunger = player.getFoodLevel();
					if(player.getHealth()>9) {
						if(player.getHealth()<19) {
							player.setFoodLevel(hunger - 8);
							player.setHealth(20);
							player.setFireTicks(0);
							player.sendMessage(ChatColor.AQUA+"Leaves Of Curation, Heal!");
						}
					}
					if(player.getHealth() > 19) {
						player.sendMessage(ChatColor.AQUA+"You Have Full Health!");
					}
					else {
						player.setFoodLevel(hunger - 8);
						player.setHealth(20);
						player.setFireTicks(0);
						player.sendMessage(ChatColor.AQUA+"Leaves Of Curation, Heal!");
					}
				}
				else {
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
				}
			}
			else if (args.length == 1) {
				if(player.getFoodLevel() > 8) {
					// Target form of Curaga: the caster pays 8 food and the named player's health
					// goes to 20 and their fire is put out.
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
						return true;
					}
					int hunger = player.getFoodLevel();
					if(targetPlayer.getHealth()>9) {
						if(targetPlayer.getHealth()<19) {
							player.setFoodLevel(hunger - 8);
							targetPlayer.setHealth(20);
							targetPlayer.setFireTicks(0);
							player.sendMessage(ChatColor.AQUA+"Leaves Of Curation, Heal!");
							targetPlayer.sendMessage(ChatColor.AQUA+player.getName()+" Has Used Curaga On You!");
						}
					}
					if(targetPlayer.getHealth()>19) {
						player.sendMessage(ChatColor.AQUA+targetPlayer.getName()+" Has Full Health!");
					}
					else {
						player.setFoodLevel(hunger - 8);
						targetPlayer.setHealth(20);
						targetPlayer.setFireTicks(0);
						player.sendMessage(ChatColor.AQUA+"Leaves Of Curation, Heal!");
						targetPlayer.sendMessage(ChatColor.AQUA+player.getName()+" Has Used Curaga On You!");
					}
				}
				else{
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
				}
			}
				
		}
		
		//Firaga//
		
		else if(commandLabel.equalsIgnoreCase("Firaga")) {
			// Firaga checks food before the argument count, so the usage message only appears for
			// casters whose food is above 12.
			if(player.getFoodLevel() > 12) {
				if (args.length == 0) {
					player.sendMessage(ChatColor.DARK_RED+"Usage: /<command> (player)");
				}
				else if (args.length == 1) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						if(targetPlayer == null) {
							player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
							return true;
						}
						int hunger = player.getFoodLevel();
						player.setFoodLevel(hunger-12);
						// 200 ticks set the target burning for 10 seconds, twice the Fira
						// duration.
						targetPlayer.setFireTicks(200);
						player.sendMessage(ChatColor.DARK_GREEN + "May The True Form Of Heat Find Itself On "+targetPlayer.getName());
						targetPlayer.sendMessage(ChatColor.DARK_GREEN+player.getName()+" Has Used Fira On You!");
				}
			}
			else {
				player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
			}
		}
		
		//Thundaga//
		
		else if (commandLabel.equalsIgnoreCase("Thundaga")) {
			World world = player.getWorld();
			if(args.length == 0) {
				if(player.getFoodLevel() > 12) {
					int hunger = player.getFoodLevel();
					// Same as Thundara but with an 80-block reach and a cost of 12.
					Location playerLookLocation = player.getTargetBlock((Set<Material>)null, 80).getLocation();
					player.setFoodLevel(hunger - 12);
					world.strikeLightning(playerLookLocation);
					player.sendMessage(ChatColor.DARK_GREEN+"Oh Sky's Light, Stike In My Sight!");
				}
				else{
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger To Low!");
				}
			}
			else if(args.length == 1) {
				// The targeted strike costs 16, so the caster needs food of 17 or more.
				if(player.getFoodLevel() > 16) {
					int hunger = player.getFoodLevel();
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
						return true;
					}
					Location targetPlayerLocation = targetPlayer.getLocation();
					// The target burns for 100 ticks, 5 seconds, twice the Thundara time.
					targetPlayer.setFireTicks(100);
					targetPlayer.getWorld().strikeLightning(targetPlayerLocation);
					player.sendMessage(ChatColor.DARK_GREEN + "Oh Sky's Light, Strike On "+targetPlayer.getName());
					targetPlayer.sendMessage(ChatColor.DARK_GREEN+player.getName()+" Has Used Thundaga On You!");
					player.setFoodLevel(hunger - 16);
				}
				else{
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
				}
			}
		}
		
		//Warpaga//
		
		else if(commandLabel.equalsIgnoreCase("Warpaga")) {
			if(player.getFoodLevel() > 12) {
				int hunger = player.getFoodLevel();
				// Warpara's placement, on top of the aimed block and centred on it, with an
				// 80-block reach and a cost of 12.
				Location playerLookLocation = player.getTargetBlock((Set<Material>)null, 80).getLocation().add(0.5, 1, 0.5);
				playerLookLocation.setYaw(player.getLocation().getYaw());
				playerLookLocation.setPitch(player.getLocation().getPitch());
				player.sendMessage(ChatColor.AQUA+"Speed, Be At My Side. Warp Me To That Location!");
				player.teleport(playerLookLocation);
				player.setFoodLevel(hunger - 12);
			}
			else {
				player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
			}
		}
		
		//Invincaga//
		
		else if(commandLabel.equalsIgnoreCase("Invincaga")) {
			if(player.getFoodLevel()>18) {
				int hunger = player.getFoodLevel();
				// 600 ticks make the 30 seconds in the message; the cost of 18 means only food of
				// 19 or 20 passes the check.
				player.setNoDamageTicks(600);
				player.sendMessage(ChatColor.AQUA+"You Are Now Invincible For The Next 30 Seconds!");
				player.setFoodLevel(hunger - 18);
			}
			else {
				player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
			}
		}
		
		//Blizzara//
		
		else if(commandLabel.equalsIgnoreCase("Blizzara")) {
			if(args.length == 0) {
				player.sendMessage(ChatColor.DARK_RED+"Usage: /blizzara (player)");
			}
			else if(args.length == 1) {
				// Food must exceed the 6 it costs; the target is looked up only after that check
				// passes.
				if(player.getFoodLevel() > 6) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				if(targetPlayer == null) {
					player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
					return true;
				}
				int hunger = player.getFoodLevel();
				// SLOW with amplifier 1 is Slowness II for 200 ticks, 10 seconds, and the damage
				// of 2 below is one heart.
				targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 1));
				player.setFoodLevel(hunger - 6);
				targetPlayer.damage(2);
				player.sendMessage(ChatColor.DARK_GREEN + "May Ice For At "+targetPlayer.getName()+"'s Feet!");
				targetPlayer.sendMessage(ChatColor.DARK_GREEN + player.getName()+ " Has Used Blizzara On You!");
				}
				else {
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
				}
			}
		}
		
		//Blizzaga//
		
		else if(commandLabel.equalsIgnoreCase("Blizzaga")) {
			if(args.length == 0) {
				player.sendMessage(ChatColor.DARK_RED + "Usage: /blizzaga (player)");
			}
			else if(args.length == 1) {
				if(player.getFoodLevel() > 12) {
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
						return true;
					}
					int hunger = player.getFoodLevel();
					player.setFoodLevel(hunger - 12);
					// Twice the Blizzara damage, 4 half-hearts.
					targetPlayer.damage(4);
					// Slowness II for 400 ticks, 20 seconds, twice the Blizzara duration.
					targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 400, 1));
					player.sendMessage(ChatColor.DARK_GREEN + "May Ice For At "+targetPlayer.getName()+"'s Feet!");
					targetPlayer.sendMessage(ChatColor.DARK_GREEN + player.getName()+ " Has Used Blizzara On You!");
				}
				else {
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
				}
			}
		}
			
		
		//Small Debuffs//
		
		//Confara//
		
		else if (commandLabel.equalsIgnoreCase("Confara")) {
			if(args.length == 0) {
				player.sendMessage(ChatColor.DARK_RED+"Usage: /Confara (player)");
			}
			else if(args.length == 1) {
				// The cost of 4 needs food of at least 5, checked before the target lookup.
				if(player.getFoodLevel() > 4) {
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
						return true;
					}
					int hunger = player.getFoodLevel();
					player.setFoodLevel(hunger-4);
					// CONFUSION is the nausea effect, here level II for 200 ticks, 10 seconds.
					targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 1));
					player.sendMessage(ChatColor.DARK_GREEN + "May Confusion Strike!");
					targetPlayer.sendMessage(ChatColor.DARK_GREEN + player.getName()+" Has Used Confara");
				}
				else {
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
				}
			}
		}
		
		//Big Debuffs//
		else if(commandLabel.equalsIgnoreCase("Confaga")) {
			if(args.length == 0) {
				player.sendMessage(ChatColor.DARK_RED+"Usage: /Confaga (player)");
			}
			else if(args.length == 1) {
				if (player.getFoodLevel() > 8) {
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
						return true;
					}
					int hunger = player.getFoodLevel();
					player.setFoodLevel(hunger - 8);
					// Same effect as Confara for 400 ticks, 20 seconds, at twice the food cost.
					targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 400, 1));
					player.sendMessage(ChatColor.DARK_GREEN + "May Confusion Strike!");
					targetPlayer.sendMessage(ChatColor.DARK_GREEN+player.getName()+" Has Used Confaga");
				}
				else {
					player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
				}
			}
		}
		
		//Small Buffs//
		
		//Breathara//
		
		else if (commandLabel.equalsIgnoreCase("Breathara")){
			// Breathara only ever buffs the caster; any arguments are ignored.
			if(player.getFoodLevel() > 6) {
				int hunger = player.getFoodLevel();
				player.setFoodLevel(hunger-6);
				// Water breathing for 200 ticks, 10 seconds, with amplifier 1.
				player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200, 1));
				player.sendMessage(ChatColor.AQUA+"May My Gasping For Air End!");
			}
			else {
				player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
			}
		}
		
		//Big Buffs//
		
		else if (commandLabel.equalsIgnoreCase("Breathaga")) {
			if(player.getFoodLevel() > 12) {
				int hunger = player.getFoodLevel();
				player.setFoodLevel(hunger-12);
				// 400 ticks, 20 seconds, for a cost of 12.
				player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 400, 1));
				player.sendMessage(ChatColor.AQUA+"May My Gasping For Air End!");
			}
			else {
				player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
			}
		}
		else if(commandLabel.equalsIgnoreCase("Raisara")) {
			// Food is checked before the argument count; with no argument the caster gains the
			// buff, and with one the named player gains it while the caster pays.
			if(player.getFoodLevel() > 8) {
				if(args.length == 0) {
					int hunger = player.getFoodLevel();
					player.setFoodLevel(hunger-8);
					// INCREASE_DAMAGE is Strength; amplifier 1 gives Strength II for 200 ticks, 10
					// seconds.
					player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1));
					player.sendMessage(ChatColor.AQUA+"RAAHHH!!!! Strength... STRENGTH!!!");
				}
				else if(args.length == 1) {
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
						return true;
					}
					int hunger = player.getFoodLevel();
					player.setFoodLevel(hunger-8);
					targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1));
					player.sendMessage(ChatColor.AQUA+"RAAHHH!!!! Strength... STRENGTH!!!");
					targetPlayer.sendMessage(ChatColor.AQUA+player.getName()+" Has Used Raisara On You!");
				}
			}
			else {
				player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
			}
		}
		else if(commandLabel.equalsIgnoreCase("Raisaga")) {
			// Raisara's branches at double the cost and duration: food must exceed 16, and
			// Strength II lasts 400 ticks, 20 seconds.
			if(player.getFoodLevel() > 16) {
				if(args.length == 0) {
					int hunger = player.getFoodLevel();
					player.setFoodLevel(hunger-16);
					player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 400, 1));
					player.sendMessage(ChatColor.AQUA+"RAAHHH!!!! Strength... STRENGTH!!!");
				}
				else if(args.length == 1) {
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if(targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED+args[0]+" Is Not Online!");
						return true;
					}
					int hunger = player.getFoodLevel();
					player.setFoodLevel(hunger-16);
					targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 400, 1));
					player.sendMessage(ChatColor.AQUA+"RAAHHH!!!! Strength... STRENGTH!!!");
					targetPlayer.sendMessage(ChatColor.AQUA+player.getName()+" Has Used Raisaga On You!");
				}
			}
			else {
				player.sendMessage(ChatColor.DARK_RED+"Your Hunger Is Too Low!");
			}
		}
		
		
		//Start Of Info Commands//
		
		else if(commandLabel.equalsIgnoreCase("KhsBasic")) {
			// The help pages are fixed text: none of the costs or durations is read from the spell
			// branches, so a change to a spell must be copied here by hand.
			player.sendMessage(ChatColor.GOLD + "------------------");
			player.sendMessage(ChatColor.GOLD +"- - - "+ ChatColor.DARK_RED + "KhsBasic " + ChatColor.GOLD +"- - -");
			player.sendMessage(ChatColor.GOLD + "------------------");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Cura "+ChatColor.AQUA+"Heals The Player 5 Hearts");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Curaga "+ChatColor.AQUA+"Better Cura");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Fira "+ChatColor.AQUA+"Catches A Target On Fire For 5 Seconds");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Firaga "+ChatColor.AQUA+"Better Fira");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Thundara "+ChatColor.AQUA+"Strikes A Target With Lightning");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Thundaga "+ChatColor.AQUA+"Better Thundara");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Blizzara "+ChatColor.AQUA+"Damages And Slows Down A Target");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Blizzaga "+ChatColor.AQUA+"Better Blizzara");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Warpara "+ChatColor.AQUA+"Basically A Jump(Tps You To Your Look Location");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Warpaga "+ChatColor.AQUA+"Better Warpara");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Hungara "+ChatColor.AQUA+"Trades 5 Hearts For 5 Food");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Invincara "+ChatColor.AQUA+"Makes You Invincible For A Short Period Of Time");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Invincaga "+ChatColor.AQUA+"Better Invincara");
		}
		else if(commandLabel.equalsIgnoreCase("KhsDebuff")) {
			player.sendMessage(ChatColor.GOLD + "-------------------");
			player.sendMessage(ChatColor.GOLD +"- - - "+ ChatColor.DARK_RED + "KhsDebuff " + ChatColor.GOLD +"- - -");
			player.sendMessage(ChatColor.GOLD + "-------------------");
			// Lists only the two debuff commands handled above.
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Confara "+ChatColor.AQUA+"Confuses Your Target");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Confaga "+ChatColor.AQUA+"Better Confara");
		}
		else if(commandLabel.equalsIgnoreCase("KhsBuff")) {
			player.sendMessage(ChatColor.GOLD + "-----------------");
			player.sendMessage(ChatColor.GOLD +"- - - "+ ChatColor.DARK_RED + "KhsBuff " + ChatColor.GOLD +"- - -");
			player.sendMessage(ChatColor.GOLD + "-----------------");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Raisara "+ChatColor.AQUA+"Gives Your Strength");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Raisaga "+ChatColor.AQUA+"Better Raisara");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Breathara "+ChatColor.AQUA+"WaterBreathing!");
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"Breathaga "+ChatColor.AQUA+"Better Breathara");
		}
		else if(commandLabel.equalsIgnoreCase("KhsGeneral")) {
			player.sendMessage(ChatColor.GOLD + "--------------------");
			player.sendMessage(ChatColor.GOLD +"- - - "+ ChatColor.DARK_RED + "KhsGeneral " + ChatColor.GOLD +"- - -");
			player.sendMessage(ChatColor.GOLD + "--------------------");
			// Only KhsDeclare is listed as a non-skill command; the help commands themselves are
			// reached through KhsHelp.
			player.sendMessage(ChatColor.GOLD + "- "+ChatColor.RED+"KhsDeclare "+ChatColor.AQUA+"Says You Want To Fight");
		}
		else if(commandLabel.equalsIgnoreCase("KhsInfo")) {
			player.sendMessage(ChatColor.GOLD + "-----------------");
			player.sendMessage(ChatColor.GOLD +"- - - "+ ChatColor.DARK_RED + "KhsInfo " + ChatColor.GOLD +"- - -");
			player.sendMessage(ChatColor.GOLD + "-----------------");
			player.sendMessage(ChatColor.DARK_PURPLE+"This Plugin Was Created By plugin_author For His Server, Examplecraft");
			player.sendMessage(ChatColor.DARK_BLUE+"I Hope You Like It, Have Fun!");
		}
		
		// Returning true tells Bukkit the command was used as meant, so no usage text follows.
		return true;
	}
}
