/*
 * Looks up the newest release once, when constructed, and tells a sender holding the update
 * permission when it differs from the running version. The lookup reads a JSON line from the URL
 * in the vpncheck.updates system property, or from its default.
 */
package wd.vpncheck.classes;

import java.io.BufferedReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.libs.jline.internal.InputStreamReader;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import wd.vpncheck.util.Utils;

public class VersionManager {
	
	private String apiUrl, name, latest, latestResource, current;
	
	public VersionManager(Plugin plugin) {
		// API URL
		apiUrl = System.getProperty("vpncheck.updates", "https://updates.example/?plugin=vpnchecker");
		
		// "Current version" member fields
		name = plugin.getDescription().getName();
		current = plugin.getDescription().getVersion();
		
		// Find "latest" member fields
		getLatest();
	}
	
	/**
	 * Any case-insensitive difference counts as an update, so the notice is sent whether the
	 * remote text is newer or older than the running version.
	 */
	public void notifyUpdate(CommandSender p) {
		// Don't bother if the latest version is unknown or already running
		if (latest == null || latest.equalsIgnoreCase(current))
			return;
		
		// Permission test
		if (!p.hasPermission("vpncheck.update"))
			return;
		
		// Notify the player
		Utils.sendMessage(p, Utils.addReplacements("&aA new version of &f{name} &ais available\n&aRunning Version: &f{currentVersion}\n&aLatest Version: &f{latestVersion}\n&aResource: &f{resource}", new Object[] {
			new String[] { "name", name },
			new String[] { "currentVersion", current },
			new String[] { "latestVersion", latest },
			new String[] { "resource", latestResource }
		}));
	}
	
	private void getLatest() {
		// Method called sync, so fields will be set
		// before further messaging operations
		try {
			URL url = new URL(apiUrl);
	        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	        // Only the first line of the response is read, so the whole JSON object must be on
	        // that line.
	        String line = reader.readLine();
	        reader.close();
	        conn.disconnect();
	        JSONParser parser = new JSONParser();
	        JSONObject json = (JSONObject) parser.parse(line);
	        latestResource = json.get("project").toString();
	        // If either key is missing or the request fails, the exception is printed and latest
	        // stays null, which makes notifyUpdate send nothing.
	        latest = json.get("latest").toString();
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}

}
