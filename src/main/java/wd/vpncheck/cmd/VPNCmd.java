package wd.vpncheck.cmd;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import wd.vpncheck.VPNCheck;
import wd.vpncheck.classes.VPNSave;
import wd.vpncheck.util.Messages;

/**
 * Handles /vpn <player>, reporting the cached VPN details for an online player.
 */
public class VPNCmd implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Permission test
		if (!(sender.hasPermission("vpncheck.use"))) {
			Messages.NO_PERM.send(sender, new Object[] {
				new String[] { "permission", "vpncheck.use" }
			});
			return true;
		}
		
		// Arguments test
		if (args.length < 1) {
			Messages.USAGE.send(sender, new Object[] {
				new String[] { "cmd", label }
			});
			return true;
		}
		
		// Retrieving player
		Player p = Bukkit.getPlayer(args[0]);
		// Bukkit.getPlayer matches by name prefix, so an exact case-insensitive name match is
		// required to avoid reporting on a different player.
		if (p == null || !(p.getName().equalsIgnoreCase(args[0]))) {
			Messages.PLAYER_NOT_FOUND.send(sender, new Object[] {
				new String[] { "player", args[0] }
			});
			// Returning true in every branch stops Bukkit from also printing the command's usage
			// text.
			return true;
		}
		
		// Retrieve VPN save
		VPNSave save = VPNCheck.Instance.getVPNConnection(p);
		
		// Determine whether the player was using a VPN
		if (save != null) {
			// The player has been detected using a VPN
			Messages.USING_VPN.send(sender, new Object[] {
				new String[] { "player", p.getName() },
				new String[] { "IP", save.getIP() },
				new String[] { "provider", save.getProvider() },
				new String[] { "country", save.getCountry() },
				new String[] { "countryCode", save.getCountryCode() }
			});
		} else {
			// The player has not been detected using a VPN
			Messages.NOT_USING_VPN.send(sender, new Object[] {
				new String[] { "player", p.getName() }
			});
			return true;
		}
		
		return true;
	}

}
