package org.bukkit.command;

/**
 * Stand-in for a Bukkit command, handed to executors.
 */
public abstract class Command {
}
