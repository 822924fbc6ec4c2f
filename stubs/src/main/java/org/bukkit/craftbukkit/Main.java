package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server: a console that loads the plugin named by plugin.yml and reads
 * lines from standard input:
 * join <name> <ip> [permission...], quit <name>, as <name> <command line>, stop,
 * or a console command such as "vpn Steve".
 */
public final class Main {

	// Online players by lower-case name, in joining order
	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
			if (!line.trim().isEmpty())
				run(line.trim());
		stop();
	}

	// Loads the plugin from plugin.yml with the data folder plugins/<name> and enables it
	public static void start() throws Exception {
		players.clear();
		new File("plugins").mkdir();
		PluginDescriptionFile description = new PluginDescriptionFile(Main.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(description, new File("plugins", description.getName()));
		// Unlike Bukkit, no onLoad is called before enabling.
		Bukkit.getPluginManager().enablePlugin(plugin);
	}

	public static void stop() {
		Bukkit.getPluginManager().disablePlugin(plugin);
	}

	public static void run(String line) throws Exception {
		String[] words = line.split(" ");
		switch (words[0]) {
		case "join":
			join(words[1], words[2], Arrays.copyOfRange(words, 3, words.length));
			break;
		case "quit":
			// Removed before the quit event; in Bukkit the player is still online while handlers
			// run.
			Player quitting = players.remove(words[1].toLowerCase());
			if (quitting != null)
				Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(quitting));
			break;
		case "as":
			command(players.get(words[1].toLowerCase()), line.substring(4 + words[1].length()));
			break;
		default:
			command(Bukkit.getConsoleSender(), line);
		}
	}

	// The login event first; a refused player is logged with the kick message, else is online and joins
	private static void join(String name, String ip, String[] permissions) throws Exception {
		Player player = new Player(name, new InetSocketAddress(InetAddress.getByName(ip), 25565), new HashSet<>(Arrays.asList(permissions)));
		PlayerLoginEvent login = new PlayerLoginEvent(player, player.getAddress().getAddress());
		Bukkit.getPluginManager().callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			Bukkit.getConsoleSender().sendMessage(name + " was kicked: " + login.getKickMessage());
			return;
		}
		players.put(name.toLowerCase(), player);
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
	}

	private static void command(CommandSender sender, String commandLine) {
		if (!Bukkit.dispatchCommand(sender, commandLine))
			sender.sendMessage("Unknown command: " + commandLine);
	}

}
