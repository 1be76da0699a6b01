// Stand-in for the Bukkit API, which no registry that we reach serves: only what the plugins here call.
package org.bukkit.entity;

/** Anything in a world that can hit or be hit. */
public class Entity {
}
