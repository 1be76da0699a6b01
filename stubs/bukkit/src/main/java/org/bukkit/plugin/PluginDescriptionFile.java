// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

/** What a plugin's plugin.yml says: its name, main class, version and commands. */
public class PluginDescriptionFile {
	private final String name;
	private final String main;
	private final String version;
	private final List<Command> commands = new ArrayList<Command>();

	public PluginDescriptionFile(InputStream pluginYml) {
		Map<?, ?> yml = new Yaml().load(pluginYml);
		name = String.valueOf(yml.get("name"));
		main = String.valueOf(yml.get("main"));
		version = String.valueOf(yml.get("version"));
		if (yml.get("commands") instanceof Map<?, ?> declared) {
			declared.forEach((command, entry) -> commands.add(new Command(String.valueOf(command), entry instanceof Map<?, ?> map ? map : Map.of())));
		}
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	/** The command that a typed label names, or null. */
	public Command getCommand(String label) {
		return commands.stream().filter(command -> command.matches(label)).findFirst().orElse(null);
	}
}
