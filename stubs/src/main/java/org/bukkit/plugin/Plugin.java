package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's plugin interface.
 */
public interface Plugin {

	PluginDescriptionFile getDescription();

	void onEnable();

	void onDisable();

}
