// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A command as plugin.yml declares it: its name, its aliases and its usage, if any. */
public class Command {
	private final String name;
	private final List<String> aliases = new ArrayList<String>();
	private final String usage;

	public Command(String name, Map<?, ?> entry) {
		this.name = name;
		Object given = entry.get("aliases");
		if (given instanceof List<?> list) {
			list.forEach(alias -> aliases.add(String.valueOf(alias)));
		} else if (given != null) {
			aliases.add(String.valueOf(given));
		}
		usage = entry.get("usage") == null ? null : String.valueOf(entry.get("usage"));
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	/** Whether a typed label is this command's name or one of its aliases, ignoring case. */
	public boolean matches(String label) {
		return name.equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
	}
}
