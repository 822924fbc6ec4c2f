package wd.vpncheck.listener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import wd.vpncheck.VPNCheck;
import wd.vpncheck.util.Setting;
import wd.vpncheck.util.VPNUtils;

/**
 * Maintains the VPN cache across the login, join and quit lifecycle.
 */
public class PlayerListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Version Manager - send message if an update is available
		VPNCheck.Instance.versionManager.notifyUpdate(e.getPlayer());
		
		// Set up cache
		if (Setting.KICK_VPNS.getBoolVal()) // Saving is taken care of onLogin
			return;
		VPNUtils.saveConnection(e.getPlayer());
	}

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		// Use this to kick if required
		if (!Setting.KICK_VPNS.getBoolVal())
			return;
		
		// Set up cache
		Player p = e.getPlayer();
		VPNUtils.saveConnection(p, e);
		if (VPNCheck.Instance.getVPNConnection(p) == null) 
			return;
		
		// Kick the player
		VPNCheck.Instance.vpnConnections.remove(p.getUniqueId());
		e.disallow(PlayerLoginEvent.Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&', Setting.KICK_REASON.getStringVal()));
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		// Remove from cache map
		VPNCheck.Instance.vpnConnections.remove(e.getPlayer().getUniqueId());
	}

}
