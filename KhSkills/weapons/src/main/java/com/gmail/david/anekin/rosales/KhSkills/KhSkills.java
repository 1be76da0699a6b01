/*
 * Serves as the entry point of a Bukkit plugin: the server calls onEnable at startup and onDisable
 * at shutdown, and each writes one line to the plugin's logger. On enable it registers a
 * PlayerListener built with a reference to this instance. The public String-to-Long maps start
 * empty and are never read or written here, so any entries come from code that holds this
 * instance.
 */
package com.gmail.david.anekin.rosales.KhSkills;

import java.util.HashMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class KhSkills extends JavaPlugin {

	/**
	 * Each map belongs to this one plugin object, so all code given this instance sees the same
	 * entries. Nothing here saves or loads them, so they last only as long as the object.
	 */
	public HashMap<String, Long> cooldowns = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns1 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns2 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns3 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns4 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns5 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns6 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns7 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns8 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns9 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns0 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns11 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns22 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns33 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns44 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns55 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns66 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns77 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns88 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns99 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns00 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns111 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns222 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns333 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns444 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns555 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns666 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns777 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns888 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns999 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns000 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns1111 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns2222 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns3333 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns4444 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns5555 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns6666 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns7777 = new HashMap<String, Long>();
	public HashMap<String, Long> cooldowns8888 = new HashMap<String, Long>();

        /**
         * Field initializers run during construction, so every map already exists by the time
         * Bukkit calls this.
         */
        public void onEnable() {
		getLogger().info("Your Plugin Has Been Enabled!");
                PluginManager pm = getServer().getPluginManager();
                // Passing this lets the listener reach the shared maps. Registering with this
                // plugin as owner lets the server drop the handlers when the plugin is disabled.
                pm.registerEvents(new PlayerListener(this), this);
		}
		/**
		 * This only logs. The maps are not cleared, so their contents remain until the object is
		 * discarded.
		 */
		public void onDisable() {
			getLogger().info("Your PLugin Has Been Disabled!");
	}
}
