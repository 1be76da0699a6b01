// Stand-in for the Bukkit server's plugin manager, which no registry that we reach serves.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads and enables the plugins, and hands each event to the handlers that they registered. */
public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	/** A listener's method that takes one type of event. */
	private record Handler(Listener listener, Method method) {
	}

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Loads and enables the plugin in a jar. */
	public JavaPlugin loadPlugin(File jar) throws Exception {
		return loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()));
	}

	/** Loads and enables the plugin whose plugin.yml and classes the class loader has. */
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream pluginYml = loader.getResourceAsStream("plugin.yml")) {
			if (pluginYml == null) {
				throw new IOException("no plugin.yml");
			}
			description = new PluginDescriptionFile(pluginYml);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(server.getFolder(), "plugins/" + description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	/** Registers each of the listener's methods that is marked with EventHandler and takes one event. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Runs each handler that takes the event; a handler that fails has its trace printed, and the others still run. */
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		handlers.clear();
	}
}
