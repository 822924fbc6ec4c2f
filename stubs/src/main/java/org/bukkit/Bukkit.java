package org.bukkit;

import java.util.Arrays;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit server API's static entry point; the server it speaks for is the console
 * in org.bukkit.craftbukkit.Main.
 */
public final class Bukkit {

	private static final CommandSender console = new CommandSender("", null);
	private static final PluginManager pluginManager = new PluginManager();

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Collection<Player> getOnlinePlayers() {
		return Main.players.values();
	}

	// Exact name ignoring case, else the first online player whose name starts with it
	public static Player getPlayer(String name) {
		Player exact = Main.players.get(name.toLowerCase());
		if (exact != null)
			return exact;
		// Takes the first in join order; Bukkit picks the closest in length.
		for (Player p : Main.players.values())
			if (p.getName().toLowerCase().startsWith(name.toLowerCase()))
				return p;
		return null;
	}

	// Runs a command line without the slash; false when no plugin has that command
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = Main.plugin.getCommand(words[0]);
		if (command == null)
			return false;
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

}
