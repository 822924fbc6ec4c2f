package wd.vpncheck;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import wd.vpncheck.classes.FileManager;
import wd.vpncheck.classes.VPNSave;
import wd.vpncheck.classes.VersionManager;
import wd.vpncheck.cmd.VPNCmd;
import wd.vpncheck.cmd.VPNReloadCmd;
import wd.vpncheck.listener.PlayerListener;
import wd.vpncheck.util.VPNUtils;

/**
 * Plugin entry point; holds the single shared instance and the per-player VPN cache, keyed by
 * UUID, that commands and listeners read.
 */
public class VPNCheck extends JavaPlugin {
	
	// Instance
	public static VPNCheck Instance;
	
	// Classes
	public FileManager fileManager;
	public VersionManager versionManager;
	
	// Map containing VPN Cache
	public HashMap<UUID, VPNSave> vpnConnections;
	
	public void onEnable() {
		// Set instance
		Instance = this;
		
		// Initialise classes
		fileManager = new FileManager();
		// Constructing the version manager performs a blocking HTTP request, so enabling waits
		// until the update lookup finishes or fails.
		versionManager = new VersionManager(this);
		
		// Load files
		fileManager.onEnable(getDataFolder());
		
		// Check for update
		versionManager.notifyUpdate(Bukkit.getConsoleSender());
		
		// Initialise VPN connection map
		vpnConnections = Maps.newHashMap();
		
		// Register listeners
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new PlayerListener(), this);
		
		// Register commands
		this.getCommand("vpn").setExecutor(new VPNCmd());
		this.getCommand("vpnreload").setExecutor(new VPNReloadCmd());
		
		// Cache online players
		// Cache only after commands and listeners exist, so players already online during a reload
		// get entries like fresh joins.
		for (Player p : Bukkit.getOnlinePlayers())
			VPNUtils.saveConnection(p);
	}
	
	public void onDisable() {
		// Save files
		fileManager.onDisable(getDataFolder());
	}
	
	// Returns the VPN connection associated to the UUID
	public VPNSave getVPNConnection(UUID uuid) {
		// A missing UUID yields null, which callers read as "no VPN detected".
		if (!(vpnConnections.containsKey(uuid)))
			return null;
		return vpnConnections.get(uuid); 
	}
	
	// Overload for Player
	public VPNSave getVPNConnection(Player p) {
		return getVPNConnection(p.getUniqueId());
	}
	
	// Overload for String UUID
	public VPNSave getVPNConnection(String uuid) {
		// UUID.fromString throws IllegalArgumentException on a malformed string rather than
		// returning null.
		return getVPNConnection(UUID.fromString(uuid));
	}
	
}
