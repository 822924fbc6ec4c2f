package org.bukkit.event;

/**
 * Stand-in for Bukkit's marker for classes holding event handlers.
 */
public interface Listener {
}
