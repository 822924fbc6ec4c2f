package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's base class of plugins; the server hands it its description and data folder.
 */
public abstract class JavaPlugin implements Plugin {

	private PluginDescriptionFile description;
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
		for (String name : description.getCommands())
			commands.put(name, new PluginCommand());
	}

	public File getDataFolder() {
		return dataFolder;
	}

	// null for a command that plugin.yml lacks
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

}
