package com.gmail.david.anekin.rosales.KhSkills;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class KhSkills extends JavaPlugin {

	// when the plugin first gets enabled
	public void onEnable() {
		getLogger().info("Your Plugin Has Been Enabled!");

	}

	// when the plugin gets disabled
	public void onDisable() {
		getLogger().info("Your PLugin Has Been Disabled!");

	}

	// when a player runs one of the plugin's commands
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_RED + "Only A Player Can Use This Command!");
			return true;
		}
		// get the player who typed the command.
		Player player = (Player) sender;

		// The label is the exact name or alias typed, matched without regard to case.
		if (commandLabel.equalsIgnoreCase("KhsHelp")) {
			player.sendMessage(ChatColor.DARK_GRAY + "-------------------------KhsHelp---------------------"
					+ ChatColor.DARK_GREEN + "-1)Fira--Catches-The-Target-On-Fire--/fira-(player)------"
					+ ChatColor.AQUA + "-2)Cura--Heals-The-Player--/cura-(player)--------------"
					+ ChatColor.DARK_GREEN + "-3)Thundara--Smites-A-Player--/thundara-(player)--------"
					+ ChatColor.DARK_GRAY + "-3)KhsDeclare-Declares-War--/khsdeclare--------------" + ChatColor.BOLD
					+ "-----------------------------------------------------");
		} else if (commandLabel.equalsIgnoreCase("KhsDeclare")) {

			Bukkit.broadcastMessage(ChatColor.DARK_GRAY + player.getName() + " Wants To Fight!");

		} else if (commandLabel.equalsIgnoreCase("Cura") || (commandLabel.equalsIgnoreCase("Kh-Cura"))) {
			if (args.length == 0) {

				if (player.getFoodLevel() > 4) {
					// this is the food level of the player
					int hunger = player.getFoodLevel();
					// the current health of the player
					int health = player.getHealth();

					// Health from 10 to 18 is topped up straight to 20 for 4 food, e.g. 12 becomes
					// 20.
					if (player.getHealth() > 9 && player.getHealth() < 19) {
						// costs the player 4 food and gives full health
						player.setFoodLevel(hunger - 4);

						player.setHealth(20);
						// makes the player not on fire just in case
						player.setFireTicks(0);
						player.sendMessage(ChatColor.AQUA + "Leaves Of Curation, Heal!");

					}
					// Health is read again after the branch above, so a player just healed to 20
					// also gets the full-health message.
					if (player.getHealth() > 19) {
						player.sendMessage(ChatColor.AQUA + "You Have Full Health!");
					} else {
						player.setFoodLevel(hunger - 4);
						// Adds 10 to the health read before any change, e.g. 7 becomes 17, up to
						// the maximum of 20.
						player.setHealth(Math.min(health + 10, 20));
						player.setFireTicks(0);
						player.sendMessage(ChatColor.AQUA + "Leaves Of Curation, Heal!");
					}
				}

				else {
					player.sendMessage(ChatColor.DARK_RED + "Your Hunger Is Too Low!");
				}
			} else if (args.length == 1) {

				if (player.getFoodLevel() > 4) {

					// gets the player you are targeting
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if (targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED + args[0] + " Is Not Online!");
						return true;
					}
					// the current health of the targeted player
					int tarHealth = targetPlayer.getHealth();
					int hunger = player.getFoodLevel();

					if (targetPlayer.getHealth() > 9 && targetPlayer.getHealth() < 19) {
						player.setFoodLevel(hunger - 4);
						// gives the target full health
						targetPlayer.setHealth(20);
						// makes the player not on fire just in case
						targetPlayer.setFireTicks(0);
						player.sendMessage(ChatColor.AQUA + "Leaves Of Curation, Heal!");
						targetPlayer.sendMessage(ChatColor.AQUA + player.getName() + " Has Used Cura On You!");
					}
					// Target health is read again after the branch above, so a target just healed
					// to 20 also triggers the full-health message.
					if (targetPlayer.getHealth() > 19) {
						player.sendMessage(ChatColor.AQUA + targetPlayer.getName() + " Has Full Health!");

					} else {
						player.setFoodLevel(hunger - 4);
						// Uses the target health read before any change, e.g. 6 becomes 16, up
						// to the maximum of 20.
						targetPlayer.setHealth(Math.min(tarHealth + 10, 20));
						targetPlayer.setFireTicks(0);
						player.sendMessage(ChatColor.AQUA + "Leaves Of Curation, Heal!");
						targetPlayer.sendMessage(ChatColor.AQUA + player.getName() + " Has Used Cura On You!");

					}

				}

				else {
					player.sendMessage(ChatColor.DARK_RED + "Your Hunger Is Too Low!");
				}
			}
		} else if (commandLabel.equalsIgnoreCase("Fira")) {
			if (args.length == 0) {
				player.sendMessage(ChatColor.DARK_RED + "Usage: /fira (Player)");
			} else if (args.length == 1) {

				// The check is strictly above the cost, so the caster keeps at least 1 food, e.g.
				// 7 - 6 = 1.
				if (player.getFoodLevel() > 6) {
					// this is the food level of the player
					int hunger = player.getFoodLevel();

					// gets the player you are targeting
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if (targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED + args[0] + " Is Not Online!");
						return true;
					}
					player.sendMessage(
							ChatColor.DARK_GREEN + "May The True Form Of Heat Find Itself On " + targetPlayer.getName());
					targetPlayer.sendMessage(ChatColor.DARK_GREEN + player.getName() + " Has Used Fira On You!");

					// puts the target on fire for 5 seconds, food decreases
					// by six
					targetPlayer.setFireTicks(100);
					player.setFoodLevel(hunger - 6);

				}

				else {
					player.sendMessage(ChatColor.DARK_RED + "Your Hunger Is Too Low!");
				}
			}
		}

		else if (commandLabel.equalsIgnoreCase("Thundara")) {
			// Lightning strikes in the caster's world, or in a named target's.
			World world = player.getWorld();

			if (args.length == 0) {
				if (player.getFoodLevel() > 6) {
					// this is the hunger of the player
					int hunger = player.getFoodLevel();

					// A null set of transparent blocks lets the sight line pass only through air,
					// up to 40 blocks.
					Location playerLookLocation = player.getTargetBlock(null, 40).getLocation();
					player.setFoodLevel(hunger - 6);
					// strike a lightning on the players sight with the
					// currently initialized world and send the player a message
					world.strikeLightning(playerLookLocation);
					player.sendMessage(ChatColor.DARK_GREEN + "Oh Sky's Light, Stike In My Sight!");
				}

				else {
					player.sendMessage(ChatColor.DARK_RED + "Your Hunger To Low!");
				}
			}

			else if (args.length == 1) {

				// Strictly above the cost of 8, so at least 1 food remains.
				if (player.getFoodLevel() > 8) {

					int hunger = player.getFoodLevel();
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					if (targetPlayer == null) {
						player.sendMessage(ChatColor.DARK_RED + args[0] + " Is Not Online!");
						return true;
					}

					Location targetPlayerLocation = targetPlayer.getLocation();
					// set the target of the lightning to the PlayerLocation of
					// the player
					targetPlayer.setFireTicks(50);
					targetPlayer.getWorld().strikeLightning(targetPlayerLocation);
					player.sendMessage(ChatColor.DARK_GREEN + "Oh Sky's Light, Strike On " + targetPlayer.getName());
					targetPlayer.sendMessage(ChatColor.DARK_GREEN + player.getName() + " Has Used Thundara On You!");
					player.setFoodLevel(hunger - 8);

				}

				else {
					player.sendMessage(ChatColor.DARK_RED + "Your Hunger Is Too Low!");
				}

			}

		}

		else if (commandLabel.equalsIgnoreCase("Warpara")) {
			if (player.getFoodLevel() > 6) {
				// this is the hunger of the player
				int hunger = player.getFoodLevel();

				// Same 40-block sight line as Thundara; the player is moved on top of that
				// block, facing the same way.
				Location playerLookLocation = player.getTargetBlock(null, 40).getLocation().add(0.5, 1, 0.5);
				playerLookLocation.setYaw(player.getLocation().getYaw());
				playerLookLocation.setPitch(player.getLocation().getPitch());
				player.sendMessage(ChatColor.AQUA + "Speed, Be At My Side. Warp Me To That Location!");
				player.teleport(playerLookLocation);
				player.setFoodLevel(hunger - 6);
			}

			else {
				player.sendMessage(ChatColor.DARK_RED + "Your Hunger Is Too Low!");
			}
		}

		else if (commandLabel.equalsIgnoreCase("Invincara")) {
			// Strictly above the cost of 10, so at least 1 food remains.
			if (player.getFoodLevel() > 10) {
				// this is the hunger of the player
				int hunger = player.getFoodLevel();

				// At 20 ticks per second, 200 ticks give the 10 seconds the message states.
				player.setNoDamageTicks(200);
				player.sendMessage(ChatColor.AQUA + "You Are Now Invincible For The Next 10 Seconds!");
				player.setFoodLevel(hunger - 10);
			}

			else {
				player.sendMessage(ChatColor.DARK_RED + "Your Hunger Is Too Low!");
			}
		}

		else if (commandLabel.equalsIgnoreCase("Hungara")) {
			// this is the hunger of the player
			int hunger = player.getFoodLevel();
			// Food from 10 to 18 is filled to 20 in exchange for 10 damage.
			if (player.getFoodLevel() > 9 && player.getFoodLevel() < 19) {
				// this makes the player's food full and damages
				// the player
				player.setFoodLevel(20);

				player.damage(10);
				player.sendMessage(ChatColor.AQUA + "Oh Trade My Life For My Hunger!");
			}

			// Food is read again after the branch above, so a player just filled to 20 also gets
			// the full-hunger message.
			if (player.getFoodLevel() > 19) {
				player.sendMessage(ChatColor.AQUA + "You Have Full Hunger!");

			}

			else {
				player.setFoodLevel(Math.min(hunger + 10, 20));
				player.damage(10);
				player.sendMessage(ChatColor.AQUA + "Oh Trade My Life For My Hunger!");

			}
		}

		// A true return tells Bukkit the command was used as meant, so no usage text follows.
		return true;
	}

}
