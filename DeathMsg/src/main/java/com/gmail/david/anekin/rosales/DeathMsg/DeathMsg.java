/*
 * Bukkit plugin entry point that registers a PlayerListener, which is given this plugin instance,
 * and saves the default config when enabled. It also handles the DeathMsg command, whose
 * subcommands show the version, help, credits, or reload or reset the config held by the plugin.
 */
package com.gmail.david.anekin.rosales.DeathMsg;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathMsg extends JavaPlugin{
	
	public void onEnable(){
		getLogger().info("Death Messages Are Now Enabled On You Server");
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new PlayerListener(this), this);
		
		// Makes saveConfig also write the bundled default values for any keys missing from the
		// file on disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public void onDisable(){
		getLogger().info("Death Messages Have Now Been Disabled");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(commandLabel.equalsIgnoreCase("DeathMsg")){
			if(args.length == 0 ){
				sender.sendMessage(ChatColor.YELLOW + "==" + ChatColor.BLUE + "" + ChatColor.BOLD + "DeathMsg" + ChatColor.YELLOW + "==");
				sender.sendMessage(ChatColor.BLUE + "DeathMsg Version: " + ChatColor.BOLD + ChatColor.YELLOW + getDescription().getVersion());
				sender.sendMessage(ChatColor.BLUE + "Do " + ChatColor.RED + "/DeathMsg Help " + ChatColor.BLUE + "For More Commands!");
			}
			// Only single-argument forms act, so an unknown subcommand or two or more arguments
			// produce no output.
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("reload")){
					reloadConfig();
					sender.sendMessage(ChatColor.YELLOW + "==" + ChatColor.BLUE + "" + ChatColor.BOLD + "DeathMsg" + ChatColor.YELLOW + "==");
					sender.sendMessage(ChatColor.BLUE + "Config Has Been Reloaded!");
				}else if(args[0].equalsIgnoreCase("help")){
					sender.sendMessage(ChatColor.YELLOW + "==" + ChatColor.BLUE + "" + ChatColor.BOLD + "DeathMsg" + ChatColor.YELLOW + "==");
					sender.sendMessage(ChatColor.RED + "/DeathMsg");
					sender.sendMessage(ChatColor.RED + "/DeathMsg help");
					sender.sendMessage(ChatColor.RED + "/DeathMsg reload");
					sender.sendMessage(ChatColor.RED + "/DeathMsg reset");
					sender.sendMessage(ChatColor.RED + "/DeathMsg info");
				}else if(args[0].equalsIgnoreCase("info")){
					sender.sendMessage(ChatColor.YELLOW + "==" + ChatColor.BLUE + "" + ChatColor.BOLD + "DeathMsg" + ChatColor.YELLOW + "==");
					sender.sendMessage(ChatColor.RED + "DeathMsg" + ChatColor.BLUE + " was created by " + ChatColor.RED + "sample_admin " + ChatColor.BLUE + "for his server " + ChatColor.RED + "Blockvale");
				}else if(args[0].equalsIgnoreCase("reset")){
					// Deletes the file first because saveDefaultConfig only writes the bundled
					// copy when none exists, then reloads so the in-memory config matches the new
					// file.
					File configFile = new File(getDataFolder(), "config.yml");
					configFile.delete();
					saveDefaultConfig();
					reloadConfig();
					sender.sendMessage(ChatColor.YELLOW + "==" + ChatColor.BLUE + "" + ChatColor.BOLD + "DeathMsg" + ChatColor.YELLOW + "==");
					sender.sendMessage(ChatColor.BLUE + "Config Has Been Reset!");
				}
			}
		}
		// Always true, so Bukkit never prints the command's usage text, even for unmatched input.
		return true;
	}
}
