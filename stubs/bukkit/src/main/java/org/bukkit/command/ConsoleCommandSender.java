// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's console as the sender of a command: no player. Each message it gets is printed as
 * "[CONSOLE] text" and kept, so that tests can read it.
 */
public class ConsoleCommandSender implements CommandSender {
	private final List<String> messages = new ArrayList<String>();

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[CONSOLE] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
