// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
