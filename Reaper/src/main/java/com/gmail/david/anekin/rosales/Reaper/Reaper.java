/*
 * Starts the reaping plugin and handles its two commands. On enable it registers PlayerListener
 * with this instance and writes the default config. onCommand then serves /Reaper, which shows the
 * version and help or reloads or resets config.yml, and /Reap, which hands the player a Death
 * Scythe. Players with reaper.tool.bypass get the scythe free, while others must hold a plain iron
 * hoe and a nether star, which are removed in exchange. The scythe's name, lore and starting
 * damage are what PlayerListener later checks and wears down.
 */
package com.gmail.david.anekin.rosales.Reaper;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Reaper extends JavaPlugin {

	@Override
    public void onEnable(){
			getLogger().info("Reaper Plugin Has Been Enabled! Have Fun Reaping!");
            PluginManager pm = getServer().getPluginManager();
            // The listener receives this instance so it can read ReapWorld and the reap
            // coordinates from this plugin's config.
            pm.registerEvents(new PlayerListener(this), this);
            // Copies the defaults bundled with the plugin into the loaded config and writes it
            // out, so the reap keys exist in config.yml on first start.
            getConfig().options().copyDefaults(true);
            saveConfig();
	}	

	@Override
    public void onDisable(){
    		getLogger().info("Reaper Plugin Has Been Disabled! Did You Have Fun Reaping?");
    }
	
	/**
	 * The typed label is matched case-insensitively, and both branches end at return true, so the
	 * server never prints the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
    	if(commandLabel.equalsIgnoreCase("Reaper")){
    		// Zero, one and more than one argument are separate cases; an unknown single word or
    		// extra words show the same banner as no argument.
    		if(args.length == 0) { 
				sender.sendMessage(ChatColor.RED + "===== " + ChatColor.DARK_RED + "" + ChatColor.ITALIC + "Reaper" + ChatColor.RED + " =====");
				sender.sendMessage(ChatColor.DARK_PURPLE + "Reaper Version: " + ChatColor.LIGHT_PURPLE + getDescription().getVersion());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "Do " + ChatColor.DARK_PURPLE + "/Reaper Help " + ChatColor.LIGHT_PURPLE + "For More Reaping Commands!");
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("Help")){
					sender.sendMessage(ChatColor.RED + "===== " + ChatColor.DARK_RED + ChatColor.ITALIC + "Reaper" + ChatColor.RED + " =====");
					sender.sendMessage(ChatColor.DARK_PURPLE + "/Reaper" + ChatColor.BLACK + " - " + ChatColor.LIGHT_PURPLE + "Shows The Default Reaper Info And Help Command");
					sender.sendMessage(ChatColor.DARK_PURPLE + "/Reaper Help" + ChatColor.BLACK + " - " + ChatColor.LIGHT_PURPLE + "Shows All The Reaper Commands");
					sender.sendMessage(ChatColor.DARK_PURPLE + "/Reaper Reload" + ChatColor.BLACK + " - " + ChatColor.LIGHT_PURPLE + "Reloads The Reaper Config File");
					sender.sendMessage(ChatColor.DARK_PURPLE + "/Reaper Reset" + ChatColor.BLACK + " - " + ChatColor.LIGHT_PURPLE + "Resets The Reaper Config File");
					sender.sendMessage(ChatColor.DARK_PURPLE + "/Reaper Info" + ChatColor.BLACK + " - " + ChatColor.LIGHT_PURPLE + "Shows All The Reaper Information");
	        	}
				else if(args[0].equalsIgnoreCase("Reload")){
					sender.sendMessage(ChatColor.RED + "===== " + ChatColor.DARK_RED + ChatColor.ITALIC + "Reaper" + ChatColor.RED + " =====");
					sender.sendMessage(ChatColor.DARK_PURPLE + "Configuration " + ChatColor.LIGHT_PURPLE + "Has Been Reloaded");
					// Rereads config.yml from disk; the listener picks up new reap values at its
					// next hit because it reads the config each time.
					reloadConfig();
	        	}
				else if(args[0].equalsIgnoreCase("Reset")){
					sender.sendMessage(ChatColor.RED + "===== " + ChatColor.DARK_RED + ChatColor.ITALIC + "Reaper" + ChatColor.RED + " =====");
					sender.sendMessage(ChatColor.DARK_PURPLE + "Configuration " + ChatColor.LIGHT_PURPLE + "Has Been Reset");
					// The file is deleted first because saveDefaultConfig only writes the bundled
					// default when no config.yml exists; reloadConfig then loads that fresh copy
					// into memory.
					final File configFile = new File (getDataFolder(), "config.yml");
					configFile.delete();
					saveDefaultConfig();
					reloadConfig();
	        	}
				else if(args[0].equalsIgnoreCase("Info")){
					sender.sendMessage(ChatColor.RED + "===== " + ChatColor.DARK_RED + ChatColor.ITALIC + "Reaper" + ChatColor.RED + " =====");
					sender.sendMessage(ChatColor.DARK_PURPLE + "Reaper " + ChatColor.LIGHT_PURPLE + "was created by " + ChatColor.DARK_PURPLE + "jordan_miles");
	        	} 
				else 
				{
					sender.sendMessage(ChatColor.RED + "===== " + ChatColor.DARK_RED + ChatColor.ITALIC + "Reaper" + ChatColor.RED + " =====");
					sender.sendMessage(ChatColor.DARK_PURPLE + "Reaper Version: " + ChatColor.LIGHT_PURPLE + getDescription().getVersion());
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "Do " + ChatColor.DARK_PURPLE + "/Reaper Help " + ChatColor.LIGHT_PURPLE + "For More Reaping Commands!");
	        	}

			}
			if(args.length > 1) {
				sender.sendMessage(ChatColor.RED + "===== " + ChatColor.DARK_RED + "" + ChatColor.ITALIC + "Reaper" + ChatColor.RED + " =====");
				sender.sendMessage(ChatColor.DARK_PURPLE + "Reaper Version: " + ChatColor.LIGHT_PURPLE + getDescription().getVersion());
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "Do " + ChatColor.DARK_PURPLE + "/Reaper Help " + ChatColor.LIGHT_PURPLE + "For More Reaping Commands!");
			} 
    	
    	}
    	if(commandLabel.equalsIgnoreCase("Reap")){
    		// The item goes into an inventory, so senders that are not players, such as the
    		// console, are turned away.
    		if(!(sender instanceof Player)){
    			sender.sendMessage(ChatColor.DARK_PURPLE + "Reaper: " + ChatColor.LIGHT_PURPLE + "Only A Player Can Reap!");
    			return true;
    		}
    		final Player player = (Player) sender;
    		// Plain one-item stacks used as templates: contains and removeItem compare against
    		// them, and removeItem takes one of each.
    		final ItemStack hoe = new ItemStack(Material.IRON_HOE);
    		final ItemStack star = new ItemStack(Material.NETHER_STAR);
    		// Bypass is checked first, so these players get a scythe without spending a hoe or a
    		// star.
    		if(player.hasPermission("reaper.tool.bypass")){
	        	ItemStack item = new ItemStack(Material.IRON_HOE);
				ItemMeta meta = item.getItemMeta();
				// The name and lore set here must match what PlayerListener tests: the exact name
				// Death Scythe, some lore, and no enchantments.
				meta.setDisplayName("Death Scythe");
				ArrayList<String> description = new ArrayList<String>();
				description.add("Reaping on unfortunate souls");
				meta.setLore(description);
				item.setItemMeta(meta);
				// A starting damage of 1 is the base for PlayerListener's wear count of 50 per
				// reap.
				item.setDurability((short)1);
		        /*
		         * Create item, and set the display name
		         * Add to player's inventory    		         
		         */
		        player.getInventory().addItem(item);
    		}
	        else if(player.getInventory().contains(hoe))
	        {      	    		
	        	if(player.getInventory().containsAtLeast(star, 1))
	            {
	        		// Both removals happen only after both items were found, so a player missing
	        		// either one keeps what they had.
	        		player.getInventory().removeItem(star);
	        		player.getInventory().removeItem(hoe);
		        	ItemStack item = new ItemStack(Material.IRON_HOE);
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName("Death Scythe");
					ArrayList<String> description = new ArrayList<String>();
					description.add("Reaping on unfortunate souls");
					meta.setLore(description);
					item.setItemMeta(meta);
					item.setDurability((short)1);
			        /*
			         * Create item, and set the display name
			         * Add to player's inventory    		         
			         */
			        player.getInventory().addItem(item);
	            } 
	            else
	            {
	            	player.sendMessage(ChatColor.DARK_PURPLE + "Reaper: " + ChatColor.LIGHT_PURPLE + "You Need A Nether Star!");
	            }

	        }
	        else
	        {
	        	player.sendMessage(ChatColor.DARK_PURPLE + "Reaper: " + ChatColor.LIGHT_PURPLE + "You Need An Iron Hoe!");
	        }
		}
		return true;
	}

}
