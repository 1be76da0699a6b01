// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.event;

/** Something that happens on the server and is handed to the listeners' handlers. */
public abstract class Event {
}
