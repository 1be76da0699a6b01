/*
 * Enabling logs a line and registers a PlayerListener, given this plugin, for events; disabling
 * only logs.
 */
package com.gmail.david.anekin.rosales.PvpPerms;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PvpPerms extends JavaPlugin{

	public void onEnable(){
		getLogger().info("PvpPerms Has Been Enabled!");
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerListener(this), this);
	}

	public void onDisable(){
		getLogger().info("PvpPerms Has Been Disabled!");
	}
}
