// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.event;

/** A class whose methods marked with EventHandler receive events. */
public interface Listener {
}
