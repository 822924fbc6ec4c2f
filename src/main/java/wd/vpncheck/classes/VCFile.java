/*
 * Base for the plugin's YAML files in the data folder: subclasses give the path and the load and
 * save logic, while save writes the shared config to that path.
 */
package wd.vpncheck.classes;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import wd.vpncheck.VPNCheck;

public abstract class VCFile {
	
	// Default fields
	public File dir = VPNCheck.Instance.getDataFolder();
	public FileConfiguration config = new YamlConfiguration();
	
	// Abstract methods
	public abstract File getDir();
	public abstract void onSave();
	public abstract FileConfiguration onLoad();
	
	// Initializes the file
	public void create() {
		VPNCheck.Instance.fileManager.createFile(getDir(), false);
		// Fills the new, empty file through the subclass's onSave.
		onSave();
	}
	
	// Saves the file to disk
	public void save() {
		try {
			config.save(getDir());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
