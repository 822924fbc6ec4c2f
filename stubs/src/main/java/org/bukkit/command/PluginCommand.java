package org.bukkit.command;

/**
 * Stand-in for a command named in plugin.yml, run by the executor the plugin sets.
 */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		// The executor's result is dropped; Bukkit sends the usage line on false.
		executor.onCommand(sender, this, label, args);
	}

}
