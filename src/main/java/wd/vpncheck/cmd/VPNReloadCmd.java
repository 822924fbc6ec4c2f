package wd.vpncheck.cmd;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import wd.vpncheck.VPNCheck;
import wd.vpncheck.util.Messages;
import wd.vpncheck.util.Utils;

/**
 * Reloads configuration by fully disabling and re-enabling the plugin.
 */
public class VPNReloadCmd implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Permission test
		if (!(sender.hasPermission("vpncheck.reload"))) {
			Messages.NO_PERM.send(sender, new Object[] {
				new String[] { "permission", "vpncheck.reload" }
			});
			return true;
		}
		
		// Disabling
		Utils.sendMessage(sender, "&eReloading configuration...");
		Bukkit.getPluginManager().disablePlugin(VPNCheck.Instance);
		
		// Enabling
		// Re-enabling reruns onEnable, which reloads files, rebuilds the empty cache from online
		// players and registers listeners again.
		Bukkit.getPluginManager().enablePlugin(VPNCheck.Instance);
		
		// Message it's completed
		Utils.sendMessage(sender, "&aConfiguration reloaded");
		
		return true;
	}

}
